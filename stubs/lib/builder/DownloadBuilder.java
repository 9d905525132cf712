// Stand-in for the version-update library's download builder (AllenVersionChecker-style).
package builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.DialogCreator;
import checker.UpdateManager;

/**
 * Stand-in for the version-update library's download builder (AllenVersionChecker's
 * DownloadBuilder). execute() shows the update prompt (the app's DialogCreator dialog, else a
 * plain one); its commit button (id versionchecklib_version_dialog_commit) starts the download and
 * its cancel button (versionchecklib_version_dialog_cancel) closes it. A silent builder downloads at
 * once. The download is a plain HTTP GET of the download URL into the download path (the app's
 * cache by default), named by the URL's last segment; an existing file is kept unless
 * forceRedownload. A notification shows the progress when enabled.
 */
public class DownloadBuilder {

    private static final String TAG = "UpdateManager";
    private static final String CHANNEL_ID = "version_update";
    private static final int NOTIFICATION_ID = 0x7E5;

    private final UpdateManager manager;
    private final UpdateInfo info;
    private DialogCreator dialogCreator;
    private boolean silent;
    private boolean forceRedownload;
    private boolean showNotification = true;
    private UpdateConfigBuilder notificationConfig = UpdateConfigBuilder.create();
    private String downloadPath;
    private volatile boolean cancelled;
    private volatile File downloadedFile;
    private Dialog dialog;

    public DownloadBuilder(UpdateManager manager, UpdateInfo info) {
        this.manager = manager;
        this.info = info;
    }

    public DownloadBuilder setDialogCreator(DialogCreator creator) {
        this.dialogCreator = creator;
        return this;
    }

    /** Download without asking first. */
    public DownloadBuilder setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /** Download again even when the file is already there. */
    public DownloadBuilder setForceRedownload(boolean force) {
        this.forceRedownload = force;
        return this;
    }

    public DownloadBuilder setNotificationConfig(UpdateConfigBuilder config) {
        this.notificationConfig = config;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    /** The directory the file is saved in. */
    public DownloadBuilder setDownloadPath(String path) {
        this.downloadPath = path;
        return this;
    }

    public UpdateInfo getUpdateInfo() {
        return info;
    }

    /** The file once a download has finished, else null. */
    public File getDownloadedFile() {
        return downloadedFile;
    }

    /** The prompt while it is open, else null. */
    public Dialog getDialog() {
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Asks (unless silent), then downloads. Call on the main thread with an Activity context. */
    public void execute(Context context) {
        cancelled = false;
        manager.register(this);
        if (silent) {
            download(context);
            return;
        }
        dialog = dialogCreator != null ? dialogCreator.create(context, info) : defaultDialog(context);
        View commit = findButton(dialog, context, "versionchecklib_version_dialog_commit");
        View cancel = findButton(dialog, context, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context);
            });
        } else if (dialogCreator != null) {
            Log.w(TAG, "the update dialog has no versionchecklib_version_dialog_commit button");
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.cancel());
        }
        dialog.show();
    }

    /** Stops a running download and closes the prompt. */
    public void cancel() {
        cancelled = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog defaultDialog(final Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(info.getTitle())
                .setMessage(info.getContent())
                .setPositiveButton("立即升级", (d, which) -> download(context))
                .setNegativeButton("取消", null)
                .create();
    }

    private static View findButton(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String url = info.getDownloadUrl();
        new Thread(() -> {
            try {
                File file = fetch(app, url);
                // After a download the stub only stores the file and announces it in the
                // notification, whereas the library goes on to open the system installer for the
                // downloaded APK; nothing here starts an install.
                downloadedFile = file;
                notifyProgress(app, 100, "下载完成");
                Log.i(TAG, "update downloaded to " + file);
            } catch (Exception e) {
                notifyProgress(app, -1, "下载失败");
                Log.w(TAG, "update download failed: " + e);
            }
        }, "update-download").start();
    }

    private File fetch(Context app, String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no download url");
        }
        File dir = downloadPath != null ? new File(downloadPath)
                : app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        if (target.isFile() && !forceRedownload) {
            return target;
        }
        File partial = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("download cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent >= lastPercent + 5) {
                        lastPercent = percent;
                        notifyProgress(app, percent, null);
                    }
                }
            }
        } catch (IOException e) {
            partial.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (target.exists() && !target.delete() || !partial.renameTo(target)) {
            throw new IOException("cannot move the download to " + target);
        }
        return target;
    }

    /** Shows the download's state: percent 0..100, or -1 for a failure; text overrides the config's. */
    private void notifyProgress(Context app, int percent, String text) {
        if (!showNotification) {
            return;
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本升级", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(app, CHANNEL_ID);
        } else {
            b = new Notification.Builder(app);
        }
        UpdateConfigBuilder c = notificationConfig;
        b.setSmallIcon(c.getIconRes() != 0 ? c.getIconRes() : android.R.drawable.stat_sys_download)
                .setContentTitle(c.getTitle() != null ? c.getTitle() : info.getTitle())
                .setContentText(text != null ? text : (c.getContent() != null ? c.getContent() : "") + " " + percent + "%")
                .setOnlyAlertOnce(true);
        if (c.isShowProgress() && percent >= 0 && percent < 100) {
            b.setProgress(100, percent, false);
        }
        if (c.isRingtone() && (percent == 100 || percent < 0)) {
            b.setDefaults(Notification.DEFAULT_SOUND);
        }
        nm.notify(NOTIFICATION_ID, b.build());
    }
}
