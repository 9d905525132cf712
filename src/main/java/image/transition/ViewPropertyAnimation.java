package image.transition;

import android.view.View;
import android.view.animation.Animation;

/**
 * Plays a view animation on the target's view when the resource arrives; the target still sets the
 * resource itself.
 */
public class ViewPropertyAnimation<R> implements DrawableTransition<R> {

    /**
     * Makes a new animation for each transition.
     */
    public interface Animator {
        Animation create();
    }

    private final Animator animator;

    public ViewPropertyAnimation(Animator animator) {
        this.animator = animator;
    }

    @Override
    public boolean transition(R resource, TransitionTarget target) {
        View view = target.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(animator.create());
        }
        return false;
    }
}
