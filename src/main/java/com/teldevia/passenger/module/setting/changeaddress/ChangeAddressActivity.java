/*
 * Hosts the address-settings screen. start launches the activity, onCreate inflates a layout with
 * a fragment container and adds one ChangeAddressFragment to it, and onAttachFragment records
 * whichever ChangeAddressFragment the fragment manager attaches.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class ChangeAddressActivity extends AnalyticsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeAddressActivity.class));
    }

    ChangeAddressFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When the activity is recreated, the fragment manager re-attaches the restored fragment
        // during super.onCreate, so this sets the field before the null check in onCreate runs.
        if(fragment instanceof ChangeAddressFragment) {
            this.fragment = (ChangeAddressFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_changeaddress);
        // Adding a fragment only when none was captured keeps a recreated activity from stacking a
        // second copy on the restored one.
        if(fragment == null) {
            fragment = ChangeAddressFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

}
