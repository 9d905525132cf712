// Stand-in for the version-update library's update info (AllenVersionChecker-style).
package builder;

/**
 * Stand-in for the version-update library's update info (AllenVersionChecker's UIData): the title,
 * text and download URL of a new version.
 */
public class UpdateInfo {
    private String title;
    private String content;
    private String downloadUrl;

    public static UpdateInfo create() {
        return new UpdateInfo();
    }

    public UpdateInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UpdateInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UpdateInfo setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /** The "updater" spelling of setDownloadUrl. */
    public UpdateInfo setUrl(String url) {
        return setDownloadUrl(url);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
