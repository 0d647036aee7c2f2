/*
 * An image button that switches between a play icon and a playing icon. It uses an animated
 * playing drawable only when system animators are on, and starts that drawable when it is
 * Animatable. setPlaying is the single place the state changes; setEnabled(false) and detaching
 * from the window both route through it to return to the idle icon.
 */
package com.jx.jzjlptlearn.home.study.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.ViewCompat;

import com.jx.jzjlptlearn.home.R;

/** Audio control switching between static and animated playing states. */
public final class StudyAudioButton extends AppCompatImageButton {
    private boolean playing;

    public StudyAudioButton(@NonNull Context context) {
        this(context, null);
    }

    public StudyAudioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyAudioButton(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Falls back to the play icon only when the XML supplied no drawable.
        if (getDrawable() == null) {
            setImageResource(R.drawable.study_audio_ic_play);
        }
    }

    public void setPlaying(boolean playing) {
        // Repeating the current state returns early, so an animation that is already running is
        // not restarted.
        if (this.playing == playing) {
            return;
        }
        // The old drawable's animation is stopped before the drawable is replaced.
        stopCurrentAnimation();
        this.playing = playing;
        setSelected(playing);
        // The selected state and the state description mark playback for styling and
        // accessibility; null clears the description when idle.
        ViewCompat.setStateDescription(this, playing
                ? getContext().getString(R.string.study_audio_state_playing) : null);

        boolean animatorsEnabled = animationsEnabled();
        setImageResource(playing
                ? animatorsEnabled
                ? R.drawable.study_audio_ic_playing_animated
                : R.drawable.study_audio_ic_playing
                : R.drawable.study_audio_ic_play);
        if (playing) {
            Drawable drawable = getDrawable();
            if (animatorsEnabled && drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    public boolean isPlaying() { return playing; }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            setPlaying(false);
        }
        super.setEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        setPlaying(false);
        super.onDetachedFromWindow();
    }

    private void stopCurrentAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /**
     * ValueAnimator.areAnimatorsEnabled exists only from API 26, so older devices are treated as
     * having animators on.
     */
    private static boolean animationsEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || ValueAnimator.areAnimatorsEnabled();
    }
}
