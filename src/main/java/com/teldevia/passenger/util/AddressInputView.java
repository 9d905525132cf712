/*
 * Builds the address search bar from view_address_input and turns its widgets into calls on one
 * OnActionListener. City taps, cancel taps and each text change reach the listener once it is set.
 * The clear button only empties the field, which the text watcher then reports as onClear. City
 * tapping is gated by cityClickable, which setCity and setClick keep in step with the view's
 * enabled state. The spinner and the icon appear only when the owner asks for them.
 */
package com.teldevia.passenger.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldevia.passenger.R;

/**
 * Search bar of the address screen: the city (tap to change it), the keyword field with a clear
 * button and a loading spinner, and a cancel button. Typing searches on every change; emptying
 * the field reports onClear instead.
 */
public class AddressInputView extends LinearLayout {

    /**
     * All widgets are bound once in the constructor from the inflated layout.
     */
    private final TextView cityView;
    private final ImageView iconView;
    private final EditText inputView;
    private final ProgressBar loadingView;
    private final ImageView clearView;
    private OnActionListener listener;
    /**
     * Starts true, so the city can be tapped before setCity is called.
     */
    private boolean cityClickable = true;

    public AddressInputView(Context context) {
        this(context, null);
    }

    public AddressInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot is true, so the layout's children go directly into this horizontal
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_address_input, this, true);
        cityView = findViewById(R.id.view_address_city);
        iconView = findViewById(R.id.view_address_icon);
        inputView = findViewById(R.id.view_address_input);
        loadingView = findViewById(R.id.view_address_loading);
        clearView = findViewById(R.id.view_address_clear);

        cityView.setOnClickListener(v -> {
            // Taps before setOnActionListener are ignored.
            if (cityClickable && listener != null) {
                listener.onCityClick();
            }
        });
        // Emptying the field fires afterTextChanged, which hides this button and calls onClear.
        clearView.setOnClickListener(v -> inputView.setText(""));
        findViewById(R.id.view_address_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed. "  " counts as empty and reports onClear, while " park " is
                // searched as "park".
                String value = s.toString().trim();
                // Visibility is updated before the listener check, so the clear button works even
                // with no listener.
                clearView.setVisibility(value.isEmpty() ? GONE : VISIBLE);
                if (listener == null) {
                    return;
                }
                if (value.isEmpty()) {
                    listener.onClear();
                } else {
                    // There is no debounce: typing "abc" calls onSearch three times, with "a",
                    // "ab" and "abc".
                    listener.onSearch(value);
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public String getCity() {
        return cityView.getText().toString();
    }

    /**
     * Shows the city; enable says whether tapping it may change the city.
     */
    public void setCity(String city, boolean enable) {
        cityView.setText(city);
        setClick(enable);
    }

    /**
     * Whether tapping the city opens the city picker.
     */
    public void setClick(boolean clickable) {
        cityClickable = clickable;
        // The flag is also checked in the click handler, alongside setEnabled.
        cityView.setEnabled(clickable);
    }

    public void setHint(int hintRes) {
        inputView.setHint(hintRes);
    }

    /**
     * The flag or place icon in front of the field.
     */
    public void setImgIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        // This class never hides the icon again once it is set.
        iconView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public interface OnActionListener {
        void onCityClick();

        void onClear();

        void onSearch(String value);

        void onCancel();
    }
}
