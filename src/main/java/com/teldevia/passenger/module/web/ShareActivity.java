/*
 * Shows a web page that can trigger native sharing. onCreate loads the intent's URL and registers
 * this activity with the WebView as "share", exposing wechat, friends, qq and spaceQ to page
 * JavaScript. Each of these parses a JSON payload into the share fields, then share() builds
 * platform-specific parameters for ShareSDK. Results return through the PlatformActionListener
 * methods as toasts.
 */
package com.teldevia.passenger.module.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.mob.MobSDK;
import com.mob.tools.utils.BitmapHelper;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.ShareEntity;
import com.teldevia.view.HeadView;

import inject.BaseWebActivity;

import java.util.HashMap;

import common.AppHolder;

public class ShareActivity extends BaseWebActivity implements PlatformActionListener {
    /**
     * Set by loadShareData and read by share(). They keep their previous values when a later
     * payload parses to null.
     */
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    /**
     * Created with the activity, so it delivers messages on the thread that built it. onError
     * posts through it rather than showing its toast directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String info = (String) msg.obj;
            AppHolder.getInstance().showToast(info);
        }
    };

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Decodes a drawable and saves it through BitmapHelper, returning the file path, or null if
     * saving throws.
     */
    private static String saveBitmapToFile(Context context, int icon) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                context.getResources(), icon);
        try {
            return BitmapHelper.saveBitmap(context, bitmap);
        } catch (Throwable e) {
            return null;
        }

    }

    private void share(String platformName) {
        MobSDK.init(this);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        String spaceName = QZone.NAME;
        String wxName = Wechat.NAME;
        // QZone alone gets no title. QQ and QZone carry the link as titleUrl, WeChat, Moments and
        // Facebook carry it as url with share type 4, and QZone also gets the app name as site.
        boolean shareTitle = !platformName.equals(spaceName);
        if (shareTitle) {
            shareParams.setTitle(title);
        }
        shareParams.setText(content);
        if (platformName.equals(wxName) || platformName.equals(WechatMoments.NAME) || platformName.equals(Facebook.NAME)) {
            shareParams.setUrl(url);
            shareParams.setShareType(4);
        }
        if (platformName.equals(QQ.NAME) || platformName.equals(spaceName)) {
            shareParams.setTitleUrl(url);
        }
        if (platformName.equals(spaceName)) {
            shareParams.setSite(getResources().getString(R.string.app_name));
        }

        // With no image URL, the bundled share icon is written to a file and shared by path; if
        // that save fails, the path is null.
        if (TextUtils.isEmpty(imageUrl)) {
            shareParams.setImagePath(saveBitmapToFile(this, R.drawable.share_icon));
        } else {
            shareParams.setImageUrl(imageUrl);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);// 设置分享事件回调
        platform.share(shareParams);
    }

    private void loadShareData(String data) {
        ShareEntity entity = JSON.parseObject(data, ShareEntity.class);
        // On a null parse the calling method still shares, using the previous payload's fields.
        if (entity == null) {
            return;
        }
        title = entity.getLinkTitle();
        content = entity.getLinkContent();
        url = entity.getLinkUrl();
        imageUrl = entity.getLinkImg();
    }

    /**
     * Reached from page JavaScript as share.wechat(json); the other three methods work the same
     * way for their platforms.
     */
    @JavascriptInterface
    public void wechat(String data) {
        loadShareData(data);
        share(Wechat.NAME);
    }

    @JavascriptInterface
    public void friends(String data) {
        loadShareData(data);
        share(WechatMoments.NAME);
    }

    @JavascriptInterface
    public void qq(String data) {
        loadShareData(data);
        share(QQ.NAME);
    }

    @JavascriptInterface
    public void spaceQ(String data) {
        loadShareData(data);
        share(QZone.NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);

        ButterKnife.bind(this);

        pageUrl = getIntent().getStringExtra("url");
        Logger.log(pageUrl);
        loadUrl();
        setupWebView();
        webView.addJavascriptInterface(this, "share");
        setOnTitleListener(new OnTitleListener() {
            @Override
            public void onTitleChanged(String title) {
                mHeadView.setTitle(title);
            }
        });
    }


    @Override
    public void onCancel(Platform platform, int i) {
        AppHolder.getInstance().showToast("分享取消");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        AppHolder.getInstance().showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors are matched by exception class name. WeChat's missing-client and unsupported
        // cases, and QQ's missing client, get their own messages, and anything else gets a generic
        // failure.
        String name = throwable.getClass().getSimpleName();
        Message message = new Message();
        if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name) || "WechatFavoriteNotSupportedException".equals(name)) {
            message.obj = "没有安装微信";
        } else if ("QQClientNotExistException".equals(name)) {
            message.obj = "没有安装QQ";
        } else {
            message.obj = "分享失败";
        }
        handler.sendMessage(message);
    }
}
