/*
 * Shows a pattern lock view coloured by the stored theme and hands each completed pattern to
 * setPattern before starting MainActivity. onCreate does its steps in a set order: it applies the
 * theme, inflates the layout, fixes context, tints the layout and registers the listener.
 * setPattern depends on the context field, which onCreate assigns before the listener can fire.
 * Theme lookups happen twice, once for the style and once for the background.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.amnix.materiallockview.MaterialLockView;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Lets the user draw the unlock pattern. The drawn pattern is kept in the private file "pattern",
 * which EnterPatternLock compares against, and the main list opens.
 */
public class SetPatternLockActivity extends AppCompatActivity {

    Context context;

    MaterialLockView materialLockView;
    RelativeLayout re;

    /**
     * openFileOutput in MODE_PRIVATE truncates the file, so each pattern replaces the last one.
     * Any exception, including one raised while context is still unset, is caught and only logged.
     */
    public void setPattern(String pattern) {
        try {
            FileOutputStream fOut = context.openFileOutput("pattern", MODE_PRIVATE);
            fOut.write(pattern.getBytes());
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
            // setTheme must come before setContentView so the inflated views pick up the theme's
            // attributes. If any lookup throws, the activity keeps its default theme.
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

        setContentView(R.layout.set_pattern_lock);
        // From this point setPattern and the listener can use context.
        context = SetPatternLockActivity.this;
        materialLockView = findViewById(R.id.setPatternLockView);
        re = findViewById(R.id.re);
        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor(int) is only available from API 23 (M), so older versions go
                // through Resources.getColor.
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

        // Every completed pattern overwrites the file and starts MainActivity. Nothing here
        // finishes this activity.
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);

                // SimplePattern is the string form of the drawn dots. LockTest expects dots 1, 2,
                // 3 and 6 to be stored as "1236".
                setPattern(SimplePattern);
                Intent myIntent = new Intent(context, MainActivity.class);
                context.startActivity(myIntent);
            }
        });
    }
}
