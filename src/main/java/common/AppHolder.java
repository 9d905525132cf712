package common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Holds the Application for code that has no Context of its own, and shows toasts from anywhere.
 * BaseApplication.onCreate calls init, so getInstance works once the app has started.
 */
public final class AppHolder {

    private static volatile AppHolder instance;

    private final Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The toast on screen, cancelled when the next one comes so messages do not queue up. */
    private Toast toast;

    private AppHolder(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new AppHolder(application);
    }

    /**
     * Throws IllegalStateException when init has not run yet.
     */
    public static AppHolder getInstance() {
        AppHolder holder = instance;
        if (holder == null) {
            throw new IllegalStateException("AppHolder.init(Application) has not been called");
        }
        return holder;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Short toast; an empty message shows nothing. Callers on other threads are moved to the main
     * thread.
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            mainHandler.post(() -> show(msg));
        }
    }

    public void showToast(int resId) {
        showToast(application.getString(resId));
    }

    private void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(application, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
