/*
 * Hosts FeedbackFragment: start launches it, and onCreate inflates activity_feedback and adds a
 * new FeedbackFragment to fragment_container only when onAttachFragment has not already recorded a
 * restored one. dispatchKeyEvent intercepts two keys at the activity level before any view
 * receives them; every other key takes the normal dispatch path.
 */
package com.teldevia.passenger.module.custom.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class FeedbackActivity extends AnalyticsActivity {

    /**
     * Null on a fresh launch; onAttachFragment sets it when a saved fragment is restored during
     * super.onCreate.
     */
    FeedbackFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    // Swallows Enter and D-pad center key events.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Returning true marks both the down and up events as handled, so
                // super.dispatchKeyEvent never delivers them to the focused view, such as the
                // feedback text field.
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof FeedbackFragment) {
            this.fragment = (FeedbackFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        if (fragment == null) {
            fragment = FeedbackFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
