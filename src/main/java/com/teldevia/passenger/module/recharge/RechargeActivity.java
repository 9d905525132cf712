/*
 * Hosts a single RechargeFragment in the container of activity_recharge; start opens the screen
 * from any Context.
 */
package com.teldevia.passenger.module.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class RechargeActivity extends AnalyticsActivity {
    RechargeFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * Remembering an attached RechargeFragment lets onCreate see one the fragment manager
     * restored, so no second copy is added.
     */
    @Override
    public void onAttachFragment(Fragment f) {
        super.onAttachFragment(f);
        if (f instanceof RechargeFragment) {
            fragment = (RechargeFragment) f;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Without this check a recreated activity would add a new fragment on top of the restored
        // one.
        if (fragment == null) {
            fragment = RechargeFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
