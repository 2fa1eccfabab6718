/*
 * Collects a reminder time from a 24-hour TimePicker plus a title and text, writes them as one
 * space-separated line to the private file "r", then starts ReminderService, which reads that file
 * when it is created and watches the clock. Theme handling follows the other screens: the style is
 * set before inflating, then buttons and hints are tinted once the views are found. The file is
 * written before startService is called so the service finds the new reminder.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.FileOutputStream;

/*
 *Activity to create reminder 
 * */
public class ReminderActivity extends AppCompatActivity {
    TimePicker timePicker;
    /**
     * Static, so the last chosen time and texts outlive this instance; the save click handler
     * fills them in.
     */
    static int istenen_dakika;
    static int istenen_saat;
    Button save_reminder;
    EditText get_text;
    EditText get_title;
    Button cancel_reminder;
    static String baslik;
    static String konu;
    Context context;


    // Save the reminder time and text
    public void setRemindClock(String reminder) {
        try {
            // MODE_PRIVATE replaces any earlier content, so only the latest reminder is kept.
            // Failures are only logged and the service is still started afterwards.
            FileOutputStream fOut = context.openFileOutput("r", MODE_PRIVATE);

            fOut.write(reminder.getBytes());

            fOut.flush();

            fOut.close();

        } catch (Exception e) {
            Log.e("Bir Hata oluştu", "Hata");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Theme.getThemeColor().equals("green")) {
                setTheme(R.style.GreenTheme);
            }
            if (Theme.getThemeColor().equals("cyan")) {
                setTheme(R.style.CyanTheme);
            }
            if (Theme.getThemeColor().equals("red")) {
                setTheme(R.style.RedTheme);
            }
        } catch (Exception ignored) {

        }

        setContentView(R.layout.reminder);
        context = ReminderActivity.this;
        timePicker = findViewById(R.id.getWantedTime);
        // Shows the clock in 24-hour form; getHour returns 0–23 either way, the same range as the
        // HOUR_OF_DAY value ReminderService compares with.
        timePicker.setIs24HourView(true);
        cancel_reminder = findViewById(R.id.cancel_reminder);
        get_text = findViewById(R.id.reminder_text);
        get_title = findViewById(R.id.reminder_title);
        save_reminder = findViewById(R.id.save_reminder);

        // Changing theme of activity
        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor needs API 23; older versions read the colour through Resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    save_reminder.setBackgroundColor(getColor(R.color.greenDark));
                    get_text.setHintTextColor(getColor(R.color.greenDark));
                    get_title.setHintTextColor(getColor(R.color.greenDark));
                    cancel_reminder.setBackgroundColor(getColor(R.color.greenDark));
                } else {

                    save_reminder.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    get_text.setHintTextColor(getResources().getColor(R.color.greenDark));
                    get_title.setHintTextColor(getResources().getColor(R.color.greenDark));
                    cancel_reminder.setBackgroundColor(getResources().getColor(R.color.greenDark));
                }
            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    save_reminder.setBackgroundColor(getColor(R.color.cyanDark));
                    get_text.setHintTextColor(getColor(R.color.cyanDark));
                    get_title.setHintTextColor(getColor(R.color.cyanDark));
                    cancel_reminder.setBackgroundColor(getColor(R.color.cyanDark));
                } else {

                    save_reminder.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    get_text.setHintTextColor(getResources().getColor(R.color.cyanDark));
                    get_title.setHintTextColor(getResources().getColor(R.color.cyanDark));
                    cancel_reminder.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                }
            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    save_reminder.setBackgroundColor(getColor(R.color.redDark));
                    get_text.setHintTextColor(getColor(R.color.redDark));
                    get_title.setHintTextColor(getColor(R.color.redDark));
                    cancel_reminder.setBackgroundColor(getColor(R.color.redDark));
                } else {

                    save_reminder.setBackgroundColor(getResources().getColor(R.color.redDark));
                    get_text.setHintTextColor(getResources().getColor(R.color.redDark));
                    get_title.setHintTextColor(getResources().getColor(R.color.redDark));
                    cancel_reminder.setBackgroundColor(getResources().getColor(R.color.redDark));
                }
            }
        } catch (Exception ignored) {

        }


        save_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                baslik = get_title.getText().toString();
                konu = get_text.getText().toString();


                // getHour and getMinute exist from API 23; older versions use getCurrentHour and
                // getCurrentMinute, whose Integer results are unboxed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    istenen_dakika = timePicker.getMinute();
                    istenen_saat = timePicker.getHour();

                } else {
                    istenen_dakika = timePicker.getCurrentMinute();
                    istenen_saat = timePicker.getCurrentHour();
                }
                String dk = String.valueOf(istenen_dakika);
                String saat = String.valueOf(istenen_saat);

                // Order is hour, minute, title, text, single-space separated, with no zero
                // padding: 14:05 with title "Call" and text "Bring keys" gives "14 5 Call Bring
                // keys". ReminderService splits it into at most four parts, so everything after
                // the third space becomes the note.
                String r_time = saat + " " + dk + " " + baslik + " " + konu;

                /*
                save reminder time and text */
                setRemindClock(r_time);

                Intent serviceIntent = new Intent(context, ReminderService.class);

                // The service reads file "r" in its own onCreate, so the file must already hold
                // the new line.
                startService(serviceIntent);

                Toast.makeText(context, getString(R.string.saved), Toast.LENGTH_SHORT).show();
                finish();

            }

        });

        cancel_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is written and no service is started.
                finish();
            }
        });
    }


}
