package com.garderex.notifier;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches EnterActivity under Robolectric, as Android does from the launcher, on a
 * first launch and on a later one, and prints the screen that each opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        for (String launch : new String[]{"first launch", "later launch"}) {
            EnterActivity enter = Robolectric.setupActivity(EnterActivity.class);
            Intent next = shadowOf(enter).getNextStartedActivity();
            System.out.println(launch + ": " + next.getComponent().getShortClassName());
        }
    }
}
