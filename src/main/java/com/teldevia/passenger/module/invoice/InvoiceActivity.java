/*
 * Hosts the invoice screen: start launches the activity, and onCreate inflates the container
 * layout and adds one InvoiceFragment to it. onAttachFragment records any InvoiceFragment the
 * fragment manager attaches. When the activity is recreated and the old fragment is restored, the
 * null check in onCreate therefore skips adding a second copy.
 */
package com.teldevia.passenger.module.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class InvoiceActivity extends AnalyticsActivity {
    InvoiceFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof InvoiceFragment) {
            this.fragment = (InvoiceFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        if (fragment == null) {
            fragment = InvoiceFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

    }
}
