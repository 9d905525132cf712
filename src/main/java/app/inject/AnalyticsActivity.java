/*
 * Base activity that keeps the screen in portrait, reports pause and resume to MobclickAgent only
 * after the user has agreed to the policy, and hides the soft keyboard on touches the activity
 * receives. onPause and onResume read the CacheStore built in onCreate.
 */
package app.inject;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import app.base.PermissionActivity;
import com.umeng.analytics.MobclickAgent;

import cache.CacheStore;

/**
 * 分析用
 */
public class AnalyticsActivity extends PermissionActivity {

    private CacheStore cacheStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        cacheStore = new CacheStore(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The agreement flag is read again on every pause and resume, so a change applies at the
        // next event. Any value other than 1 skips analytics.
        if (cacheStore.getInt("LaunchActivity#IS_AGREE_POLICY").intValue() == 1){
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cacheStore.getInt("LaunchActivity#IS_AGREE_POLICY").intValue() == 1){
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 按空白处隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the touch is consumed: the method returns whether the keyboard
        // was hidden and super is not called.
        if (getCurrentFocus()!=null){
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}
