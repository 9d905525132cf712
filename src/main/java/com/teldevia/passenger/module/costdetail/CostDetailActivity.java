/*
 * Opens the cost detail screen in one of two modes and hosts its fragment. start passes a car type
 * and a ready CostVO for an estimate; startWithCoupon passes a car type, order id and coupon id so
 * the fragment loads the cost itself. onCreate picks the mode by whether ORDER_UUID is present and
 * adds the fragment only once.
 */
package com.teldevia.passenger.module.costdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CostVO;

import app.inject.AnalyticsActivity;
import app.ride.CarType;

public class CostDetailActivity extends AnalyticsActivity {

    CostDetailFragment detailFragment;

    public static void start(Context context,
                             CarType carType,
                             CostVO cost) {
        Intent intent = new Intent(context, CostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_TYPE", carType);
        // Whether put through a Bundle here or straight onto the intent in startWithCoupon, the
        // keys end up as the same extras onCreate reads.
        bundle.putParcelable("COST_VOS", cost);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    public static void startWithCoupon(Context context, CarType carType,
                                       String orderUuid, String couponId) {
        Intent intent = new Intent(context, CostDetailActivity.class);
        intent.putExtra("CAR_TYPE", carType);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("COUPON_UUID", couponId);

        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CostDetailFragment) {
            detailFragment = (CostDetailFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_costdetail);

        // onAttachFragment sets detailFragment when a restored fragment is attached during
        // super.onCreate, so after recreation no second fragment is added.
        if (detailFragment == null) {

            String orderId = getIntent().getStringExtra("ORDER_UUID");

            CarType carType = (CarType) getIntent().getSerializableExtra("CAR_TYPE");

            // From start, ORDER_UUID is absent, so getStringExtra gives null and isEmpty is true,
            // selecting the estimate branch; startWithCoupon with order id "abc" selects the order
            // branch.
            if (!TextUtils.isEmpty(orderId)) {
                String couponId = getIntent().getStringExtra("COUPON_UUID");
                this.detailFragment = CostDetailFragment.newInstanceForOrder(carType, orderId, couponId);
            } else {
                CostVO cost = getIntent().getParcelableExtra("COST_VOS");

                this.detailFragment = CostDetailFragment.newInstance(carType, cost);
            }

            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.fragment_container, detailFragment);

            transaction.commit();
        }
    }
}
