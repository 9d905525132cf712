/*
 * Binds an ExpressDetailCompletedHolder to its views. The constructor looks up two typed fields
 * and five clickable views under the given source view. It routes every click through a debouncing
 * listener to the holder's single onClick method, which must tell the views apart by id. unbind
 * undoes this exactly once: it nulls the holder's fields, detaches the listeners and drops the
 * kept views. The five View fields exist so that unbind can reach those views again.
 */
package com.teldevia.passenger.module.detail.express;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class ExpressDetailCompletedHolder_ViewBinding implements Unbinder {
  private ExpressDetailCompletedHolder target;

  private View needHelpView;

  private View viewDetailsView;

  private View starsView;

  private View shareView;

  private View callView;

  public ExpressDetailCompletedHolder_ViewBinding(final ExpressDetailCompletedHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text only names the member in that error.
    target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
    target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
    // Each clickable view is kept in its own field for unbind, then given a listener that forwards
    // to the same target method.
    view = Utils.findRequiredView(source, R.id.tv_completed_need_help, "method 'onClick'");
    needHelpView = view;
    // DebouncingOnClickListener drops a click that follows closely on one already handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_view_details, "method 'onClick'");
    viewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completed_stars, "method 'onClick'");
    starsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ExpressDetailHolder_ViewBinding binds this same id too; each lookup searches only the source
    // view it is handed, so each holder reaches the view under its own root.
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressDetailCompletedHolder target = this.target;
    // A second unbind finds target already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompletedMoney = null;
    target.mRbCompletedStars = null;

    // Clearing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer hold the holder.
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    starsView.setOnClickListener(null);
    starsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
