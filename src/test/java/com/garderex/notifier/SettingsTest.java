/*
 * Checks the Settings screen through its buttons, the files it writes and the intents it starts,
 * and checks a theme choice on a MainActivity created afterwards. checked reads the state of any
 * CompoundButton by id, so it serves both the theme buttons and the passcode switch.
 */
package com.garderex.notifier;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 18 to 20: the theme, the passcode switch, and the TTS and contact links. */
public class SettingsTest extends ScreenTest {

    private static boolean checked(Settings settings, int id) {
        return ((CompoundButton) settings.findViewById(id)).isChecked();
    }

    @Test
    public void aChosenThemeColoursScreensCreatedAfterwards() throws Exception {
        // Starts from "default" so that the green click is a real change. This also sets Theme's
        // cache, which forgetTheme clears after the test.
        Theme.setThemeColor("default", app());
        Robolectric.setupActivity(Settings.class).findViewById(R.id.greenTheme).performClick();
        assertEquals("green", readFile("theme"));

        MainActivity list = Robolectric.setupActivity(MainActivity.class);
        TypedValue primary = new TypedValue();
        // With resolveRefs true, resolveAttribute leaves the final colour value in data, so it can
        // be compared with the green colour resource.
        list.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(app().getColor(R.color.green), primary.data);
        assertEquals(app().getColor(R.color.greenDark),
                ((ColorDrawable) list.findViewById(R.id.top_rec).getBackground()).getColor());

        Settings settings = Robolectric.setupActivity(Settings.class);
        assertTrue(checked(settings, R.id.greenTheme));
        assertFalse(checked(settings, R.id.defaultTheme) || checked(settings, R.id.cyanTheme)
                || checked(settings, R.id.redTheme));
    }

    @Test
    public void thePasscodeSwitchFollowsTheLockAndChangesIt() throws Exception {
        for (String lock : new String[]{"t", "p"}) {
            ManageLockType.setLockType(lock, app());
            // Both "t" and "p" must show the switch turned on.
            assertTrue(checked(Robolectric.setupActivity(Settings.class), R.id.pass_switch));
        }
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Switching off writes "f" and opens nothing. Switching on again opens WhichLockType so a
        // lock can be picked.
        settings.findViewById(R.id.pass_switch).performClick();
        assertEquals("f", readFile("p"));
        assertEquals(null, nextScreen());
        settings.findViewById(R.id.pass_switch).performClick();
        assertOpens(WhichLockType.class);
    }

    @Test
    public void theLinksStartTheirIntents() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        settings.findViewById(R.id.setSpeed).performClick();
        // The TTS link starts an intent with the system TTS settings action. The two other links
        // start ACTION_VIEW, and the host is checked against the site name that matches the
        // clicked id.
        assertEquals("com.android.settings.TTS_SETTINGS", nextScreen().getAction());
        for (int link : new int[]{R.id.facebook, R.id.twitter}) {
            settings.findViewById(link).performClick();
            Intent view = nextScreen();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getData().getHost().contains(link == R.id.facebook ? "facebook" : "twitter"));
        }
    }
}
