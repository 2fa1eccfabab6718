/*
 * Gates the app behind a drawn pattern. On creation it applies the saved color theme, tints the
 * root layout and listens on the lock view. When a pattern is finished, the string the lock view
 * reports is compared with the text that getPattern reads from the private "pattern" file. A match
 * opens the notes list; anything else clears the drawing and shows a toast. The file is read again
 * on every attempt, so a changed pattern takes effect without restarting this screen.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class EnterPatternLock extends AppCompatActivity {

    Context context;

    MaterialLockView materialLockView;
    RelativeLayout re;

    /**
     * Reads the file line by line and joins the lines with no separator, so a pattern stored
     * across several lines compares as one string. If opening or reading throws, the error is only
     * logged and whatever text was gathered up to then is returned.
     */
    public String getPattern() {
        File file = new File(getFilesDir(), "pattern");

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

        try {
            // The theme has to be set before setContentView inflates the layout, or the views
            // would be built with the default theme. Any exception from the theme lookup is
            // swallowed and the default theme stays.
            if (Theme.getThemeColor().equals("green")) {
                setTheme(R.style.GreenTheme);
            }
            if (Theme.getThemeColor().equals("cyan")) {
                setTheme(R.style.CyanTheme);
            }
            if (Theme.getThemeColor().equals("red")) {
                setTheme(R.style.RedTheme);
            }
        } catch (Exception e) {

        }


        setContentView(R.layout.enter_pattern_lock);
        context = EnterPatternLock.this;
        materialLockView = findViewById(R.id.enterPatternLockView);
        re = findViewById(R.id.re);
        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor exists only from API 23, so older devices go through
                // Resources.getColor instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    re.setBackgroundColor(getColor(R.color.greenDark));
                } else
                    re.setBackgroundColor(getResources().getColor(R.color.greenDark));
            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    re.setBackgroundColor(getColor(R.color.cyanDark));
                } else
                    re.setBackgroundColor(getResources().getColor(R.color.cyanDark));
            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    re.setBackgroundColor(getColor(R.color.redDark));
                } else
                    re.setBackgroundColor(getResources().getColor(R.color.redDark));
            }
        } catch (Exception e) {

        }

        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {

            @Override
            public void onPatternStart() {
                super.onPatternStart();

            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);

                // A match starts the notes list but leaves this screen on the back stack. A
                // mismatch clears the drawn cells so the user can try again at once.
                if (getPattern().equals(SimplePattern)) {
                    Intent myIntent = new Intent(context, MainActivity.class);

                    context.startActivity(myIntent);

                } else {
                    materialLockView.clearPattern();
                    Toast.makeText(context, getString(R.string.wrong_pattern), Toast.LENGTH_SHORT).show();


                }
            }
        });
    }
}
