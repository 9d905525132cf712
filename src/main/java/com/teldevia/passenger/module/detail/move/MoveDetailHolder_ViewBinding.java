/*
 * Wires MoveDetailHolder's annotated fields and click handler to views in a layout, as ButterKnife
 * does for BindView, BindViews and OnClick. The constructor finds each required view by id,
 * throwing if one is missing or of the wrong type. It then sets the holder's fields and attaches
 * debouncing listeners, all of which forward to onEvent. Each clickable view is kept so unbind can
 * detach its listener, and unbind can run only once.
 */
package com.teldevia.passenger.module.detail.move;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MoveDetailHolder_ViewBinding implements Unbinder {
	private MoveDetailHolder target;

	private View locateView;
	private View driverCallView;
	private View button0View;
	private View button1View;
	private View button2View;
	private View button3View;

	public MoveDetailHolder_ViewBinding(final MoveDetailHolder target, View source) {
		this.target = target;

		target.mTvDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip, "field 'mTvDetailTip'", TextView.class);

		// The locate and call icons are both a field and a click source, so one lookup, cast to
		// ImageView, serves both.
		View locateView = Utils.findRequiredView(source, R.id.iv_detail_locate, "field 'mIvDetailLocate' and method 'onEvent'");
		target.mIvDetailLocate = Utils.castView(locateView, R.id.iv_detail_locate, "field 'mIvDetailLocate'", ImageView.class);
		this.locateView = locateView;
		locateView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEvent(p0);
			}
		});

		View driverCallView = Utils.findRequiredView(source, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall' and method 'onEvent'");
		target.mIvDriverInfoCall = Utils.castView(driverCallView, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall'", ImageView.class);
		this.driverCallView = driverCallView;
		driverCallView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEvent(p0);
			}
		});


		// Each bottom button gets its own listener, but all of them reach the same onEvent, which
		// tells them apart by id and label.
		View button0View = Utils.findRequiredView(source, R.id.tv_detail_btn0, "method 'onEvent'");
		this.button0View = button0View;
		button0View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEvent(p0);
			}
		});


		View button1View = Utils.findRequiredView(source, R.id.tv_detail_btn1, "method 'onEvent'");
		this.button1View = button1View;
		button1View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEvent(p0);
			}
		});


		View button2View = Utils.findRequiredView(source, R.id.tv_detail_btn2, "method 'onEvent'");
		this.button2View = button2View;
		button2View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEvent(p0);
			}
		});


		View button3View = Utils.findRequiredView(source, R.id.tv_detail_btn3, "method 'onEvent'");
		this.button3View = button3View;
		button3View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEvent(p0);
			}
		});


		// Builds the list in btn0-to-btn3 order, which setBottomButtons uses to index slots 0 to
		// 3. Every lookup is required and so never null, which means the list always holds all
		// four views.
		target.mOnGoingBtns = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.tv_detail_btn0, "field 'mOnGoingBtns'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.tv_detail_btn1, "field 'mOnGoingBtns'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.tv_detail_btn2, "field 'mOnGoingBtns'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.tv_detail_btn3, "field 'mOnGoingBtns'", TextView.class)
		);
	}

	@Override
	public void unbind() {
		MoveDetailHolder target = this.target;
		// The first call nulls target, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvDetailTip = null;
		target.mIvDetailLocate = null;
		target.mIvDriverInfoCall = null;
		target.mOnGoingBtns = null;

		// Removing listeners stops clicks from reaching the holder after unbinding.
		locateView.setOnClickListener(null);
		this.locateView = null;

		driverCallView.setOnClickListener(null);
		this.driverCallView = null;

		button0View.setOnClickListener(null);
		this.button0View = null;

		button1View.setOnClickListener(null);
		this.button1View = null;

		button2View.setOnClickListener(null);
		this.button2View = null;

		button3View.setOnClickListener(null);
		this.button3View = null;

	}
}
