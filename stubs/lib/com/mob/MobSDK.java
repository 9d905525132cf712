// Stand-in for MobSDK.
package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (not served here): keeps the application context the share platforms use.
 */
public final class MobSDK {

    private static volatile Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
