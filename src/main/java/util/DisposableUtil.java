package util;

import java.util.List;

import rx.exceptions.CompositeException;

/**
 * Helpers for code that disposes several subscriptions at once.
 */
public final class DisposableUtil {

    private DisposableUtil() {
    }

    /**
     * Rethrows the failures collected while disposing: nothing for a null or empty list, the one
     * failure itself (wrapped when checked), or a CompositeException holding all of them.
     */
    public static void throwIfAny(List<Throwable> throwables) {
        if (throwables == null || throwables.isEmpty()) {
            return;
        }
        if (throwables.size() == 1) {
            Throwable t = throwables.get(0);
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new RuntimeException(t);
        }
        throw new CompositeException(throwables);
    }
}
