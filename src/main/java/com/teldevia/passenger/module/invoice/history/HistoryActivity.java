/*
 * Screen that shows the invoice history in one HistoryFragment placed in fragment_container, and
 * start opens it from a Context. onAttachFragment records any HistoryFragment the fragment manager
 * attaches, so onCreate adds a new one only when none exists yet.
 */
package com.teldevia.passenger.module.invoice.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class HistoryActivity extends AnalyticsActivity {

    HistoryFragment historyFragment;

    /**
     * Uses a plain Intent with no extras; the screen needs no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HistoryFragment) {
            historyFragment = (HistoryFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // After recreation the restored fragment is reported through onAttachFragment during
        // super.onCreate, so this check stops a second copy being added.
        if (historyFragment == null) {
            historyFragment = HistoryFragment.newInstance();
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, historyFragment);
            transaction.commit();
        }
    }
}
