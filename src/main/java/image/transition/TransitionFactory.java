package image.transition;

/**
 * Makes the transition for one finished load.
 */
public interface TransitionFactory<R> {

    /**
     * @param isFromMemoryCache the resource came from the memory cache
     * @param isFirstResource   it is the first resource the target gets for this load
     */
    DrawableTransition<R> build(boolean isFromMemoryCache, boolean isFirstResource);
}
