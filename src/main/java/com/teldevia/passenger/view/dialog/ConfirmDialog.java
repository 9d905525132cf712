/*
 * Builds a confirm dialog from the dialog_confirm layout, hiding the title or content view when
 * its text is empty and keeping the layout's button label when confirmText is empty.
 */
package com.teldevia.passenger.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldevia.passenger.R;

import dialog.BaseDialog;
import util.DensityUtil;

public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, String title, String content, String confirmText) {
        super(context, R.layout.dialog_confirm);
        setWidth((int) (DensityUtil.getScreenWidth(context) * 0.8));
        // Height is also derived from screen width: a 1080 px wide screen gives an 864 by 540
        // dialog.
        setHeight((int) (DensityUtil.getScreenWidth(context) * 0.5));

        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            setText(R.id.dialog_title, title);
        }
        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            setText(R.id.dialog_content, content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            setText(R.id.dialog_confirm_button, confirmText);
        }
    }

    @Override
    public BaseDialog setConfirmListener(BaseDialog.OnDialogButtonListener listener) {
        // Only the confirm button gets the listener; the same dialog is returned for chaining.
        setOnClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }
}
