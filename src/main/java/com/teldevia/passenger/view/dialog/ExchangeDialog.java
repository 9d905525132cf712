/*
 * Shows a dialog with an image, a message and one button, and a touch outside does not close it.
 * build inflates dialog_exchange and wires the views, so it must run before show. The button
 * dismisses the dialog and then calls the listener, if one is set.
 */
package com.teldevia.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.passenger.R;

public class ExchangeDialog {
    private Context context;
    private Dialog dialog;
    private OnConfirmListener listener;

    private ImageView imageView;
    private TextView messageView;
    private TextView confirmButton;

    public ExchangeDialog(Context context) {
        this.context = context;
    }

    public ExchangeDialog build(int image, String message) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_exchange, null);
        dialog = new Dialog(context, R.style.CustomizeDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);

        imageView = dialog.findViewById(R.id.img_exchange);
        messageView = dialog.findViewById(R.id.tv_exchange);
        confirmButton = dialog.findViewById(R.id.btn_exchange);

        // image is a drawable resource id used as the view's background.
        imageView.setBackgroundResource(image);
        messageView.setText(message);
        // The listener field is read when the button is clicked, so setListener may be called
        // before or after build.
        confirmButton.setOnClickListener(v -> {
            dialog.dismiss();

            if (listener != null) {
                listener.onConfirm();
            }
        });
        return this;
    }

    public ExchangeDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ExchangeDialog show() {
        dialog.show();
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
