/*
 * Connects a TaxiHomeHolder to its layout. The constructor finds each view by id, assigns the
 * holder's fields and attaches listeners that forward taps on four views to onClickHome, and
 * unbind reverses this once. Lookups throw if a view is missing or of the wrong type, and the
 * quoted text names the field or method in that error. The clickable views are also held here so
 * their listeners can be removed later, including the time frame, which has no field in the
 * holder.
 */
package com.teldevia.passenger.module.home.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class TaxiHomeHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any later unbind call throw.
     */
    private TaxiHomeHolder target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View viewTvHomeOriginAddress;
    private View viewTvHomeDestAddress;
    private View viewIvHomeLocate;
    private View viewFlHomeTime;

    public TaxiHomeHolder_ViewBinding(final TaxiHomeHolder target, View source) {
        this.target = target;

        View view;
        target.mTvTaxiHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'mTvTaxiHomeTime'", TextView.class);
        // The same view backs both the text field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress' and method 'onClickHome'");
        target.mTvTaxiHomeOriginAddress = Utils.castView(view, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress'", TextView.class);
        viewTvHomeOriginAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress' and method 'onClickHome'");
        target.mTvTaxiHomeDestAddress = Utils.castView(view, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress'", TextView.class);
        viewTvHomeDestAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome(v);
            }
        });
        // Bound as a field only; this layout gets no listener.
        target.mLlTaxiHomeAddressLay = Utils.findRequiredViewAsType(source, R.id.ll_taxi_home_address_lay, "field 'mLlTaxiHomeAddressLay'", LinearLayout.class);
        target.mTlTaxiHomeBookingTab = Utils.findRequiredViewAsType(source, R.id.tl_taxi_home_booking_tab, "field 'mTlTaxiHomeBookingTab'", SegmentTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_locate, "field 'mIvTaxiHomeLocate' and method 'onClickHome'");
        target.mIvTaxiHomeLocate = Utils.castView(view, R.id.iv_home_locate, "field 'mIvTaxiHomeLocate'", ImageView.class);
        viewIvHomeLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome(v);
            }
        });
        target.mLLTaxiHomeTimeLay = Utils.findRequiredViewAsType(source, R.id.ll_taxi_home_time_lay, "field 'mLLTaxiHomeTimeLay'", LinearLayout.class);
        // The time frame has no field in the holder and is wired for clicks only.
        view = Utils.findRequiredView(source, R.id.fl_home_time, "method 'onClickHome'");
        viewFlHomeTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the fields are released, so
        // a repeated call fails at the null check.
        TaxiHomeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTaxiHomeTime = null;
        target.mTvTaxiHomeOriginAddress = null;
        target.mTvTaxiHomeDestAddress = null;
        target.mLlTaxiHomeAddressLay = null;
        target.mTlTaxiHomeBookingTab = null;
        target.mIvTaxiHomeLocate = null;
        target.mLLTaxiHomeTimeLay = null;

        // Removing the listeners stops these views from holding the holder through the anonymous
        // classes.
        viewTvHomeOriginAddress.setOnClickListener(null);
        viewTvHomeOriginAddress = null;
        viewTvHomeDestAddress.setOnClickListener(null);
        viewTvHomeDestAddress = null;
        viewIvHomeLocate.setOnClickListener(null);
        viewIvHomeLocate = null;
        viewFlHomeTime.setOnClickListener(null);
        viewFlHomeTime = null;
    }
}
