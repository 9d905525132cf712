/*
 * Installs MultiDex as soon as the base context is attached, so later class loading can reach
 * secondary dex files, and then initialises AppHolder with this application in onCreate.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import common.AppHolder;

public class BaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.init(this);
    }

}
