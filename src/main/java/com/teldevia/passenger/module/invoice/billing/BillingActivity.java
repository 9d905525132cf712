/*
 * Hosts the billing list for one billing type. start puts the type into the BILLING_TYPE extra,
 * and onCreate reads it and passes it into a new BillingFragment's arguments. onAttachFragment
 * keeps a reference to a restored BillingFragment, so after recreation onCreate does not add a
 * duplicate.
 */
package com.teldevia.passenger.module.invoice.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class BillingActivity extends AnalyticsActivity {

    BillingFragment fragment;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra("BILLING_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BillingFragment) {
            this.fragment = (BillingFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        if (fragment == null) {
            // A missing extra falls back to 1, billing by journey, for example when the activity
            // is opened without going through start.
            fragment = BillingFragment.newInstance(
                    getIntent().getIntExtra("BILLING_TYPE", 1)
            );
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

    }
}
