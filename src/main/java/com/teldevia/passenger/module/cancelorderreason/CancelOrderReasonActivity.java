/*
 * Hosts the cancel-reason fragment for one order: start passes the order id as an intent extra,
 * and onCreate hands it to the fragment's factory.
 */
package com.teldevia.passenger.module.cancelorderreason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class CancelOrderReasonActivity extends AnalyticsActivity {
    /**
     * Set by onAttachFragment when the fragment manager reattaches a restored fragment during
     * super.onCreate, or else by onCreate itself.
     */
    CancelOrderReasonFragment reasonFragment;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CancelOrderReasonActivity.class);
        intent.putExtra("ORDER_ID", orderId);

        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CancelOrderReasonFragment) {
            reasonFragment = (CancelOrderReasonFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancel_order_reason);

        String orderId = getIntent().getStringExtra("ORDER_ID");

        // After recreation the restored fragment is already attached, so this check keeps a second
        // copy from being added.
        if (reasonFragment == null) {
            reasonFragment = CancelOrderReasonFragment.newInstance(orderId);

            addFragment(R.id.fragment_container, reasonFragment);
        }
    }
}
