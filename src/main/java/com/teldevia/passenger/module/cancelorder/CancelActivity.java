/*
 * Hosts the order cancellation screen. start packs the car type and order id into an Intent, and
 * onCreate reads them back to add one CancelFragment to the fragment container. onAttachFragment
 * refills the fragment field, so after recreation the restored fragment is reused and no second
 * one is added on top.
 */
package com.teldevia.passenger.module.cancelorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.inject.AnalyticsActivity;
import app.ride.CarType;

import com.teldevia.passenger.R;

public class CancelActivity extends AnalyticsActivity {
  private static final String ORDER_UUID = "ORDER_UUID";
  private static final String CAR_TYPE   = "CAR_TYPE";

  public static void start(Context context, CarType carType, String orderTakGuide) {
    Intent intent = new Intent(context, CancelActivity.class);
    intent.putExtra(ORDER_UUID, orderTakGuide);
    intent.putExtra(CAR_TYPE, carType);
    context.startActivity(intent);
  }

  CancelFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cancel);
    // On recreation the restored fragment attaches during super.onCreate and fills this field
    // first, so this branch runs on a fresh start and is skipped after a restore.
    if (fragment == null) {
      fragment = CancelFragment.newInstance((CarType)getIntent().getSerializableExtra(CAR_TYPE),
          getIntent().getStringExtra(ORDER_UUID));
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof CancelFragment) {
      this.fragment = (CancelFragment)fragment;
    }
  }
}
