package app.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.icons.IconDrawable;

/**
 * An icon drawable whose processors move it frame by frame while it is attached to a view.
 */
public class AnimatedIconDrawable extends IconDrawable {

    private final List<AnimationProcessor> processors = new ArrayList<>();
    private ValueAnimator animator;
    private long startTime;
    private int frameAlpha = 255;

    public AnimatedIconDrawable(Context context) {
        super(context);
    }

    public AnimatedIconDrawable processors(AnimationProcessor... processors) {
        this.processors.addAll(Arrays.asList(processors));
        return this;
    }

    /**
     * Runs the animation while the view is attached to a window, redrawing the view each frame.
     */
    public void attachTo(final View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                start(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stop();
            }
        });
        if (view.isAttachedToWindow()) {
            start(view);
        }
    }

    private void start(final View view) {
        if (animator != null || processors.isEmpty()) {
            return;
        }
        startTime = System.currentTimeMillis();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            invalidateSelf();
            view.invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Alpha for the frame being drawn; processors set it, and it falls back to opaque each frame.
     */
    void setFrameAlpha(int alpha) {
        frameAlpha = alpha;
    }

    @Override
    protected int drawAlpha() {
        return super.drawAlpha() * frameAlpha / 255;
    }

    @Override
    public void draw(Canvas canvas) {
        long elapsed = System.currentTimeMillis() - startTime;
        Rect bounds = getBounds();
        frameAlpha = 255;
        int save = canvas.save();
        for (AnimationProcessor processor : processors) {
            // Each processor runs its own cycle, so a slow spin and a fast blink can be combined.
            float progress = animator == null ? 0f : (elapsed % processor.getDuration()) / (float) processor.getDuration();
            processor.processPreDraw(canvas, this, bounds, progress);
        }
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
