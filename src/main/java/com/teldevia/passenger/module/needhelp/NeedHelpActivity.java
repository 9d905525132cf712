/*
 * Hosts the need-help fragment for one order. start passes the order id as an extra, and onCreate
 * adds the fragment once and then copies the id into the fragment's public orderId field, which
 * the fragment reads when it resumes.
 */
package com.teldevia.passenger.module.needhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class NeedHelpActivity extends AnalyticsActivity {

    NeedHelpFragment fragment;

    public static void start(Context context,String orderId) {
        Intent intent = new Intent(context, NeedHelpActivity.class);
        intent.putExtra("ORDER_ID",orderId);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof NeedHelpFragment) {
            this.fragment = (NeedHelpFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needhelp);
        // After recreation, the fragment manager restores the old fragment during super.onCreate,
        // and onAttachFragment has already stored it here, so this check keeps a second copy from
        // being added.
        if (fragment==null) {
            fragment = NeedHelpFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
        fragment.orderId=getIntent().getStringExtra("ORDER_ID");
    }
}
