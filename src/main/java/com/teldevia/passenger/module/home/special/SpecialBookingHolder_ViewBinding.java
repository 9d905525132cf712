/*
 * Connects SpecialBookingHolder to its layout. The constructor looks up the four required views
 * under source, casts each into the holder's field and routes clicks on three of them to
 * onClickHome; unbind undoes all of it. A view that is missing or of the wrong type fails at
 * lookup, and the quoted field name appears in the error message. The three clickable views are
 * kept here so unbind can detach their listeners after the holder's fields are cleared.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class SpecialBookingHolder_ViewBinding implements Unbinder {
  private SpecialBookingHolder target;

  private View view2131296626;
  private View view2131297007;
  private View view2131297005;

  public SpecialBookingHolder_ViewBinding(final SpecialBookingHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_home_time, "field 'mLlHomeTime' and method 'onClickHome'");
    target.mLlHomeTime = Utils.castView(view, R.id.ll_home_time, "field 'mLlHomeTime'", LinearLayout.class);
    view2131296626 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a double tap calls onClickHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
    // The time label has no click handler, so it is only looked up and cast.
    target.mTvTaxiHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'mTvTaxiHomeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress' and method 'onClickHome'");
    target.mTvTaxiHomeOriginAddress = Utils.castView(view, R.id.tv_home_origin_address, "field 'mTvTaxiHomeOriginAddress'", TextView.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress' and method 'onClickHome'");
    target.mTvTaxiHomeDestAddress = Utils.castView(view, R.id.tv_home_dest_address, "field 'mTvTaxiHomeDestAddress'", TextView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialBookingHolder target = this.target;
    // target is cleared first, so a second unbind throws here instead of failing on the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHomeTime = null;
    target.mTvTaxiHomeTime = null;
    target.mTvTaxiHomeOriginAddress = null;
    target.mTvTaxiHomeDestAddress = null;

    // Removing the listeners stops the views from holding the holder through the anonymous
    // listener classes.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
