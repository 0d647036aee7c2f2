/*
 * Captures single-finger handwriting over a dashed centre cross and keeps each finished stroke as
 * a smoothed path, so strokes can be undone or cleared. Touch events drive the flow. ACTION_DOWN
 * starts activeStroke, moves append curve segments through addPoint, and lifting the tracked
 * finger moves the stroke into strokes and notifies the listener. lastX and lastY carry the
 * previous raw point between addPoint calls. buildRecognitionBitmap redraws only the finished
 * strokes, white on black, into a fixed 128 by 128 bitmap.
 */
package com.jx.jzjlptlearn.home.study.ui.kana.handwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.home.R;

import java.util.ArrayList;
import java.util.List;

public final class KanaWritingView extends View {

    /**
     * Sentinel meaning no finger is tracked; MotionEvent pointer ids are never negative.
     */
    private static final int INVALID_POINTER_ID = -1;
    private static final int RECOGNITION_BITMAP_SIZE = 128;

    public interface OnInkChangedListener {
        void onInkChanged(boolean hasInk);
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<StrokeRecord> strokes = new ArrayList<>();

    /**
     * Stroke being drawn, kept out of strokes until it finishes; null whenever no tracked finger
     * is down.
     */
    private StrokeRecord activeStroke;
    private OnInkChangedListener inkChangedListener;
    /**
     * Only this pointer feeds the stroke, so extra fingers neither draw nor end it.
     */
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Previous raw touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    public KanaWritingView(Context context) {
        this(context, null);
    }

    public KanaWritingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KanaWritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        strokePaint.setColor(ContextCompat.getColor(context, R.color.study_session_ink));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Width scales with density: at density 3.0 the stroke is 21 px.
        strokePaint.setStrokeWidth(7.0f * density);

        guidePaint.setColor(ContextCompat.getColor(context, R.color.study_session_hairline_soft));
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(density);
        // Dashes and gaps are each 6 dp long.
        guidePaint.setPathEffect(new DashPathEffect(new float[]{6.0f * density, 6.0f * density}, 0.0f));
        setFocusable(true);
    }

    @Override
    protected void onDraw(@androidx.annotation.NonNull Canvas canvas) {
        super.onDraw(canvas);
        final float centerX = getWidth() / 2.0f;
        final float centerY = getHeight() / 2.0f;
        canvas.drawLine(centerX, 0.0f, centerX, getHeight(), guidePaint);
        canvas.drawLine(0.0f, centerY, getWidth(), centerY, guidePaint);

        for (StrokeRecord stroke : strokes) {
            canvas.drawPath(stroke.path, strokePaint);
        }
        // Drawn after the finished strokes, so the stroke in progress appears on top.
        if (activeStroke != null) {
            canvas.drawPath(activeStroke.path, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(@androidx.annotation.NonNull MotionEvent event) {
        // A disabled view returns false and so leaves the gesture unconsumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops a scrolling parent from taking over mid-stroke; finishing or cancelling
                // the stroke allows interception again.
                requestParentIntercept(false);
                activePointerId = event.getPointerId(0);
                activeStroke = new StrokeRecord();
                addPoint(event.getX(), event.getY(), true);
                invalidate();
                return true;
            }
            // Extra fingers are consumed so the gesture continues, but they start no stroke.
            case MotionEvent.ACTION_POINTER_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE: {
                // No stroke is active, for example after a cancel or after the tracked finger
                // lifted, so the move is not consumed.
                if (activeStroke == null) {
                    return false;
                }
                final int pointerIndex = event.findPointerIndex(activePointerId);
                // The tracked pointer is gone from this event, so the partial stroke is dropped
                // rather than kept.
                if (pointerIndex < 0) {
                    cancelActiveStroke();
                    return false;
                }
                // Historical samples batched since the last move are added first; otherwise fast
                // strokes would turn into coarse straight runs.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(
                            event.getHistoricalX(pointerIndex, i),
                            event.getHistoricalY(pointerIndex, i),
                            false);
                }
                addPoint(event.getX(pointerIndex), event.getY(pointerIndex), false);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Only lifting the tracked finger ends the stroke, at that finger's lift point;
                // other fingers lifting change nothing.
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    finishActiveStroke(
                            event.getX(event.getActionIndex()),
                            event.getY(event.getActionIndex()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (activeStroke == null) {
                    return false;
                }
                final int pointerIndex = event.findPointerIndex(activePointerId);
                // Falls back to the action index when the tracked id is not in the event, so the
                // stroke still finishes.
                final int safeIndex = pointerIndex >= 0 ? pointerIndex : event.getActionIndex();
                finishActiveStroke(event.getX(safeIndex), event.getY(safeIndex));
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is discarded, never added to strokes, and no ink change is
                // reported.
                cancelActiveStroke();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // finishActiveStroke calls this after each stroke, so accessibility sees a completed
        // stroke as a click.
        super.performClick();
        return true;
    }

    public boolean hasInk() {
        // The stroke still in progress does not count as ink.
        return !strokes.isEmpty();
    }

    public void clearInk() {
        // Also drops any stroke in progress; the listener is told even if there was no ink.
        activeStroke = null;
        activePointerId = INVALID_POINTER_ID;
        strokes.clear();
        notifyInkChanged();
        invalidate();
    }

    public void undoLastStroke() {
        // Only finished strokes are undone; an empty list is a no-op that does not notify.
        if (strokes.isEmpty()) {
            return;
        }
        strokes.remove(strokes.size() - 1);
        notifyInkChanged();
        invalidate();
    }

    @androidx.annotation.NonNull
    public Bitmap buildRecognitionBitmap() {
        final Bitmap bitmap = Bitmap.createBitmap(
                RECOGNITION_BITMAP_SIZE,
                RECOGNITION_BITMAP_SIZE,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        canvas.scale(
                RECOGNITION_BITMAP_SIZE / (float) Math.max(1, getWidth()),
                RECOGNITION_BITMAP_SIZE / (float) Math.max(1, getHeight()));
        final Paint recognitionPaint = new Paint(strokePaint);
        recognitionPaint.setColor(Color.WHITE);
        for (StrokeRecord stroke : strokes) {
            canvas.drawPath(stroke.path, recognitionPaint);
        }
        return bitmap;
    }

    public void setOnInkChangedListener(@androidx.annotation.Nullable OnInkChangedListener listener) {
        this.inkChangedListener = listener;
    }

    /**
     * Smooths the stroke with quadratic segments. Each new point ends a curve at the midpoint
     * between it and the previous raw point, with that previous point as control. Example:
     * previous (10,10), new (20,30) gives control (10,10) and end (15,20).
     */
    private void addPoint(float x, float y, boolean startStroke) {
        if (activeStroke == null) {
            return;
        }
        if (startStroke) {
            activeStroke.path.moveTo(x, y);
        } else {
            // Curve through the previous point to the midpoint for a smoother stroke.
            final float controlX = lastX;
            final float controlY = lastY;
            final float midX = (x + controlX) / 2.0f;
            final float midY = (y + controlY) / 2.0f;
            activeStroke.path.quadTo(controlX, controlY, midX, midY);
        }
        lastX = x;
        lastY = y;
    }

    private void finishActiveStroke(float x, float y) {
        if (activeStroke == null) {
            return;
        }
        // The lift point is added before the stroke is stored so its last segment is included.
        addPoint(x, y, false);
        strokes.add(activeStroke);
        activeStroke = null;
        activePointerId = INVALID_POINTER_ID;
        requestParentIntercept(true);
        performClick();
        // Notifies only after the stroke is in strokes, so hasInk reports true.
        notifyInkChanged();
        invalidate();
    }

    private void cancelActiveStroke() {
        // Strokes are unchanged, so the listener is not notified.
        activeStroke = null;
        activePointerId = INVALID_POINTER_ID;
        requestParentIntercept(true);
        invalidate();
    }

    private void requestParentIntercept(boolean allow) {
        if (getParent() != null) {
            // Inverted because the platform call takes "disallow": allow=true passes false.
            getParent().requestDisallowInterceptTouchEvent(!allow);
        }
    }

    private void notifyInkChanged() {
        if (inkChangedListener != null) {
            inkChangedListener.onInkChanged(hasInk());
        }
    }

    /**
     * Holds one stroke's path, built point by point in addPoint.
     */
    private static final class StrokeRecord {
        private final Path path = new Path();
    }
}
