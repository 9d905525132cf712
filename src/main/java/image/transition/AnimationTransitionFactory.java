package image.transition;

/**
 * Animates only resources that are not from the memory cache and are the first for their load;
 * every other load gets no transition.
 */
public class AnimationTransitionFactory<R> implements TransitionFactory<R> {

    private final ViewPropertyAnimation.Animator animator;
    private DrawableTransition<R> transition;

    public AnimationTransitionFactory(ViewPropertyAnimation.Animator animator) {
        this.animator = animator;
    }

    @Override
    public DrawableTransition<R> build(boolean isFromMemoryCache, boolean isFirstResource) {
        if (isFromMemoryCache || !isFirstResource) {
            return NoTransition.get();
        }
        if (transition == null) {
            transition = new ViewPropertyAnimation<>(animator);
        }
        return transition;
    }
}
