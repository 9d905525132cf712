package app.animation;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * One animation step of an {@link AnimatedIconDrawable}: before each frame it changes the canvas
 * or the drawable for the current progress of its cycle (0 to 1).
 */
public abstract class AnimationProcessor {

    /**
     * Name used in the ico_animations attribute, e.g. "spin".
     */
    public abstract String getTag();

    /**
     * Length of one cycle in milliseconds.
     */
    public long getDuration() {
        return 1000L;
    }

    /**
     * Called before the icon draws, inside a saved canvas state that is restored afterwards.
     */
    public abstract void processPreDraw(Canvas canvas, AnimatedIconDrawable drawable, Rect bounds, float progress);

    /**
     * Turns the icon once around its centre per cycle.
     */
    public static class Spin extends AnimationProcessor {
        @Override
        public String getTag() {
            return "spin";
        }

        @Override
        public void processPreDraw(Canvas canvas, AnimatedIconDrawable drawable, Rect bounds, float progress) {
            canvas.rotate(360f * progress, bounds.exactCenterX(), bounds.exactCenterY());
        }
    }

    /**
     * Fades the icon out and in again once per cycle.
     */
    public static class Blink extends AnimationProcessor {
        @Override
        public String getTag() {
            return "blink";
        }

        @Override
        public void processPreDraw(Canvas canvas, AnimatedIconDrawable drawable, Rect bounds, float progress) {
            float alpha = Math.abs(1f - 2f * progress);
            drawable.setFrameAlpha(Math.round(255 * alpha));
        }
    }
}
