/*
 * Registers a notification channel whose name and optional description come from string resources.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

@SuppressLint({"InlinedApi"})
public final class NotificationChannelHelper {
    public static void createChannel(Context context, String channelId, int resourceId, int descriptionResourceId, int importance) {
        // Below API 26 the method does nothing.
        if (MathUtils.SDK_INT >= 26) {
            NotificationManager notificationManager = Assertions.checkNotNull((NotificationManager) context.getSystemService("notification"));
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(resourceId), importance);
            // A description id of 0 means none, so no description is set.
            if (descriptionResourceId != 0) {
                notificationChannel.setDescription(context.getString(descriptionResourceId));
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
