/*
 * Hosts one RouteFragment in R.id.fragment_container. onAttachFragment records a RouteFragment
 * that the fragment manager reattaches on its own, so onCreate creates and commits a new fragment
 * only when none came back.
 */
package com.teldevia.passenger.module.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.inject.AnalyticsActivity;

import com.teldevia.passenger.R;

public class RouteActivity extends AnalyticsActivity {
    /**
     * Set by onAttachFragment for a reattached fragment, or by onCreate for a new one.
     */
    RouteFragment routeFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RouteActivity.class));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof RouteFragment) {
            routeFragment = (RouteFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);

        // During super.onCreate, the system restores saved fragments and calls onAttachFragment
        // for each one. A non-null value here means a restored fragment already fills the
        // container, so adding another would stack two lists.
        if (routeFragment == null) {
            routeFragment = RouteFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, routeFragment);
            transaction.commit();
        }
    }
}
