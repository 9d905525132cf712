/*
 * Hosts the coupon picker. start packs the car type, total fare and current coupon id into the
 * intent, and onCreate passes those same extras to SelectCouponFragment.newInstance and adds the
 * fragment to fragment_container, so the extra keys must match in both methods. onAttachFragment
 * keeps a reference to a fragment restored after the activity is recreated. onCreate then sees a
 * non-null field and does not add a second copy.
 */
package com.teldevia.passenger.module.selectcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;
import app.ride.CarType;

public class SelectCouponActivity extends AnalyticsActivity {

    public static void start(Context context, CarType carType, Double total, String couponUuid) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra("CAR_TYPE", carType);
        intent.putExtra("TOTAL_FARE", total);
        intent.putExtra("COUPON_UUID", couponUuid);
        context.startActivity(intent);
    }

    SelectCouponFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SelectCouponFragment) {
            this.fragment = (SelectCouponFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        if (fragment == null) {
            // A missing TOTAL_FARE extra is read as 0.
            fragment = SelectCouponFragment.newInstance((CarType) getIntent().getSerializableExtra("CAR_TYPE"), getIntent().getDoubleExtra("TOTAL_FARE", 0), getIntent().getStringExtra("COUPON_UUID"));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, this.fragment);
            fragmentTransaction.commit();
        }
    }
}
