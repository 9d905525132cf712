/*
 * Opens the invoice information screen and hosts a single InformationFragment. start puts the
 * billing type, amount and order ids into intent extras, and onCreate copies them into the
 * fragment's arguments. onAttachFragment records any InformationFragment the fragment manager
 * attaches, which lets onCreate avoid adding a second copy.
 */
package com.teldevia.passenger.module.invoice.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class InformationActivity extends AnalyticsActivity {

    InformationFragment fragment;

    /**
     * The three extra keys must match the ones read back in onCreate, or the fragment receives
     * defaults.
     */
    public static void start(Context context, int type, String money, String orderIds) {
        Intent intent = new Intent(context, InformationActivity.class);
        intent.putExtra("BILLING_TYPE", type);
        intent.putExtra("MONEY", money);
        intent.putExtra("ORDER_IDS", orderIds);
        context.startActivity(intent);
    }

    // Enter and D-pad center are swallowed so they don't trigger actions on this screen
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof InformationFragment)
            this.fragment = (InformationFragment) fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // When the activity is recreated, the fragment manager re-attaches the saved fragment
        // during super.onCreate. onAttachFragment has then already set the field, so this check
        // skips a duplicate add.
        if (fragment == null) {
            // A missing BILLING_TYPE extra becomes 0, and missing strings arrive as null and are
            // passed on unchanged.
            fragment = InformationFragment.newInstance(getIntent().getIntExtra("BILLING_TYPE", 0),
                getIntent().getStringExtra("MONEY"), getIntent().getStringExtra("ORDER_IDS"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
