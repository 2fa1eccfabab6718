/*
 * Shows the splash layout, sets the theme colour to "default" through Theme, plays the splash
 * animation on the icon and, when the get-started button is pressed, opens the lock-type chooser.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class Splash extends Activity {

    ImageView icon;
    Context context;
    Button started;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Kept in a field so the anonymous click listener below can use this activity as its
        // context.
        context = this;
        started = findViewById(R.id.get_started);
        icon = findViewById(R.id.splash_icon);
        Theme.setThemeColor("default", context);
        // The animation is attached with setAnimation.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_splash);
        icon.setAnimation(anim);

        started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingPass = new Intent(context, WhichLockType.class);
                context.startActivity(settingPass);
            }
        });

    }


}
