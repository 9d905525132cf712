/*
 * Fills a DriverBubbleHolder's two TextViews by id from an inflated bubble view, and unbind nulls
 * them again. Butter Knife's lookup throws if either id is missing or is not a TextView.
 */
package com.teldevia.passenger.module.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class MapFragment$DriverBubbleHolder_ViewBinding implements Unbinder {
  private MapFragment.DriverBubbleHolder target;

  public MapFragment$DriverBubbleHolder_ViewBinding(MapFragment.DriverBubbleHolder target,
      View source) {
    this.target = target;

    target.mTvBubbleMoney = Utils.findRequiredViewAsType(source, R.id.tv_bubble_money, "field 'mTvBubbleMoney'", TextView.class);
    target.mTvBubbleInfo = Utils.findRequiredViewAsType(source, R.id.tv_bubble_info, "field 'mTvBubbleInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MapFragment.DriverBubbleHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBubbleMoney = null;
    target.mTvBubbleInfo = null;
  }
}
