package callback;

/**
 * A piece of work with no argument and no result, run later by whoever holds it (for example
 * once the requested permissions are granted).
 */
public interface Action {
    void call();
}
