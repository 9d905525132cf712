// Stand-in for ARouter's launcher.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter's launcher (arouter-api, which can't start on the JVM: its init scans the
 * APK's dex files). build(path) makes a Postcard for the path's group, the path's first segment;
 * Postcard.navigation() resolves it through the generated ARouter$$Group$$&lt;group&gt; tables that
 * the app holds. No init is needed.
 */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** A postcard for "/group/name"; the group is the first segment. */
    public Postcard build(String path) {
        if (path == null || path.trim().isEmpty()) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path, extractGroup(path));
    }

    /** "/express/home" gives "express"; a path without a group gives null. */
    private static String extractGroup(String path) {
        if (!path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        return end > 1 ? path.substring(1, end) : null;
    }
}
