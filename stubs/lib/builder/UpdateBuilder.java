// Stand-in for the version-update library's builder under its "updater" spelling (AllenVersionChecker-style).
package builder;

import android.content.Context;

import checker.UpdateManager;

/**
 * Stand-in for the version-update library's builder under its "updater" spelling (the one
 * UpdateManager.create gives): the same builder as DownloadBuilder, its notification settings
 * taken by setConfigBuilder and started by check.
 */
public class UpdateBuilder extends DownloadBuilder {

    public UpdateBuilder(UpdateManager manager, UpdateInfo info) {
        super(manager, info);
    }

    public UpdateBuilder setConfigBuilder(UpdateConfigBuilder config) {
        setNotificationConfig(config);
        return this;
    }

    /** Asks (unless silent), then downloads: DownloadBuilder.execute. */
    public void check(Context context) {
        execute(context);
    }
}
