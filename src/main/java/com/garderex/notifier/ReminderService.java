/*
 * Background service that loads the saved reminder from file "r" when created and polls the clock
 * every 500 ms on a Timer thread, posting the reminder notification when hour and minute match.
 * The reminded flag keeps it from posting again during that matching minute, and onDestroy cancels
 * the timer.
 */
package com.garderex.notifier;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/*
  Reminder Service to create reminder notification
 */

public class ReminderService extends Service {

    Context context;


    Timer reminder_timer;
    /**
     * Set once the notification is posted; a matching minute spans about 120 ticks at 500 ms, so
     * without it the same reminder would be posted on every tick.
     */
    boolean reminded = false;

    int minute;
    int hour;
    int current_minute;
    int current_hour;
    String title;
    String note;


    // Browse file for reminder notification
    public String getRemindClock() {
        // Reads every line and joins them with no separator; a read error is logged and whatever
        // was read so far is returned.
        File file = new File(getFilesDir(), "r");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {

                text.append(line);

            }
            br.close();

        } catch (IOException e) {
            Log.d("okuma hatası", "no 1");

        }
        return text.toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Limit 4 keeps spaces inside the note: "14 5 Call Bring keys" gives hour 14, minute 5,
        // title "Call", note "Bring keys".
        String[] r = getRemindClock().split(" ", 4);
        hour = Integer.parseInt(r[0]);
        minute = Integer.parseInt(r[1]);
        context = this;
        Log.d(String.valueOf(hour) + ":", String.valueOf(minute));
        title = r[2];
        note = r[3];

        // Create a timer to check every .5 sec whether time is up or not
        reminder_timer = new Timer();
        reminder_timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {


                Calendar time = Calendar.getInstance();
                current_hour = time.get(Calendar.HOUR_OF_DAY);
                current_minute = time.get(Calendar.MINUTE);
                if (reminded == false) {

                    if (current_hour == hour && current_minute == minute) {
                        reminded = true;
                        ManageNotifications.createReminderNotification(context, title, note);
                    }
                }
            }
        }, 0, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reminder_timer.cancel();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
