/*
 * Runs the lock jobs on real activities under Robolectric. Each step is checked by the next
 * started intent, by the files the app writes, by toasts and by the password table. launch creates
 * EnterActivity from scratch. laterLaunch first sets the "a" flag in the "first" preferences to
 * false, for tests that never made a first launch themselves.
 */
package com.garderex.notifier;

import android.widget.EditText;

import com.amnix.materiallockview.MaterialLockView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 to 7: the launch, choosing a lock, and the password and pattern locks. */
public class LockTest extends ScreenTest {

    private static void launch() {
        Robolectric.setupActivity(EnterActivity.class);
    }

    private static void laterLaunch() {
        // commit writes synchronously, so the flag is in place before the activity is created.
        app().getSharedPreferences("first", 0).edit().putBoolean("a", false).commit();
        launch();
    }

    @Test
    public void launchRoutesByTheLockFile() {
        // The first launch opens Splash. The second, with no lock file yet, opens WhichLockType.
        // Each lock code then routes to its own screen, and an unknown code "x" starts nothing.
        launch();
        assertOpens(Splash.class);
        launch();
        assertOpens(WhichLockType.class);
        ManageLockType.setLockType("t", app());
        launch();
        assertOpens(LoginPassword.class);
        ManageLockType.setLockType("p", app());
        launch();
        assertOpens(EnterPatternLock.class);
        ManageLockType.setLockType("f", app());
        launch();
        assertOpens(MainActivity.class);
        ManageLockType.setLockType("x", app());
        launch();
        assertNull(nextScreen());
    }

    @Test
    public void getStartedStoresTheDefaultThemeAndOpensLockChoice() throws Exception {
        launch();
        assertOpens(Splash.class);
        // Splash is built here because the launch only recorded the intent to start it and did not
        // create the activity.
        Splash splash = Robolectric.setupActivity(Splash.class);
        splash.findViewById(R.id.get_started).performClick();
        assertOpens(WhichLockType.class);
        // Both the cached value and the file are checked, because Theme answers from its cache
        // before it reads the file.
        assertEquals("default", Theme.getThemeColor());
        assertEquals("default", readFile("theme"));
    }

    @Test
    public void eachLockChoiceIsStoredAndContinueOpensItsScreen() throws Exception {
        // These are parallel arrays. Option i must store code i in file "p", and continue must
        // then open screen i; for example, select_pattern gives "p" and SetPatternLockActivity.
        int[] options = {R.id.select_pass, R.id.select_pattern, R.id.select_no};
        String[] codes = {"t", "p", "f"};
        Class<?>[] screens = {SetPassword.class, SetPatternLockActivity.class, MainActivity.class};
        for (int i = 0; i < options.length; i++) {
            WhichLockType choice = Robolectric.setupActivity(WhichLockType.class);
            choice.findViewById(options[i]).performClick();
            assertEquals(codes[i], readFile("p"));
            choice.findViewById(R.id.cont_lock).performClick();
            assertEquals(screens[i].getName(), nextScreen().getComponent().getClassName());
        }
        // The last choice left "f" in the file, so a later launch goes straight to MainActivity.
        laterLaunch();
        assertOpens(MainActivity.class);
    }

    @Test
    public void continueWithNothingPickedOpensNothing() {
        WhichLockType choice = Robolectric.setupActivity(WhichLockType.class);
        choice.findViewById(R.id.cont_lock).performClick();
        assertNull(nextScreen());
    }

    private static void setPassword(String password, String again) {
        SetPassword screen = Robolectric.setupActivity(SetPassword.class);
        ((EditText) screen.findViewById(R.id.set_pass)).setText(password);
        ((EditText) screen.findViewById(R.id.verify)).setText(again);
        screen.findViewById(R.id.setPasswprd).performClick();
    }

    @Test
    public void setPasswordStoresItEncryptedOrSaysWhatIsWrong() {
        // A mismatched pair and a blank pair each show their own toast and store nothing. Only the
        // matching pair is stored, and the plain text must not appear inside the stored value.
        setPassword("a", "b");
        assertEquals(app().getString(R.string.match), toast());
        setPassword("", "");
        assertEquals(app().getString(R.string.blank), toast());
        assertNull(new PassDatabase(app()).getPass());
        setPassword("secret", "secret");
        assertOpens(MainActivity.class);
        String stored = new PassDatabase(app()).getPass();
        assertNotNull(stored);
        assertTrue(!stored.contains("secret"));
    }

    @Test
    public void loginOpensTheListOnlyWithThePasswordThatWasSet() throws Exception {
        setPassword("secret", "secret");
        // Drains the MainActivity intent from setPassword so that assertOpens sees only the
        // launch's intent.
        nextScreen();
        ManageLockType.setLockType("t", app());
        laterLaunch();
        assertOpens(LoginPassword.class);
        LoginPassword login = Robolectric.setupActivity(LoginPassword.class);
        nextScreen(); // the storage permission request
        // Polls up to 100 times at 20 ms, about 2 s, until messageAfterDecrypt is non-null. If it
        // never fills, the loop ends and the clicks run anyway.
        for (int i = 0; i < 100 && login.messageAfterDecrypt == null; i++) {
            Thread.sleep(20);
        }
        EditText field = (EditText) login.findViewById(R.id.enter_pass_here);
        field.setText("guess");
        login.findViewById(R.id.check_paasss).performClick();
        assertEquals(app().getString(R.string.wrong_pass), toast());
        // A wrong password must start no screen.
        assertNull(nextScreen());
        field.setText("secret");
        login.findViewById(R.id.check_paasss).performClick();
        assertOpens(MainActivity.class);
    }

    @Test
    public void aDrawnPatternIsKeptAndOpensTheList() throws Exception {
        SetPatternLockActivity set = Robolectric.setupActivity(SetPatternLockActivity.class);
        // Dots 1, 2, 3 and 6 are the top row followed by the middle of the right column. The
        // stored string is their numbers joined together.
        drawPattern(set.findViewById(R.id.setPatternLockView), 1, 2, 3, 6);
        assertEquals("1236", readFile("pattern"));
        assertOpens(MainActivity.class);
    }

    @Test
    public void onlyTheKeptPatternUnlocks() throws Exception {
        SetPatternLockActivity set = Robolectric.setupActivity(SetPatternLockActivity.class);
        drawPattern(set.materialLockView, 1, 5, 9);
        // Drains the MainActivity intent so that the wrong attempt's check starts from an empty
        // queue.
        nextScreen();
        EnterPatternLock enter = Robolectric.setupActivity(EnterPatternLock.class);
        drawPattern(enter.materialLockView, 1, 5, 7);
        assertEquals(app().getString(R.string.wrong_pattern), toast());
        assertNull(nextScreen());
        // Reflection reads the library's private pattern list to confirm that a wrong attempt
        // clears the drawing before the next try.
        Field drawn = MaterialLockView.class.getDeclaredField("pattern");
        drawn.setAccessible(true);
        assertEquals(0, ((List<?>) drawn.get(enter.materialLockView)).size());
        drawPattern(enter.materialLockView, 1, 5, 9);
        assertOpens(MainActivity.class);
    }
}
