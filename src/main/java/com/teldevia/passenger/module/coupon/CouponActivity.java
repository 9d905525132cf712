/*
 * Hosts a single coupon-list fragment in its container and offers a static start helper.
 */
package com.teldevia.passenger.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.inject.AnalyticsActivity;

import com.teldevia.passenger.R;

public class CouponActivity extends AnalyticsActivity {

    CouponFragment fragment;


    public static void start(Context context) {
        Intent starter = new Intent(context, CouponActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon);

        // When the activity is recreated, restored fragments attach during super.onCreate and
        // onAttachFragment stores the CouponFragment, so this check avoids adding a second copy.
        if(fragment == null){
            fragment = CouponFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }





    /**
     * Keeps the field pointing at whichever CouponFragment the fragment manager attaches, whether
     * new or restored.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CouponFragment) {
            this.fragment = (CouponFragment)fragment;
        }
    }
}
