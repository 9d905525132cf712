/*
 * Shows a new drawable on a target by cross-fading from the drawable the target currently
 * displays, over a fixed duration, and hands the drawable to a fallback transition when the target
 * shows nothing yet.
 */
package image.transition;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition<T extends Drawable> implements DrawableTransition<T> {
    private final int duration;
    private final DrawableTransition<T> fallback;

    public CrossFadeTransition(DrawableTransition<T> fallback, int duration) {
        this.fallback = fallback;
        this.duration = duration;
    }

    @Override
    public boolean transition(T drawable, DrawableTransition.TransitionTarget target) {
        Drawable previous = target.getCurrentDrawable();
        // The result reports only whether the cross-fade ran; a fallback run still yields false.
        if(previous != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, drawable});
            transitionDrawable.setCrossFadeEnabled(true);
            transitionDrawable.startTransition(this.duration);
            target.setDrawable(transitionDrawable);
            return true;
        } else {
            this.fallback.transition(drawable, target);
            return false;
        }
    }
}
