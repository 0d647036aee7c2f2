/*
 * Draws a thin ring: a full track circle and, on top of it, an accent arc running clockwise from
 * the top whose sweep is progress divided by maximum. setMax and setProgress clamp their inputs
 * and invalidate, so onDraw always sees maximum of at least 1 and progress between 0 and maximum.
 */
package com.jx.jzjlptlearn.home.study.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jx.jzjlptlearn.home.R;

/** Custom circular progress ring. */
public final class StudyCircularProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private int maximum = 100; private int progress;
    public StudyCircularProgressView(@NonNull Context context) { this(context, null); }
    public StudyCircularProgressView(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }
    public StudyCircularProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is 3 dp converted to pixels, and both paints share it.
        strokeWidth = getResources().getDisplayMetrics().density * 3f;
        configurePaint(trackPaint, context.getColor(R.color.study_app_line), Paint.Cap.BUTT);
        configurePaint(progressPaint, context.getColor(R.color.study_app_accent), Paint.Cap.ROUND);
    }
    /**
     * Keeping maximum at least 1 avoids a division by zero in onDraw, and lowering the max pulls
     * progress down with it.
     */
    public void setMax(int maximum) { this.maximum = Math.max(1, maximum); this.progress = Math.min(progress, this.maximum); invalidate(); }
    public void setProgress(int progress) { this.progress = Math.max(0, Math.min(progress, maximum)); invalidate(); }
    public void setProgressColor(int color) { progressPaint.setColor(color); invalidate(); }
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke plus 1 dp so the stroke and its round cap stay inside the
        // view; at density 2 the stroke is 6 px and the inset is 5 px.
        float halfStroke = strokeWidth / 2f + getResources().getDisplayMetrics().density;
        arcBounds.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);
        canvas.drawOval(arcBounds, trackPaint);
        // -90 degrees is the 12 o'clock position, and progress 25 of 100 gives a 90 degree sweep;
        // zero progress skips the arc entirely.
        if (progress > 0) canvas.drawArc(arcBounds, -90f, 360f * progress / maximum, false, progressPaint);
    }
    private void configurePaint(Paint paint, int color, Paint.Cap cap) {
        paint.setColor(color); paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth); paint.setStrokeCap(cap);
    }
}
