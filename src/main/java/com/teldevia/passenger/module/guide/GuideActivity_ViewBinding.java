/*
 * Binds GuideActivity's ViewPager field to the required vp_guide view under root, failing if that
 * view is absent or of another type. unbind clears that field, and calling it a second time
 * throws.
 */
package com.teldevia.passenger.module.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class GuideActivity_ViewBinding implements Unbinder {

  private GuideActivity activity;



  public GuideActivity_ViewBinding(GuideActivity activity, View root) {
    this.activity = activity;

    activity.mVpGuide = Utils.findRequiredViewAsType(root, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.mVpGuide = null;

  }

}
