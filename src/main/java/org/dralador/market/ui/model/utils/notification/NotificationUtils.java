package org.dralador.market.ui.model.utils.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

/**
 * Shows a notification that opens the given intent's screen when tapped.
 */
public class NotificationUtils {

    public static void showNotification(Activity activity, String title, String text, Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(activity, title == null ? 0 : title.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(title == null ? 0 : title.hashCode(), builder.build());
    }
}
