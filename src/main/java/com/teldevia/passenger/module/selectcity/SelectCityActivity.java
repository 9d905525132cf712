/*
 * Hosts the city picker. start() packs the place type and car type into the intent, and onCreate
 * passes both to a new SelectCityFragment placed in fragment_container.
 */
package com.teldevia.passenger.module.selectcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;
import app.ride.CarType;
import app.ride.PlaceType;

public class SelectCityActivity extends AnalyticsActivity {
    SelectCityFragment fragment;

    /**
     * These extra keys match the argument keys SelectCityFragment reads, and both values are read
     * back with getSerializableExtra.
     */
    public static void start(Context context, PlaceType type, CarType carType) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("ADDRESS_TYPE", type);
        intent.putExtra("CAR_TYPE", carType);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After recreation, the restored fragment attaches during super.onCreate and is caught
        // here, so onCreate skips adding a second copy.
        if (fragment instanceof SelectCityFragment) {
            this.fragment = (SelectCityFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        if (fragment == null) {
            PlaceType type = (PlaceType) getIntent().getSerializableExtra("ADDRESS_TYPE");
            CarType carType = (CarType) getIntent().getSerializableExtra("CAR_TYPE");
            fragment = SelectCityFragment.newInstance(type, carType);
            addFragment(R.id.fragment_container, fragment);
        }
    }

}
