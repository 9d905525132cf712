/*
 * Receives start and stop notifications, each passed an int named duration.
 */
package app.callback;

public interface IntCallback {
    void onStart(int duration);

    void onStop(int duration);
}
