package app.text;

/**
 * Whether TextAppearance loads fonts on the calling thread. As in Material's TextAppearanceConfig
 * the default is asynchronous loading, so the UI never waits for a font.
 */
public final class FontLoadingPolicy {

    private static final boolean LOAD_SYNCHRONOUSLY = false;

    private FontLoadingPolicy() {
    }

    public static boolean shouldLoadSynchronously() {
        return LOAD_SYNCHRONOUSLY;
    }
}
