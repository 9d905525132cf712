// Stand-in for ShareSDK's entry point.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry point (not served here): the platform of a given NAME.
 */
public final class ShareSDK {

    private ShareSDK() {
    }

    /** A new platform for the name (Wechat.NAME, QQ.NAME, ...); null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        if (Facebook.NAME.equals(name)) return new Facebook();
        return null;
    }
}
