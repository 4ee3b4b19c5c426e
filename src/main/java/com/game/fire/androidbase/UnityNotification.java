/*
 * Turns an alarm broadcast into a shown notification. It reads the id from extra "nid" and the
 * texts from "Ticker", "Title" and "Text". Where the platform requires it, it builds the
 * notification on a single channel. It posts the notification under that id, so a later alarm with
 * the same id replaces the one shown.
 */
package com.game.fire.androidbase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the alarms that AndroidBase schedules and shows their notification under id "nid";
 * tapping it opens the app's launcher activity.
 */
public class UnityNotification extends BroadcastReceiver {

    private static final String CHANNEL_ID = "unity_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id reads as 0, so alarms sent without one all share notification 0.
        int nid = intent.getIntExtra("nid", 0);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android 8 on; recreating this one on every alarm with the same
            // values changes nothing.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The nid is also the request code, so each id keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT puts the newest extras into an existing one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, nid, launch,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setTicker(intent.getStringExtra("Ticker"))
                .setContentTitle(intent.getStringExtra("Title"))
                .setContentText(intent.getStringExtra("Text"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        notificationManager.notify(nid, builder.build());
    }
}
