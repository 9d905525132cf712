// Stand-in for ShareSDK's Platform.
package cn.sharesdk.framework;

import java.util.HashMap;

import libstub.MainThread;

/**
 * Stand-in for ShareSDK's Platform (not served here; sharing goes app-to-app). share() hands the
 * parameters over and reports back through the listener the app set: onComplete on the main
 * thread with the action ACTION_SHARE and the shared parameters as the result.
 */
public abstract class Platform {
    /** Share type: a web page link (url, title, text, image). */
    public static final int SHARE_WEBPAGE = 4;
    /** The action a share reports. */
    public static final int ACTION_SHARE = 9;

    private volatile PlatformActionListener listener;

    protected Platform() {
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void share(ShareParams params) {
        final HashMap<String, Object> result = new HashMap<>(params.toMap());
        result.put("platform", getName());
        MainThread.post(() -> {
            PlatformActionListener l = listener;
            if (l != null) {
                l.onComplete(Platform.this, ACTION_SHARE, result);
            }
        });
    }

    /** What to share: title, text, link and image, by ShareSDK's keys. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }
}
