// Stand-in plumbing shared by the library stand-ins (main-looper delivery, application context).
package libstub;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in plumbing shared by the library stand-ins: the SDKs deliver their callbacks on the main
 * looper, and reach the application context without being handed one.
 */
public final class MainThread {

    private static Handler handler;

    private MainThread() {
    }

    /** Runs the task later on the main looper, as AMap's asynchronous calls answer. */
    public static synchronized void post(Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }

    /** Runs the task on the main looper after the delay. */
    public static synchronized void postDelayed(Runnable task, long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(task, delayMillis);
    }

    /** Drops a task posted earlier and not yet run. */
    public static synchronized void cancel(Runnable task) {
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    /** The running application, read from ActivityThread as the SDKs do; null when there is none. */
    public static Application application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }
}
