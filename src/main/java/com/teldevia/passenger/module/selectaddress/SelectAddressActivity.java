/*
 * Opens the address picker for a PlaceType, optionally with a car type and a default city, and
 * hosts one SelectAddressFragment built from those extras. All three start methods set
 * FLAG_ACTIVITY_CLEAR_TOP. If this activity already runs in the task, the activities above it are
 * closed and it handles the new intent. Enter and D-pad center key events are consumed here, so no
 * view in the screen receives them.
 */
package com.teldevia.passenger.module.selectaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.inject.AnalyticsActivity;

import app.ride.CarType;
import app.ride.PlaceType;

import com.teldevia.passenger.R;

public class SelectAddressActivity extends AnalyticsActivity {
    /**
     * Set by onAttachFragment when a saved fragment is reattached, otherwise by onCreate.
     */
    SelectAddressFragment selectAddressFragment;

    public static void start(Context context, PlaceType addressType, CarType carType) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ADDRESS_TYPE", addressType);
        intent.putExtra("CAR_TYPE", carType);
        context.startActivity(intent);
    }

    /**
     * Like start, but also stores DEFAULT_CITY for the fragment.
     */
    public static void startWithCarTypeAndCity(Context context, PlaceType addressType, CarType carType, String city) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ADDRESS_TYPE", addressType);
        intent.putExtra("CAR_TYPE", carType);
        intent.putExtra("DEFAULT_CITY", city);
        context.startActivity(intent);
    }

    /**
     * Omits CAR_TYPE, so the fragment receives a null car type.
     */
    public static void startWithCity(Context context, PlaceType addressType, String city) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ADDRESS_TYPE", addressType);
        intent.putExtra("DEFAULT_CITY", city);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Returning true consumes Enter and D-pad center before any view handles them. All other
        // keys go through normal dispatch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SelectAddressFragment) {
            selectAddressFragment = (SelectAddressFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        // Stays null unless a restored fragment was reattached during super.onCreate, so a fresh
        // fragment is added only on first creation.
        if (selectAddressFragment == null) {
            // A missing extra reads as null. start omits DEFAULT_CITY and startWithCity omits
            // CAR_TYPE, so the fragment gets null for those.
            selectAddressFragment = SelectAddressFragment.newInstance((PlaceType) getIntent().getSerializableExtra("ADDRESS_TYPE"), (String) getIntent().getSerializableExtra("DEFAULT_CITY"), (CarType) getIntent().getSerializableExtra("CAR_TYPE"));
            addFragment(R.id.fragment_container, selectAddressFragment);
        }
    }
}
