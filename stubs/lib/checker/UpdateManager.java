// Stand-in for the version-update library's entry point (AllenVersionChecker-style).
package checker;

import java.util.ArrayList;
import java.util.List;

import builder.DownloadBuilder;
import builder.UpdateBuilder;
import builder.UpdateInfo;

/**
 * Stand-in for the version-update library's entry point (AllenVersionChecker): makes builders for
 * an update and cancels every prompt and download it started.
 */
public final class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private final List<DownloadBuilder> running = new ArrayList<>();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder newBuilder(UpdateInfo info) {
        return new DownloadBuilder(this, info);
    }

    /** The "updater" spelling of newBuilder. */
    public UpdateBuilder create(UpdateInfo info) {
        return new UpdateBuilder(this, info);
    }

    /** Closes open prompts and stops running downloads. */
    public synchronized void cancelAll() {
        for (DownloadBuilder builder : running) {
            builder.cancel();
        }
        running.clear();
    }

    /** Called by a builder when it starts, so cancelAll reaches it. */
    public synchronized void register(DownloadBuilder builder) {
        if (!running.contains(builder)) {
            running.add(builder);
        }
    }
}
