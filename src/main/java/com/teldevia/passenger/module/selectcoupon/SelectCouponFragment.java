/*
 * Shows the coupons available for a ride as a list with a "none" checkbox header, and reports the
 * user's choice through CouponSelectListener. onAttach injects the presenter and listener, then
 * passes the car type and fare from the arguments to the presenter. onCreateView builds the
 * adapter, then the header, then the listeners, in that order because each step uses what the
 * previous one created. Each resume calls presenter.onStart, whose result comes back through
 * showCoupons; the selected flags live on the CouponVo objects and the adapter redraws from them.
 */
package com.teldevia.passenger.module.selectcoupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.CouponVo;

import app.inject.BaseFragment;
import app.ride.CarType;
import coupons.CouponAdapter;
import listener.CouponSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponFragment extends BaseFragment implements SelectCouponView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    CheckBox noneCheckBox;
    SelectCouponPresenter presenter;
    private CouponAdapter adapter;
    /**
     * Empty until showCoupons replaces it with the loaded list, which is the same list object the
     * adapter displays.
     */
    private List<CouponVo> coupons = new ArrayList<>();
    CouponSelectListener listener;
    /**
     * Id of the coupon already in use, read from the arguments in onAttach and compared against
     * each loaded coupon's uuid.
     */
    private String couponUuid;

    private void initHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_header, mRecyclerView, false);
        noneCheckBox = header.findViewById(R.id.check_none);
        // "-1" is the id used when no coupon was chosen
        if ("-1".equals(couponUuid)){
            noneCheckBox.setChecked(true);
        }
        adapter.addHeaderView(header);
    }

    private void setListeners() {
        adapter.setOnItemClickListener((position, view, coupon) -> onCouponClick(position, view, coupon));
        noneCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onNoneChecked(buttonView, isChecked));
    }

    private void initRecyclerView() {
        adapter = new CouponAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The loop leaves exactly the coupon at position selected; for example, position 2 of 4
     * coupons sets the flags to false, false, true, false.
     */
    private void onCouponClick(int position, View view, CouponVo coupon) {
        noneCheckBox.setChecked(false);
        for (int i = 0; i < coupons.size(); i++) {
            coupons.get(i).setSelected(i == position);
            listener.onCouponSelected(coupon);
        }
        adapter.notifyDataSetChanged();
    }

    private void onNoneChecked(CompoundButton buttonView, boolean isChecked) {
        // a coupon with type -1 stands for "no coupon"
        CouponVo couponVo = new CouponVo();
        couponVo.setType(-1);
        listener.onCouponSelected(couponVo);
        for (CouponVo coupon : coupons) {
            coupon.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    public static SelectCouponFragment newInstance(CarType carType, double total, String couponUuid) {
        Bundle args = new Bundle();
        args.putSerializable("CAR_TYPE", carType);
        args.putDouble("TOTAL_FARE", total);
        args.putString("COUPON_UUID", couponUuid);
        SelectCouponFragment fragment = new SelectCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showCoupons(List<CouponVo> coupons) {
        this.coupons = coupons;
        for (CouponVo coupon : coupons) {
            // getUuid is called on every coupon, so each loaded coupon needs a non-null uuid. A
            // couponUuid that matches no coupon leaves all of them unselected.
            if (coupon.getUuid().equals(couponUuid)) {
                coupon.setSelected(true);
            }
        }
        adapter.setData(coupons);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SelectCouponComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new SelectCouponModule(this))
                .build().inject(this);
        // Arguments are read only after injection, because presenter is null until inject returns.
        couponUuid = getArguments().getString("COUPON_UUID");
        presenter.setParams((CarType) getArguments().getSerializable("CAR_TYPE"), getArguments().getDouble("TOTAL_FARE"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_coupon, container, false);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        initHeader();
        setListeners();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onStart in onResume: the presenter is torn down on each pause and asked
        // again on the next resume.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
