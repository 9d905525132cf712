/*
 * Shows a bottom sheet with male, female and cancel options. build inflates dialog_sex, anchors
 * the window bottom-left at full display width, preselects male and wires the clicks, so it must
 * run before setSex or show. Tapping an option calls its listener, moves the selection to it and
 * dismisses the sheet; cancel only dismisses.
 */
package com.teldevia.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldevia.passenger.R;

public class SexSelectorDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    /**
     * The default display is read once in the constructor; build uses its width as the sheet's
     * minimum width.
     */
    private Display display;

    private SelectListener onMaleListener;
    private SelectListener onFemaleListener;

    private TextView maleView;
    private TextView femaleView;

    public SexSelectorDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    public SexSelectorDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.alert_dialog_light);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        // A touch outside the sheet does not close it; only an option or cancel does.
        dialog.setCanceledOnTouchOutside(false);

        maleView = view.findViewById(R.id.tv_male);
        // Male starts selected; call setSex after build to show another initial choice.
        maleView.setSelected(true);
        maleView.setOnClickListener(this);
        femaleView = view.findViewById(R.id.tv_female);
        femaleView.setOnClickListener(this);
        TextView cancelButton = view.findViewById(R.id.tv_cancel);
        // Cancel dismisses the sheet without changing the selection or calling a listener.
        cancelButton.setOnClickListener((v) -> onCancelClick(v));
        return this;
    }

    public SexSelectorDialog setOnFemaleListener(SelectListener onFemaleListener) {
        this.onFemaleListener = onFemaleListener;
        return this;
    }

    public SexSelectorDialog setOnMaleListener(SelectListener onMaleListener) {
        this.onMaleListener = onMaleListener;
        return this;
    }

    // 1 selects male, 2 selects female
    public SexSelectorDialog setSex(int sex) {
        // Any value other than 1 or 2 leaves the current selection unchanged.
        if (sex == 1) {
            maleView.setSelected(true);
            femaleView.setSelected(false);
        } else if (sex == 2) {
            maleView.setSelected(false);
            femaleView.setSelected(true);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each option's listener is called directly, so both must be set before the user can tap.
        // The highlight moves after the callback, just before the dismiss.
        switch (v.getId()) {
            case R.id.tv_male:
                onMaleListener.onSelected();

                maleView.setSelected(true);
                femaleView.setSelected(false);
                break;
            case R.id.tv_female:
                onFemaleListener.onSelected();

                maleView.setSelected(false);
                femaleView.setSelected(true);
                break;
            default:
                // Clicks from any other view return without dismissing.
                return;
        }
        dialog.dismiss();
    }

    public interface SelectListener {
        void onSelected();
    }
}
