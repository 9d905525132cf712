/*
 * Hosts a MessageFragment in the fragment container of activity_message; start launches the
 * activity from any Context.
 */
package com.teldevia.passenger.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class MessageActivity extends AnalyticsActivity {

    MessageFragment messageFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A fragment restored after recreation is attached during super.onCreate, which fills
        // messageFragment before the check in onCreate.
        if (fragment instanceof MessageFragment) {
            this.messageFragment = ((MessageFragment) fragment);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message);
        // Only a fresh activity adds a fragment, so recreation does not stack a second
        // MessageFragment in the container.
        if (this.messageFragment == null) {
            this.messageFragment = MessageFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, this.messageFragment);
            fragmentTransaction.commit();
        }
    }
}
