/*
 * Binds the fragment's city label, airport list and empty label from the inflated layout, and
 * routes taps on the city label and the cancel button to its onClick. unbind clears those fields
 * and listeners and may run only once.
 */
package com.teldevia.passenger.module.selectairport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SelectAirportFragment_ViewBinding implements Unbinder {
  private SelectAirportFragment target;

  private View selectCityView;

  private View cancelView;

  public SelectAirportFragment_ViewBinding(final SelectAirportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_select_airport_city, "field 'mTvSelectAirportCity' and method 'onClick'");
    target.mTvSelectAirportCity = Utils.castView(view, R.id.tv_select_airport_city, "field 'mTvSelectAirportCity'", TextView.class);
    selectCityView = view;
    // The debouncing listener drops rapid repeat taps, so onClick does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvAirport = Utils.findRequiredViewAsType(source, R.id.rv_airport, "field 'mRvAirport'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAirportFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectAirportCity = null;
    target.mRvAirport = null;
    target.mTvEmpty = null;

    // Listeners are removed so the old views no longer reference the fragment.
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
