/*
 * Wires ExchangeActivity's views to its fields and handlers. The constructor looks up the three
 * required views under root, casts them into the activity's fields, and forwards each text change
 * to onTextChanged. It also forwards debounced clicks on the button and the clear icon to
 * onClicked. It keeps those views and the watcher so that unbind can detach them, and unbind may
 * run only once.
 */
package com.teldevia.passenger.module.exchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class ExchangeActivity_ViewBinding implements Unbinder {

  private ExchangeActivity activity;

  /**
   * Kept so that unbind can remove the exact watcher instance added here.
   */
  private View editTextView;

  private TextWatcher textWatcher;

  private View exchangeButtonView;

  private View clearButtonView;

  public ExchangeActivity_ViewBinding(ExchangeActivity activity, View root) {
    this.activity = activity;

    View view;

    // findRequiredView fails with the description string if the id is missing from the layout.
    view = Utils.findRequiredView(root, R.id.et_exchange, "field 'mEtExchange' and method 'onTextChanged'");
    activity.mEtExchange = Utils.castView(view, R.id.et_exchange, "field 'mEtExchange'", EditText.class);
    editTextView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);

    view = Utils.findRequiredView(root, R.id.btn_exchange, "field 'mBtnExchange' and method 'onClicked'");
    activity.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", TextView.class);
    exchangeButtonView = view;
    // The debouncing listener suppresses rapid repeated taps, which limits duplicate exchange
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClicked(view);
      }
    });

    view = Utils.findRequiredView(root, R.id.img_clear, "field 'mImgClear' and method 'onClicked'");
    activity.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClicked(view);
      }
    });

  }

  @Override
  public void unbind() {
    // Nulling activity first marks the binding as released, so a second call throws before
    // touching views that are already null.
    ExchangeActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.mEtExchange = null;
    target.mBtnExchange = null;
    target.mImgClear = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;

    // Removing the listeners stops clicks from reaching the released activity.
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

  }

}
