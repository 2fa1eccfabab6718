/*
 * Has no layout: started from a notification's action button, it cancels all of the app's
 * notifications and closes at once.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ManageNotifications.deleteNotification(context);

        finish();
    }
}
