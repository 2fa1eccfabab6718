/*
 * Posts and removes the app's status-bar notifications. createNotification pins a note as an
 * ongoing notification under id 12. createReminderNotification posts a reminder under id 13 and
 * also plays the default notification sound and vibrates. deleteNotification cancels every
 * notification the app has posted. Tapping either notification opens the notes list, and its
 * action button opens NotificationActivity or ReminderNotificationActivity.
 */
package com.garderex.notifier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

public class ManageNotifications {
    public static void createNotification(Context context, String title, String description) {


        Intent intent = new Intent(context, MainActivity.class);
        // The current time cast to int (its low 32 bits) serves as the request code, so each
        // posted notification gets its own PendingIntent rather than one reused from before.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification noti = null;

        int icon = R.drawable.ic_stat_action_note_add;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1 for the
            // same target activity, so the action always carries a fresh one.
            noti = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(description).setSmallIcon(icon)
                .setContentIntent(pIntent)
                .setOngoing(true)
                .addAction(R.drawable.abc_ic_clear_mtrl_alpha, context.getString(R.string.close_pin), PendingIntent.getActivity(context, 1, new Intent(context, NotificationActivity.class), PendingIntent.FLAG_CANCEL_CURRENT))
                .build();
        }
        // setOngoing stops the user from swiping it away, and FLAG_AUTO_CANCEL removes it once its
        // content is tapped.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        // Hide the notification after its selected
        notificationManager.notify(12, noti);
    }

    public static void createReminderNotification(Context context, String title, String description){

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification noti = null;

        int icon = R.drawable.ic_stat_action_note_add;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            noti = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(description).setSmallIcon(icon)
                    .setContentIntent(pIntent)
                    .setOngoing(true)
                    .addAction(R.drawable.abc_ic_clear_mtrl_alpha, context.getString(R.string.reminder_action), PendingIntent.getActivity(context, 1, new Intent(context, ReminderNotificationActivity.class), PendingIntent.FLAG_CANCEL_CURRENT))
                    .build();
        }
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        // Hide the notification after its selected. Its own id keeps a pinned note (12) in place.
        notificationManager.notify(13, noti);

        // If getting or playing the sound fails, the error is printed and ignored, so the
        // vibration still happens.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        v.vibrate(600);
    }
    /**
     * cancelAll removes both the pinned note (12) and the reminder (13), along with any other
     * notification from this app.
     */
    public static void deleteNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

    }
}
