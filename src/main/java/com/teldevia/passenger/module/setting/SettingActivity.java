/*
 * Hosts the settings screen. start launches the activity, and onCreate sets a container layout and
 * adds one SettingFragment to it unless a SettingFragment was already attached. onAttachFragment
 * records any SettingFragment that the fragment manager re-attaches, so onCreate can tell whether
 * one already exists.
 */
package com.teldevia.passenger.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;

import app.inject.AnalyticsActivity;

public class SettingActivity extends AnalyticsActivity {
    SettingFragment settingFragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only a SettingFragment is recorded here; any other fragment attaches without touching
        // the field.
        if (fragment instanceof SettingFragment) {
            settingFragment = (SettingFragment) fragment;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // A fragment restored after recreation is attached during super.onCreate, which leaves the
        // field set and skips this block, so no duplicate is added over the restored one.
        if (settingFragment == null) {
            settingFragment = SettingFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, settingFragment);
            transaction.commit();
        }
    }

}
