/*
 * Builds a two-button confirmation dialog on BaseDialog from the dialog_two_selector layout, sized
 * from the screen width. The constructor fills the title, message and button labels once. The
 * overridden setters later relabel the buttons or attach click listeners, and each returns the
 * dialog so calls can be chained.
 */
package com.teldevia.passenger.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldevia.passenger.R;

import util.DensityUtil;
import dialog.BaseDialog;

public class ConfirmDialog2 extends BaseDialog {
    public ConfirmDialog2(Context context, String title,
                          String message) {
        // Null button labels leave the layout's own texts on both buttons.
        this(context, title, message, null, null);
    }

    public ConfirmDialog2(Context context, String title,
                          String message, String cancelButton, String confirmButton) {
        super(context, R.layout.dialog_two_selector);
        setWidth((int) (DensityUtil.getScreenWidth(context) * 0.8));
        // Height is also taken from the screen width, so on a screen 1080 pixels wide the dialog
        // is 864 by 540 pixels.
        setHeight((int) (DensityUtil.getScreenWidth(context) * 0.5));

        // An empty or null title hides its view entirely instead of leaving a blank row; the
        // message view below follows the same rule.
        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            setText(R.id.dialog_title, title);
        }

        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            setText(R.id.dialog_content, message);
        }
        if (!TextUtils.isEmpty(cancelButton)) {
            setText(R.id.dialog_cancel_button, cancelButton);
        }
        if (!TextUtils.isEmpty(confirmButton)) {
            setText(R.id.dialog_confirm_button, confirmButton);
        }
    }

    @Override
    public BaseDialog setCancelListener(OnDialogButtonListener cancelListener) {
        setOnClickListener(R.id.dialog_cancel_button, cancelListener);
        return this;
    }

    @Override
    public BaseDialog setCancelText(String cancelText) {
        setText(R.id.dialog_cancel_button, cancelText);
        return this;
    }

    @Override
    public BaseDialog setConfirmListener(OnDialogButtonListener confirmListener) {
        setOnClickListener(R.id.dialog_confirm_button, confirmListener);
        return this;
    }

    @Override
    public BaseDialog setConfirmText(String confirmText) {
        setText(R.id.dialog_confirm_button, confirmText);
        return this;
    }
}
