package log;

import android.util.Log;

import common.AppHolder;

/**
 * Static front for android.util.Log under one tag. Every method takes any object (text, a
 * Throwable, a LatLng ...); a Throwable is written with its stack trace. The methods also serve
 * as rx error consumers, for example subscribe(onNext, Logger::error).
 */
public final class Logger {

    private static final String TAG = "Passenger";

    private Logger() {
    }

    /** Debug level. */
    public static void log(Object message) {
        Log.d(TAG, text(message));
    }

    /**
     * Logs the text of a string resource, or the id itself while no Application is held.
     */
    public static void log(int resId) {
        String text;
        try {
            text = AppHolder.getInstance().getContext().getString(resId);
        } catch (RuntimeException e) {
            text = "string resource 0x" + Integer.toHexString(resId);
        }
        Log.d(TAG, text);
    }

    public static void info(Object message) {
        Log.i(TAG, text(message));
    }

    public static void warn(Object message) {
        Log.w(TAG, text(message));
    }

    public static void error(Object message) {
        Log.e(TAG, text(message));
    }

    private static String text(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }
}
