/*
 * Shows a web page in a screen with a header. start or startWithTitle put the page type, URL and
 * an optional title in the intent. onCreate reads them back, sets the header title and hands the
 * URL to the inherited web loading.
 */
package com.teldevia.passenger.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.view.HeadView;

import inject.BaseWebActivity;

import app.ride.AgreementPage;

public class H5Activity extends BaseWebActivity {
    @BindView(R.id.head_view)
    HeadView headView;

    public static void start(Context context, AgreementPage type, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("H5_TYPE", type);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Same as start but also passes a header title, which onCreate prefers over the page type.
     */
    public static void startWithTitle(Context context, AgreementPage type, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("H5_TYPE", type);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);

        ButterKnife.bind(this);

        AgreementPage type = (AgreementPage) getIntent().getSerializableExtra("H5_TYPE");

        String title = getIntent().getStringExtra("TITLE");
        // A non-empty title wins over the page type. One longer than 10 characters is cut to its
        // first 10 plus "...", so a 14-character title shows as 13 characters.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            headView.setTitle(title);
        } else {
            // With no title extra, or an empty one, the header shows the page type's toString().
            headView.setTitle(type.toString());
        }

        pageUrl = getIntent().getStringExtra("URL");
        Logger.log(pageUrl);
        loadUrl();
        setupWebView();
    }
}
