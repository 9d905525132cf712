/*
 * Shows a three-wheel picker for a day, an hour and a ten-minute slot, starting no earlier than
 * the later of a given minimum time and the next ten-minute mark plus twenty minutes.
 * selectedIndexes holds absolute values (day offset from today, hour, minute divided by ten),
 * while the wheels list only allowed values. resolveValue turns a wheel position into an absolute
 * value, and updateItems rebuilds a wheel's labels from the stored values. Scrolling one wheel
 * refreshes every wheel to its right, and confirming applies the chosen values to the current time
 * and reports epoch milliseconds.
 */
package com.teldevia.passenger.view.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import picker.WheelPickerDialog;
import picker.WheelPickerDialog.PickerConfig;
import picker.WheelPickerDialog.PickerConfig.PickerConfigBuilder;
import picker.WheelPickerDialog.PickerListener;

public class DateTimePickerDialog {
    private Calendar now;
    private int[] selectedIndexes = new int[3];
    private List<String> dayItems;
    private List<String> hourItems;
    private List<String> minuteItems;
    private WheelPickerDialog picker;

    /**
     * Set to 1 when the earliest slot falls on the next calendar day; the day wheel then has no
     * entry for today, and every day position is shifted by one.
     */
    private int tomorrowFlag;
    private int startHour;
    private int startMinute;

    public DateTimePickerDialog(Context context, String title, long minTime,
                                final OnTimeSelectedListener listener) {
        // three wheels: day, hour, minute
        PickerConfig config = new PickerConfigBuilder(3, title).build();
        PickerListener pickerListener = new PickerListener() {
            @Override
            public void onScrolled(int position, int newValue, WheelPickerDialog dialog) {
                // The absolute value is stored before the later wheels are rebuilt, because their
                // ranges depend on the day and hour chosen.
                selectedIndexes[position] = resolveValue(position, newValue);
                for (int i = position + 1; i < 3; i++) {
                    updateItems(i);
                }
            }

            @Override
            public void onConfirm(int[] values) {
                if (listener != null) {
                    Calendar c = (Calendar) now.clone();
                    c.add(Calendar.DAY_OF_YEAR, resolveValue(0, values[0]));
                    c.set(Calendar.HOUR_OF_DAY, resolveValue(1, values[1]));
                    // Minute values count ten-minute steps, so a resolved 3 becomes minute 30;
                    // seconds and milliseconds keep their values from the time the dialog was
                    // built.
                    c.set(Calendar.MINUTE, resolveValue(2, values[2]) * 10);
                    listener.onTimeSelected(c.getTimeInMillis());
                }
            }

            @Override
            public void onCancel() {

            }
        };

        picker = new WheelPickerDialog(context, config, pickerListener);

        now = Calendar.getInstance();

        Date now = new Date(System.currentTimeMillis());
        // The local Date hides the Calendar field, so the code uses this.now for today. At 14:23
        // this gives (2 + 1 + 2) * 10 = 50, so 14:50. At 23:55 it gives 80 minutes, which rolls
        // over to 00:20 of the next day.
        now.setMinutes((now.getMinutes() / 10 + (now.getMinutes() % 10 == 0 ? 0 : 1) + 2) * 10);
        long startTime = now.getTime();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime);
        if (this.now.get(Calendar.DAY_OF_MONTH) != c.get(Calendar.DAY_OF_MONTH)) {
            tomorrowFlag = 1;
        }

        startHour = c.get(Calendar.HOUR_OF_DAY);
        // startHour and startMinute describe the earliest slot, before the minTime clamp below,
        // and they bound the hour and minute wheels on the first available day.
        startMinute = c.get(Calendar.MINUTE) / 10;

        // 是否已经过时
        startTime = minTime < startTime ? startTime : minTime;
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(startTime);

        selectedIndexes[0] = c2.get(Calendar.DAY_OF_WEEK) - this.now.get(Calendar.DAY_OF_WEEK);
        // The weekday difference is wrapped into 0..6; for example, Saturday (7) to Sunday (1)
        // gives (1 - 7 + 7) % 7 = 1.
        selectedIndexes[0] = (selectedIndexes[0] + 7) % 7;

        selectedIndexes[1] = c2.get(Calendar.HOUR_OF_DAY);
        selectedIndexes[2] = c2.get(Calendar.MINUTE) / 10;

        dayItems = new ArrayList<>();
        hourItems = new ArrayList<>();
        minuteItems = new ArrayList<>();
        updateItems(0);
        updateItems(1);
        updateItems(2);
    }

    /**
     * Hour and minute wheels are offset only while the chosen day, and for minutes also the chosen
     * hour, is the first available one. For example, with startHour 15 on that day, hour index 2
     * maps to 17.
     */
    private int resolveValue(int position, int newValue) {
        if (position == 0) {
            return newValue + tomorrowFlag;
        } else if (position == 1) {
            // 今天
            return newValue + (selectedIndexes[0] == tomorrowFlag ? startHour : 0);
        } else if (position == 2) {
            return newValue + (selectedIndexes[0] == tomorrowFlag
                    && selectedIndexes[1] == startHour ? startMinute : 0);
        }
        return 0;
    }

    private void updateItems(int index) {
        if (index == 0) {
            // Labels are rebuilt only when the list has the wrong size: two entries when today
            // cannot be booked, otherwise three.
            if (tomorrowFlag == 1 && dayItems.size() != 2) {
                dayItems.clear();
                dayItems.add("明天");
                dayItems.add("后天");
            } else if (dayItems.size() != 3) {
                dayItems.clear();
                dayItems.add("今天");
                dayItems.add("明天");
                dayItems.add("后天");
            }
            int selectedIndex = Math.max(selectedIndexes[0] - tomorrowFlag, 0);
            picker.setItems(index, dayItems, selectedIndex);
        } else if (index == 1) {
            int selectedIndex;
            // Being at or before tomorrowFlag means the first available day, where hours start at
            // startHour. A list that already has the right size returns early, so the wheel keeps
            // its position.
            if (selectedIndexes[0] <= tomorrowFlag) {
                // now or tomorrow
                if (hourItems.size() != (24 - startHour)) {
                    hourItems.clear();
                    for (int i = startHour; i < 24; i++) {
                        hourItems.add(i + "点");
                    }
                } else {
                    return;
                }
                // A stored hour earlier than the first allowed hour is raised; for example, 9 with
                // startHour 15 becomes 15, at wheel position 0.
                selectedIndexes[1] = Math.max(selectedIndexes[1], startHour);
                selectedIndex = selectedIndexes[1] - startHour;
            } else {
                if (hourItems.size() != 24) {
                    hourItems.clear();
                    for (int i = 0; i < 24; i++) {
                        hourItems.add(i + "点");
                    }
                } else {
                    return;
                }
                selectedIndex = selectedIndexes[1];
            }
            picker.setItems(index, hourItems, selectedIndex);
        } else if (index == 2) {
            int selectedIndex;
            // Minutes are cut only on the first day at or before startHour; later hours offer all
            // six slots.
            if (selectedIndexes[0] <= tomorrowFlag && selectedIndexes[1] <= startHour) {
                if (minuteItems.size() != (6 - startMinute)) {
                    minuteItems.clear();
                    for (int i = startMinute; i < 6; i++) {
                        minuteItems.add(i + "0分");
                    }
                } else {
                    return;
                }
                selectedIndex = Math.max(selectedIndexes[2] - startMinute, 0);
            } else {
                if (minuteItems.size() != 6) {
                    minuteItems.clear();
                    for (int i = 0; i < 6; i++) {
                        minuteItems.add(i + "0分");
                    }
                } else {
                    return;
                }
                selectedIndex = selectedIndexes[2];
            }
            picker.setItems(index, minuteItems, selectedIndex);
        }
    }

    public void show() {
        picker.show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long time);
    }
}
