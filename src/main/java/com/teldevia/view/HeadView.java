package com.teldevia.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.passenger.R;

import font.IconFont;
import util.IconBuilder;

/**
 * Title bar of a screen: a back button on the left, the title in the middle, and on the right an
 * optional text button (tx_head_right) or icon button (img_head_right), set in the layout with
 * app:head_title, app:head_right_text, app:head_right_icon and app:head_show_back.
 * The back button works like the system back key.
 */
public class HeadView extends RelativeLayout {

    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightIcon;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_head, this, true);
        ImageView back = findViewById(R.id.view_head_back);
        titleView = findViewById(R.id.view_head_title);
        rightText = findViewById(R.id.tx_head_right);
        rightIcon = findViewById(R.id.img_head_right);

        IconBuilder.create(true, IconFont.IconName.txi_nav_icon_back)
                .size(16).color(R.color.icon_main_press)
                .normal(IconFont.IconName.txi_nav_icon_back)
                .size(16).color(R.color.icon_main)
                .into(back);
        back.setOnClickListener(this::onBackClick);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView, defStyleAttr, 0);
        try {
            setTitle(a.getString(R.styleable.HeadView_head_title));
            String right = a.getString(R.styleable.HeadView_head_right_text);
            if (!TextUtils.isEmpty(right)) {
                rightText.setText(right);
                rightText.setVisibility(VISIBLE);
            }
            Drawable icon = a.getDrawable(R.styleable.HeadView_head_right_icon);
            if (icon != null) {
                rightIcon.setImageDrawable(icon);
                rightIcon.setVisibility(VISIBLE);
            }
            back.setVisibility(a.getBoolean(R.styleable.HeadView_head_show_back, true) ? VISIBLE : GONE);
        } finally {
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Goes back in the hosting activity: pops its fragment back stack or finishes it.
     */
    private void onBackClick(View view) {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
