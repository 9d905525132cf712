/*
 * Wraps a one-wheel picker for choosing a single string from a list. setItems stores the list and
 * the default index, and show pushes both into wheel 0 before displaying it, so setItems must come
 * before show. On confirm, the listener receives the chosen index and the string at that index.
 */
package com.teldevia.passenger.view.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import picker.WheelPickerDialog;
import picker.WheelPickerDialog.PickerConfig;
import picker.WheelPickerDialog.PickerConfig.PickerConfigBuilder;
import picker.WheelPickerDialog.PickerListener;

public class OptionPickerDialog {
    private List<String> items = new ArrayList<>();
    private int[] selectedIndex = new int[1];

    private WheelPickerDialog picker;

    public OptionPickerDialog(Context context, String title, final OnItemSelectedListener listener) {
        // one wheel
        PickerConfig config = new PickerConfigBuilder(1, title).build();
        PickerListener pickerListener = new PickerListener() {
            @Override
            public void onScrolled(int position, int newValue, WheelPickerDialog dialog) {

            }

            @Override
            public void onConfirm(int[] values) {
                // values[0] indexes the list that show gave to the wheel, so the items must not be
                // replaced while the picker is open.
                listener.onItemSelected(values[0], items.get(values[0]));
            }

            @Override
            public void onCancel() {

            }
        };
        picker = new WheelPickerDialog(context, config, pickerListener);
    }

    public OptionPickerDialog setItems(List<String> items, int defaultIndex) {
        if (this.items != null) {
            this.items = items;
        }
        // The default index is a position in the list; show uses it as the wheel's starting
        // selection.
        selectedIndex[0] = defaultIndex;
        return this;
    }

    public OptionPickerDialog show() {
        picker.setItems(0, items, selectedIndex != null ? selectedIndex[0] : 0);
        picker.show();
        return this;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
