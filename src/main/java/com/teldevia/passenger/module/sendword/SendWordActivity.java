/*
 * Hosts the screen for composing a short message to the driver from preset tags. start puts the
 * car type in the intent, and onCreate passes it to SendWordFragment.newInstance before adding the
 * fragment to fragment_container. onAttachFragment records a fragment restored after recreation,
 * so onCreate does not create a second one.
 */
package com.teldevia.passenger.module.sendword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;
import app.ride.CarType;

public class SendWordActivity extends AnalyticsActivity {

    public static void start(Context context, CarType carType) {
        Intent intent = new Intent(context, SendWordActivity.class);
        intent.putExtra("CAR_TYPE", carType);
        context.startActivity(intent);
    }

    SendWordFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SendWordFragment) {
            this.fragment = (SendWordFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendword);
        if (fragment == null) {
            fragment = SendWordFragment.newInstance((CarType) getIntent().getSerializableExtra("CAR_TYPE"));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, this.fragment);
            fragmentTransaction.commit();
        }
    }
}
