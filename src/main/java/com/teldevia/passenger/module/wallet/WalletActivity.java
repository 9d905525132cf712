/*
 * Hosts the wallet screen. start() launches it, and onCreate inflates a container layout and adds
 * a WalletFragment unless onAttachFragment has already captured a restored one.
 */
package com.teldevia.passenger.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

/**
 * 钱包
 */
public class WalletActivity extends AnalyticsActivity {

    /**
     * Set by onAttachFragment when the fragment manager re-attaches a WalletFragment during
     * super.onCreate after the activity is recreated.
     */
    WalletFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WalletFragment) {
            this.fragment = (WalletFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        // Null on a fresh launch. After recreation it already holds the restored fragment, and
        // adding another here would stack two fragments in the container.
        if (fragment == null) {
            fragment = WalletFragment.newInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
