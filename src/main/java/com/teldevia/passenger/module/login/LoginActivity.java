/*
 * Hosts the login screen as a single fragment inside an analytics-tracking activity. start()
 * launches it from any context, and onCreate adds a new login fragment only when none was
 * reattached from saved state.
 */
package com.teldevia.passenger.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

/**
 * 登录页面
 */

public class LoginActivity extends AnalyticsActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private LoginFragment loginFragment;

    /**
     * Fragments restored by the fragment manager attach during super.onCreate, so capturing them
     * here lets onCreate skip adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            loginFragment = (LoginFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragment(R.id.fragment_container, loginFragment);
        }
    }
}
