/*
 * Attaches RiderHomeHolder's annotated views and its onClickHome handler to a root view, and
 * detaches them in unbind. Each id is looked up under the root and fails fast if the view is
 * missing or has the wrong type. The four clickable ids get a debouncing listener that forwards to
 * target.onClickHome, and their views are kept for unbind. unbind clears the target first, so a
 * second call throws; it then nulls all seven holder fields and removes the four listeners.
 */
package com.teldevia.passenger.module.home.rider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;

public class RiderHomeHolder_ViewBinding implements Unbinder {

    private RiderHomeHolder target;

    private View viewHomeTime;

    private View viewOriginAddress;

    private View viewDestAddress;

    private View viewHomeLocate;

    /**
     * Lookup order does not matter, because the holder reads none of these fields until
     * ButterKnife.bind has returned in its constructor.
     */
    public RiderHomeHolder_ViewBinding(final RiderHomeHolder target, View source) {
        this.target = target;

        View view;
        // The error description names both the field and the handler, because this one view fills
        // a field and also carries a click listener.
        view = Utils.findRequiredView(source, R.id.tv_home_time, "field 'mTvTaxiHomeTime' and method 'onClickHome'");
        target.mTvTaxiHomeTime = Utils.castView(view, R.id.tv_home_time, "field 'mTvTaxiHomeTime'", TextView.class);
        viewHomeTime = view;
        // Debouncing ignores further clicks until the main thread re-enables clicking. This keeps
        // a double tap on the time text from opening two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHome(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress' and method 'onClickHome'");
        target.mTvTaxiHomeOriginAddress = Utils.castView(view, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress'", TextView.class);
        viewOriginAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHome(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress' and method 'onClickHome'");
        target.mTvTaxiHomeDestAddress = Utils.castView(view, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress'", TextView.class);
        viewDestAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHome(clicked);
            }
        });
        // The address container and the tab layout get no click listener here; the holder sets the
        // tab layout's own select listener itself.
        target.mLlTaxiHomeAddressLay = Utils.findRequiredViewAsType(source, R.id.ll_taxi_home_address_lay, "field 'mLlTaxiHomeAddressLay'", LinearLayout.class);
        target.mTlTaxiHomeBookingTab = Utils.findRequiredViewAsType(source, R.id.tl_taxi_home_booking_tab, "field 'mTlTaxiHomeBookingTab'", SegmentTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_locate, "field 'mIvTaxiHomeLocate' and method 'onClickHome'");
        target.mIvTaxiHomeLocate = Utils.castView(view, R.id.iv_home_locate, "field 'mIvTaxiHomeLocate'", ImageView.class);
        viewHomeLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHome(clicked);
            }
        });
        // This is the row that setExpanded scrolls through its animators.
        target.mLLTaxiHomeTimeLay = Utils.findRequiredViewAsType(source, R.id.ll_taxi_home_time_lay, "field 'mLLTaxiHomeTimeLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RiderHomeHolder target = this.target;

        // Guards against a second unbind, because the fields and stored views below have already
        // been nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTaxiHomeTime = null;
        target.mTvTaxiHomeOriginAddress = null;
        target.mTvTaxiHomeDestAddress = null;
        target.mLlTaxiHomeAddressLay = null;
        target.mTlTaxiHomeBookingTab = null;
        target.mIvTaxiHomeLocate = null;
        target.mLLTaxiHomeTimeLay = null;

        // Listeners are removed from the stored views rather than the holder fields, which have
        // just been set to null.
        viewHomeTime.setOnClickListener(null);
        viewHomeTime = null;
        viewOriginAddress.setOnClickListener(null);
        viewOriginAddress = null;
        viewDestAddress.setOnClickListener(null);
        viewDestAddress = null;
        viewHomeLocate.setOnClickListener(null);
        viewHomeLocate = null;
    }
}
