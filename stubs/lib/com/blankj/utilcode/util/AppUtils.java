// Stand-in for AndroidUtilCode's AppUtils.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for AndroidUtilCode's AppUtils (utilcodex pulls Kotlin, Gson and older AndroidX): the
 * running app's version name from the PackageManager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The app's versionName (null when the manifest gives none); "" when no app is running. */
    public static String getAppVersionName() {
        Application app = currentApplication();
        if (app == null) {
            return "";
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The application, read from ActivityThread as utilcode's Utils.getApp() does without init. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
