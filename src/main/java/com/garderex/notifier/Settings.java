/*
 * Settings screen that shows and changes the passcode switch and the theme choice, and links out
 * to contact pages and the system text-to-speech settings. Passcode status comes from the private
 * file "p" and sets the switch before its listener is attached; turning the switch on opens
 * WhichLockType, turning it off stores lock type "f" through ManageLockType. Theme choices are
 * saved with Theme.setThemeColor.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
  Contain settings such as Passcode type, theme change, tts settings and about developer.
 **/
public class Settings extends AppCompatActivity {
    TextView facebook, twitter;
    RadioButton greenTheme, redTheme, cyanTheme, defTheme;
    SwitchCompat pass_switch;
    Button tts_speed;
    Context context;

    /*
     * Read the stored passcode status ('t' or 'p' when a passcode is set, 'f' when not)
     */
    public String getPassStatus() {
        // Lines are joined with no separator; a missing file throws FileNotFoundException, which
        // is logged, and the empty result matches none of the checks in onCreate, so the switch
        // keeps its layout default.
        File file = new File(getFilesDir(), "p");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in the other screens, the style is set before inflating so the views pick it up.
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
        setContentView(R.layout.settings);
        // Get layout objects
        context = this;
        cyanTheme = findViewById(R.id.cyanTheme);
        facebook = findViewById(R.id.facebook);
        twitter = findViewById(R.id.twitter);
        greenTheme = findViewById(R.id.greenTheme);
        redTheme = findViewById(R.id.redTheme);
        defTheme = findViewById(R.id.defaultTheme);
        pass_switch = findViewById(R.id.pass_switch);
        tts_speed = findViewById(R.id.setSpeed);

        //change passcode switch to ON if there is a passcode already
        if (getPassStatus().equals("t")) {
            pass_switch.setChecked(true);
        }
        // The file is read again for each test; "t" and "p" both mean a passcode exists, "f" means
        // none.
        if (getPassStatus().equals("p")) {
            pass_switch.setChecked(true);
        }
        // These setChecked calls run before the change listener is attached below, so restoring
        // the state neither opens WhichLockType nor rewrites the lock type.
        if (getPassStatus().equals("f")) {
            pass_switch.setChecked(false);
        }


        //contact the developer
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer's profile page in whatever app handles the link.
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/sample.developer"));
                startActivity(viewIntent);
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://twitter.com/sample_developer"));
                startActivity(viewIntent);
            }
        });

        /*
        Change passcode
         */
        pass_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on every change: checking starts the lock-type picker, where the passcode
                // itself is chosen; unchecking at once stores "f" through ManageLockType.
                if (pass_switch.isChecked()) {
                    Intent i = new Intent(context, WhichLockType.class);
                    startActivity(i);
                }
                if (!pass_switch.isChecked()) {
                    ManageLockType.setLockType("f", context);
                }
            }
        });


        //check the checkbox of integrated theme 
        try {
            // Marks the radio button matching the stored colour; if Theme throws, the buttons stay
            // as the layout set them.
            if (Theme.getThemeColor().equals("green")) {
                greenTheme.setChecked(true);
            }
            if (Theme.getThemeColor().equals("red")) {
                redTheme.setChecked(true);
            }
            if (Theme.getThemeColor().equals("cyan")) {
                cyanTheme.setChecked(true);
            }
            if (Theme.getThemeColor().equals("default")) {
                defTheme.setChecked(true);
            }
        } catch (Exception ignored) {

        }


        // open TTS settings
        tts_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Action string of the system text-to-speech settings screen; NEW_TASK opens it in
                // its own task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        });

        // Change theme to green
        greenTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other three buttons are unchecked by hand so only one shows as selected. The
                // screens here read the colour only in onCreate, so screens already open keep
                // their look until recreated.
                cyanTheme.setChecked(false);
                defTheme.setChecked(false);
                redTheme.setChecked(false);

                Theme.setThemeColor("green", context);

            }
        });

        // change theme to cyan
        cyanTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                greenTheme.setChecked(false);
                defTheme.setChecked(false);
                redTheme.setChecked(false);

                Theme.setThemeColor("cyan", context);

            }
        });

        // Change theme to default
        defTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                greenTheme.setChecked(false);
                cyanTheme.setChecked(false);
                redTheme.setChecked(false);

                // "default" matches none of the colours the screens test for, so they keep their
                // base style.
                Theme.setThemeColor("default", context);

            }
        });

        // Change theme to red
        redTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                greenTheme.setChecked(false);
                cyanTheme.setChecked(false);
                defTheme.setChecked(false);

                Theme.setThemeColor("red", context);

            }
        });

    }

}
