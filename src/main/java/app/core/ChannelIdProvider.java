package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel the build was made for, from the manifest's meta-data "CHANNEL".
 */
public final class ChannelIdProvider {
    private ChannelIdProvider() {
    }

    /**
     * Null when the manifest names no channel or cannot be read.
     */
    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object channel = info.metaData.get("CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
