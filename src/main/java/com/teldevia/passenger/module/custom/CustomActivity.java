/*
 * Hosts the CustomFragment screen: start launches it, and onCreate inflates activity_custom and
 * adds a new CustomFragment to fragment_container only when none is recorded yet. When the
 * activity is recreated, the fragment manager restores and attaches the saved fragment during
 * super.onCreate. onAttachFragment stores it first, so onCreate reuses it instead of stacking a
 * second copy.
 */
package com.teldevia.passenger.module.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class CustomActivity extends AnalyticsActivity {

    /**
     * Stays null on a fresh launch, which is the signal onCreate uses to create and add one.
     */
    CustomFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CustomFragment) {
            this.fragment = (CustomFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);

        if (fragment == null) {
            fragment = CustomFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
