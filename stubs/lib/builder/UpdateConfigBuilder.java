// Stand-in for the version-update library's notification settings (AllenVersionChecker-style).
package builder;

/**
 * Stand-in for the version-update library's notification settings (AllenVersionChecker's
 * NotificationBuilder): icon, title, downloading text, sound and progress of the download
 * notification.
 */
public class UpdateConfigBuilder {
    private int iconRes;
    private String title;
    private String content;
    private boolean ringtone;
    private boolean showProgress = true;

    public static UpdateConfigBuilder create() {
        return new UpdateConfigBuilder();
    }

    public UpdateConfigBuilder setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /** The "updater" spelling of setIcon. */
    public UpdateConfigBuilder setIconRes(int iconRes) {
        return setIcon(iconRes);
    }

    public UpdateConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The text shown while downloading. */
    public UpdateConfigBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /** The "updater" spelling of setContent. */
    public UpdateConfigBuilder setDownloadingText(String text) {
        return setContent(text);
    }

    /** Whether the notification plays the default sound. */
    public UpdateConfigBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public UpdateConfigBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isRingtone() {
        return ringtone;
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
