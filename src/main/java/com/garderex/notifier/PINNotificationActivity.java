/*
 * Lets the user type a title and a note and, on save, passes both to
 * ManageNotifications.createNotification before closing; cancel just closes. The colour name from
 * Theme is read twice: first to pick the activity style before the layout is inflated, then, after
 * the views are found, to tint both buttons and the hint text of both fields. Any exception while
 * reading the theme is swallowed, so the screen keeps its default style and colours.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/*
 * Activity class to create a pin notification.
 * */
public class PINNotificationActivity extends Activity {

    /**
     * Views looked up in onCreate; they stay null until setContentView has inflated the layout.
     */
    Button pin_save;
    Button pin_cancel;
    EditText pin_note;
    EditText pin_title;
    /**
     * Holds this activity so the anonymous click listeners can pass it on as a Context.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setTheme has to run before setContentView, or the inflated views would not pick up
            // the chosen style. Each colour is tested separately, so a value matching none of them
            // leaves the default style.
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
        setContentView(R.layout.create_pin_notif);

        context = this;

        // Get buttons in layout and name as on page 
        pin_save = findViewById(R.id.pin_save);
        pin_cancel = findViewById(R.id.pin_cancel);
        pin_note = findViewById(R.id.pin_note);
        pin_title = findViewById(R.id.pin_title);

        // Changing theme of Activity
        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor(int) exists only from API 23 (M); older versions go through
                // Resources.getColor instead. Both branches give the same four views the same dark
                // shade.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pin_cancel.setBackgroundColor(getColor(R.color.greenDark));
                    pin_save.setBackgroundColor(getColor(R.color.greenDark));
                    pin_note.setHintTextColor(getColor(R.color.greenDark));
                    pin_title.setHintTextColor(getColor(R.color.greenDark));
                } else {
                    pin_save.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    pin_cancel.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    pin_note.setHintTextColor(getResources().getColor(R.color.greenDark));
                    pin_title.setHintTextColor(getResources().getColor(R.color.greenDark));
                }
            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pin_cancel.setBackgroundColor(getColor(R.color.cyanDark));
                    pin_save.setBackgroundColor(getColor(R.color.cyanDark));
                    pin_note.setHintTextColor(getColor(R.color.cyanDark));
                    pin_title.setHintTextColor(getColor(R.color.cyanDark));
                } else {
                    pin_save.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    pin_cancel.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    pin_note.setHintTextColor(getResources().getColor(R.color.cyanDark));
                    pin_title.setHintTextColor(getResources().getColor(R.color.cyanDark));
                }
            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pin_cancel.setBackgroundColor(getColor(R.color.redDark));
                    pin_save.setBackgroundColor(getColor(R.color.redDark));
                    pin_note.setHintTextColor(getColor(R.color.redDark));
                    pin_title.setHintTextColor(getColor(R.color.redDark));
                } else {
                    pin_save.setBackgroundColor(getResources().getColor(R.color.redDark));
                    pin_cancel.setBackgroundColor(getResources().getColor(R.color.redDark));
                    pin_note.setHintTextColor(getResources().getColor(R.color.redDark));
                    pin_title.setHintTextColor(getResources().getColor(R.color.redDark));
                }
            }
        } catch (Exception ignored) {

        }


        // Create Pin notification when user press to save button

        pin_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; only isEmpty is tested, so text made of spaces
                // counts as filled. Otherwise a long toast asks for input and the activity stays
                // open.
                if (!(pin_title.getText().toString().isEmpty()) && !(pin_note.getText().toString().isEmpty())) {
                    String title_pin = pin_title.getText().toString();
                    String note_pin = pin_note.getText().toString();
/* Creating notification
 * */
                    ManageNotifications.createNotification(context, title_pin, note_pin);
                    // Returns the user to the previous screen once the notification has been
                    // requested.
                    finish();
                } else {
                    Toast.makeText(context, "Please fill the blank", Toast.LENGTH_LONG).show();
                }
            }
        });

        // If user cancels the notification, method below will work
        pin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved; the typed text is dropped.
                finish();
            }
        });
    }
}
