package image.transition;

/**
 * A transition that does nothing, so the target shows the resource at once.
 */
public class NoTransition<R> implements DrawableTransition<R> {

    private static final NoTransition<Object> INSTANCE = new NoTransition<>();

    @SuppressWarnings("unchecked")
    public static <R> DrawableTransition<R> get() {
        return (DrawableTransition<R>) INSTANCE;
    }

    @Override
    public boolean transition(R resource, TransitionTarget target) {
        return false;
    }
}
