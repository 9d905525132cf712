package callback;

/**
 * Receives one result of type T (for example the permissions that stayed denied).
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
