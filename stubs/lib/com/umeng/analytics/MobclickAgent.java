// Stand-in for Umeng's MobclickAgent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's MobclickAgent (its classes fail to verify on the JVM). Page statistics go to
 * Umeng's servers, which are not reached from here, so both calls do nothing.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    /** An activity came to the front; nothing is reported. */
    public static void onResume(Context context) {
    }

    /** An activity left the front; nothing is reported. */
    public static void onPause(Context context) {
    }
}
