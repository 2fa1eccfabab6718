package com.garderex.notifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/*
 * Dummy Activity class to destroy notification and stop the reminder service
 * */
public class ReminderNotificationActivity extends Activity {

    // Yeni activity nin contextini almak
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        context = ReminderNotificationActivity.this;

        // Has no layout. It clears the reminder notification, stops ReminderService so its timer
        // is cancelled, and closes at once.
        ManageNotifications.deleteNotification(context);
        Intent i = new Intent(context, ReminderService.class);
        stopService(i);

        finish();
    }

}
