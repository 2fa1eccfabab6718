/*
 * Base for the Robolectric tests, shared through static helpers. It provides the application and
 * the next started screen, reads toasts and private files, lists stored notes and draws patterns
 * on a lock view. Helpers that read started screens idle the main looper first, so work posted by
 * a click is counted. The runner is declared here, so every subclass runs under Robolectric.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the screen that opened, the app's files, the notes, touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @After
    public void forgetTheme() {
        // Theme answers from this static field whenever it is set, so without clearing it a colour
        // set in one test would leak into the next.
        Theme.themeColor = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent of the next screen started since the last call, or null. */
    static Intent nextScreen() {
        // Idling first lets starts posted as tasks be recorded. getNextStartedActivity also
        // removes the intent, so each one is seen only once.
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertOpens(Class<? extends Activity> screen) {
        Intent next = nextScreen();
        // A null intent is compared as null against the expected name, so a missing screen fails
        // the assertion instead of throwing.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String readFile(String name) throws Exception {
        // Reads from getFilesDir(), where openFileOutput writes. A missing file gives null instead
        // of an exception.
        File file = new File(app().getFilesDir(), name);
        return file.exists() ? new String(Files.readAllBytes(file.toPath())) : null;
    }

    /** Every note as "title|body", newest first, as the list reads them. */
    static List<String> notes() {
        List<Integer> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>(), bodies = new ArrayList<>(), remarks = new ArrayList<>();
        // showNote fills the four lists in matching order. Only the titles and bodies are joined.
        new NotesDBManager(app()).showNote(ids, titles, bodies, remarks);
        List<String> notes = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            notes.add(titles.get(i) + "|" + bodies.get(i));
        }
        return notes;
    }

    /** Draws through the dots numbered 1 to 9 on a 3 x 3 lock view, then lifts the finger. */
    static void drawPattern(View lockView, int... dots) {
        // Each cell is a third of the view. Dot d sits in column (d-1)%3 and row (d-1)/3, so dot 6
        // is column 2, row 1, and is touched at (2.5 cellWidth, 1.5 cellHeight).
        float cellWidth = lockView.getWidth() / 3f, cellHeight = lockView.getHeight() / 3f;
        long time = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = ((dots[i] - 1) % 3 + 0.5f) * cellWidth;
            y = ((dots[i] - 1) / 3 + 0.5f) * cellHeight;
            // The first dot presses down and later dots move, so the view sees one continuous
            // stroke. The up event at the last point ends it.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        }
        lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
