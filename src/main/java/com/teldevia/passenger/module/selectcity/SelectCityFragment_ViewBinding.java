/*
 * Connects SelectCityFragment's fields and handlers to its layout. The constructor looks up each
 * view by id, casts it and stores it in the fragment. It also attaches click and text listeners
 * that call the fragment's onClick and onEditTextChanged. unbind() reverses each step, nulling the
 * fragment's fields and detaching the listeners.
 */
package com.teldevia.passenger.module.selectcity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCityFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null target marks the bindings as already released.
   */
  private SelectCityFragment target;

  private View inputOriginView;

  private View cityEditView;

  private TextWatcher cityTextWatcher;

  private View cancelView;

  public SelectCityFragment_ViewBinding(final SelectCityFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is missing from
    // the layout, so a layout change breaks binding as soon as the view is created.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_input_origin, "field 'tvInputOrigin' and method 'onClick'");
    target.tvInputOrigin = Utils.castView(view, R.id.tv_input_origin, "field 'tvInputOrigin'", TextView.class);
    inputOriginView = view;
    // The debouncing listener drops repeat clicks fired in quick succession before passing the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onEditTextChanged'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", EditText.class);
    cityEditView = view;
    // Only onTextChanged is forwarded; TextWatcher requires the other two callbacks, but they do
    // nothing.
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // tv_cancel has no field, only the shared onClick handler, which tells the buttons apart by
    // view id.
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
  public void unbind() {
    SelectCityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvInputOrigin = null;
    target.etCity = null;
    target.llCity = null;
    target.indexableLayout = null;
    target.llEmpty = null;

    // Listeners are detached from the views kept here, so those views no longer reference this
    // binding or the fragment.
    inputOriginView.setOnClickListener(null);
    inputOriginView = null;
    ((TextView) cityEditView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
