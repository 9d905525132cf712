/*
 * Keeps the end-side compound drawable in step with focus and text, and turns a release over that
 * drawable into clearing the field. Every constructor ends in init, which loads and sizes the
 * icon, hooks a text watcher and sets the first state. updateClearIcon then runs after each text
 * change and each focus change. onTouchEvent checks by identity whether the end slot holds the
 * icon, so a release clears only while the icon is shown.
 */
package com.teldevia.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit field with a clear button at its end, shown while the field has focus and text; a tap on
 * the button empties the field.
 */
public class MyEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // If the platform icon cannot be loaded, clearIcon stays null, every later step skips the
        // icon, and the field acts as a plain edit field.
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // The icon is a square the height of the text size, e.g. 42.4px text gives 42px.
            // setCompoundDrawables uses these bounds as they are, so they must be set before the
            // icon is first shown.
            int size = Math.round(getTextSize());
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state; a field without focus or text shows no icon.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are passed back unchanged, so only the end slot
        // (index 2) is replaced.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearIcon && clearIcon != null) {
            // The touch counts as a tap on the button when it lands in the area right of the text.
            int left = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            // With width 600, right padding 24 and a 42px icon, the edge is 534, so any release at
            // x of 534 or more clears the field.
            if (event.getX() >= left) {
                // The text watcher then runs updateClearIcon, which hides the icon because the
                // text is now empty.
                setText("");
                // The release is consumed here and is not passed to the base class.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
