// Stand-in for the maker's upgrade library (com.jx.global.upgrade), which no registry serves: its
// file helper, only what app.core.UpgradeHttpService calls.
package com.jx.global.upgrade.utils;

import java.io.File;

public final class UpgradeFileUtils {
    private UpgradeFileUtils() {
    }

    /**
     * Null for a null or blank path.
     */
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }
}
