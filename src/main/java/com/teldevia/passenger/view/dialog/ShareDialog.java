/*
 * Shows a bottom share sheet and sends a title, text, link and image to social platforms through
 * ShareSDK, or to the SMS app. Callers construct it, call build to inflate menu_invite and wire
 * the clicks, call setShareContent to store the content and choose which entries are visible, then
 * call show. A platform tap calls shareTo, which fills ShareParams for that platform and starts
 * the share with this object as the result listener. onComplete, onCancel and onError then show
 * toasts, and onError passes its text through a Handler.
 */
package com.teldevia.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.tools.utils.BitmapHelper;
import com.teldevia.passenger.R;

import java.util.HashMap;

import common.AppHolder;

public class ShareDialog implements View.OnClickListener, PlatformActionListener {
    private Context context;
    private Dialog dialog;
    private Display display;

    private TextView titleView;
    private LinearLayout messageLayout;
    private LinearLayout circleLayout;
    private LinearLayout spaceLayout;

    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareImageUrl;

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the dialog, and the error toast is shown on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            AppHolder.getInstance().showToast(message);
        }
    };

    public ShareDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Decodes the drawable and saves it with BitmapHelper; any failure is swallowed and null is
     * returned, which leaves the share without a local image path.
     */
    private static String saveIconToFile(Context context, int resId) {
        Bitmap iconBmp = BitmapFactory.decodeResource(context.getResources(), resId);
        String iconPath = null;
        try {
            iconPath = BitmapHelper.saveBitmap(context, iconBmp);
        } catch (Throwable t) {
            // ignore
        }
        return iconPath;
    }

    private void shareTo(String platform) {
        // Runs on every share, before any ShareSDK call below.
        MobSDK.init(context);
        Platform.ShareParams sp = new Platform.ShareParams();
        // QZone gets no title but receives the link as its title URL and the app name as its site.
        // WeChat, Moments and Facebook are sent as a web page with the URL, and QQ gets the link
        // as its title URL. Every platform gets the text.
        if (!platform.equals(QZone.NAME)) {
            sp.setTitle(shareTitle);
        }
        sp.setText(shareText);
        if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME)
                || platform.equals(Facebook.NAME)) {
            sp.setUrl(shareUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        if (platform.equals(QQ.NAME) || platform.equals(QZone.NAME)) {
            sp.setTitleUrl(shareUrl);
        }
        if (platform.equals(QZone.NAME)) {
            sp.setSite(context.getResources().getString(R.string.app_name));
        }

        // With no image URL, the bundled share_icon is written to a file and its path is shared
        // instead.
        if (TextUtils.isEmpty(shareImageUrl)) {
            String iconPath = saveIconToFile(context, R.drawable.share_icon);
            sp.setImagePath(iconPath);
        } else {
            sp.setImageUrl(shareImageUrl);
        }

        Platform plat = ShareSDK.getPlatform(platform);
        // Results come back through this object's onComplete, onCancel and onError.
        plat.setPlatformActionListener(this);

        plat.share(sp);
    }

    public ShareDialog build() {
        View layout = LayoutInflater.from(context).inflate(R.layout.menu_invite, null);
        // A minimum width equal to the display width makes the sheet span the screen.
        layout.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.alert_dialog_light);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        // Unlike the sex selector, a touch outside closes this sheet.
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout wechatLayout = dialog.findViewById(R.id.ll_wechat);
        wechatLayout.setOnClickListener(this);
        circleLayout = dialog.findViewById(R.id.ll_circle);
        circleLayout.setOnClickListener(this);
        LinearLayout qqLayout = dialog.findViewById(R.id.ll_qq);
        qqLayout.setOnClickListener(this);
        spaceLayout = dialog.findViewById(R.id.ll_space);
        spaceLayout.setOnClickListener(this);
        messageLayout = dialog.findViewById(R.id.ll_message);
        messageLayout.setOnClickListener(this);
        TextView cancelView = dialog.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        LinearLayout facebookLayout = dialog.findViewById(R.id.ll_facebook);
        facebookLayout.setOnClickListener(this);
        titleView = dialog.findViewById(R.id.tv_title);
        return this;
    }

    public ShareDialog setShareContent(boolean mode, String title, String text, String url,
                                       String imageUrl) {
        // build must have run first, since these layouts are assigned there. When mode is true,
        // the SMS entry shows and Moments and QZone are hidden; when it is false, only the SMS
        // entry is hidden and the others stay as laid out.
        if (mode) {
            messageLayout.setVisibility(View.VISIBLE);

            circleLayout.setVisibility(View.GONE);
            spaceLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.GONE);
        }

        this.shareTitle = title;
        this.shareText = text;
        this.shareUrl = url;
        this.shareImageUrl = imageUrl;
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        AppHolder.getInstance().showToast("分享取消");
    }

    @Override
    public void onClick(View v) {
        // Each platform case starts a share and then falls through to the dismiss below; cancel
        // only dismisses.
        String platform = null;
        switch (v.getId()) {
            case R.id.ll_wechat:
                platform = Wechat.NAME;
                shareTo(platform);
                break;
            case R.id.ll_circle:
                platform = WechatMoments.NAME;
                shareTo(platform);
                break;
            case R.id.ll_qq:
                platform = QQ.NAME;
                shareTo(platform);
                break;
            case R.id.ll_space:
                platform = QZone.NAME;
                shareTo(platform);
                break;
            case R.id.tv_cancel:
                break;
            case R.id.ll_message:
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                // The SMS body is the text and the URL joined by one space, so text Hi and url u
                // give "Hi u". This case returns without dismissing the sheet.
                String message = shareText + " " + shareUrl;
                intent.putExtra("sms_body", message);
                context.startActivity(intent);
                return;
            case R.id.ll_facebook:
                platform = Facebook.NAME;
                shareTo(platform);
                break;
            default:
                return;
        }

        dialog.dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        AppHolder.getInstance().showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The exception's simple class name is matched against the WeChat and QQ client errors to
        // choose the toast text.
        String simpleName = t.getClass().getSimpleName();
        Message msg = new Message();
        if ("WechatClientNotExistException".equals(simpleName)
                || "WechatTimelineNotSupportedException".equals(simpleName)
                || "WechatFavoriteNotSupportedException".equals(simpleName)) {
            msg.obj = "没有安装微信";
        } else if ("QQClientNotExistException".equals(simpleName)) {
            msg.obj = "没有安装QQ";
        } else {
            msg.obj = "分享失败";
        }
        // Any other error is reported with a generic failure text.
        handler.sendMessage(msg);
    }
}
