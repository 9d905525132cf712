/*
 * Hosts a SelectAirportFragment, passing the car type and default city from its launch Intent into
 * the fragment's arguments.
 */
package com.teldevia.passenger.module.selectairport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;
import app.ride.CarType;

public class SelectAirportActivity extends AnalyticsActivity {
    SelectAirportFragment airportFragment;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, starting this while an instance is already in the task clears
     * the activities above that instance. The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, CarType carType, String defaultCity) {
        Intent intent = new Intent(context, SelectAirportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CAR_TYPE", carType);
        intent.putExtra("DEFAULT_CITY", defaultCity);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SelectAirportFragment) {
            airportFragment = (SelectAirportFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        if (airportFragment == null) {
            addFragment(R.id.fragment_container,
                    airportFragment = SelectAirportFragment.newInstance((CarType) getIntent().getSerializableExtra("CAR_TYPE"),
                            getIntent().getStringExtra("DEFAULT_CITY")));
        }
    }
}
