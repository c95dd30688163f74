/*
 * Resolves the distribution channel once, from ChannelIdProvider with the app context, and caches
 * it in a static field. It falls back to defaultChannel when the read gives null or empty text.
 */
package app.core;

import android.text.TextUtils;

public class ChannelConfig {

    public static String channel;

    public static String defaultChannel = "official";

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }

        channel = ChannelIdProvider.readChannel(AppContextHolder.getAppContext());

        if (TextUtils.isEmpty(channel)) {
            channel = defaultChannel;
        }

        return channel;
    }

    public static boolean isGoogleChannel() {
        return "google".equals(channel);
    }
}
