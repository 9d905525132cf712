/*
 * Connects PersonFragment's layout. It finds four required views for fields and seven clickable
 * views, whose debounced listeners all call the fragment's single onClick. The avatar and name
 * views serve as both a field and a click source, so each is found once and then cast. unbind
 * clears the fields, detaches every listener and may run only once.
 */
package com.teldevia.passenger.module.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  /**
   * Each stored view exists only so that unbind can remove its listener; the fragment's own view
   * fields are cleared separately.
   */
  private View imgAvatarView;

  private View etNameView;

  private View imageViewBackView;

  private View tvHeadView;

  private View llSexView;

  private View llPhoneView;

  private View textViewSaveView;

  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two only display data, so each is looked up and cast in one step with no listener.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Views bound only to the click method are stored here for unbind and never assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onClick'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head, "method 'onClick'");
    tvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_save, "method 'onClick'");
    textViewSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.etName = null;
    target.tvSex = null;
    target.tvPhone = null;

    // Removing the listeners stops the old views from holding the fragment through the anonymous
    // listener classes.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    etNameView.setOnClickListener(null);
    etNameView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    tvHeadView.setOnClickListener(null);
    tvHeadView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    textViewSaveView.setOnClickListener(null);
    textViewSaveView = null;
  }
}
