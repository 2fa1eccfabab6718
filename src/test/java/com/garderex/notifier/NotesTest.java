/*
 * Creates the note screens under Robolectric and checks them in several ways: stored rows through
 * notes(), the list adapter's views, dialogs, started intents, and Robolectric's speech and TTS
 * shadows. Notes are seeded straight into the database before MainActivity is created, so the list
 * reads them when it is set up. Edits start from the intent that a row's edit button fires, and
 * that same intent is used to build EditNotesActivity.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 14: the notes list, creating, sharing, editing, deleting, dictating, reading. */
public class NotesTest extends ScreenTest {

    /**
     * Inserts each title with the body title + " body", in argument order, then creates the list.
     * It idles the main looper so posted work finishes. With ("old", "new"), "new" is inserted
     * last and the test expects it in row 0.
     */
    private static MainActivity listWith(String... titles) {
        for (String title : titles) {
            new NotesDBManager(app()).InsertNote(title, title + " body");
        }
        MainActivity list = Robolectric.setupActivity(MainActivity.class);
        idle();
        return list;
    }

    /**
     * Asks the adapter for a fresh view with no convertView, so the row shows the adapter's
     * current data even when the ListView was never laid out.
     */
    private static View row(MainActivity list, int position) {
        ListView listView = (ListView) list.findViewById(R.id.listView);
        return listView.getAdapter().getView(position, null, listView);
    }

    /**
     * Fills both fields without saving, so each caller can choose save, back or a voice action.
     */
    private static CreateNewNote newNote(String title, String body) {
        CreateNewNote screen = Robolectric.setupActivity(CreateNewNote.class);
        ((EditText) screen.findViewById(R.id.new_title)).setText(title);
        ((EditText) screen.findViewById(R.id.new_note)).setText(body);
        return screen;
    }

    @Test
    public void theListShowsNotesNewestFirstAndOpensEachScreen() {
        MainActivity list = listWith("old", "new");
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("new", ((TextView) row(list, 0).findViewById(R.id.list_title_textview)).getText().toString());
        assertEquals("new body", ((TextView) row(list, 0).findViewById(R.id.list_note_textview)).getText().toString());
        assertEquals("old", ((TextView) row(list, 1).findViewById(R.id.list_title_textview)).getText().toString());

        // These are parallel arrays. The FAB dialog's positive button must open
        // PINNotificationActivity and its negative button CreateNewNote. Each pass clicks the FAB
        // again and uses the newest dialog.
        DialogAction[] buttons = {DialogAction.POSITIVE, DialogAction.NEGATIVE};
        Class<?>[] screens = {PINNotificationActivity.class, CreateNewNote.class};
        for (int i = 0; i < buttons.length; i++) {
            list.findViewById(R.id.createNoteFAB).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen().getComponent().getClassName());
        }
        list.findViewById(R.id.action_settings).performClick();
        assertOpens(Settings.class);
        list.findViewById(R.id.reminder_open).performClick();
        assertOpens(ReminderActivity.class);
    }

    @Test
    public void saveStoresTheNoteAndShowsTheList() {
        CreateNewNote screen = newNote("Shopping", "milk");
        // Runs any main-looper tasks due within the next second before the save click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.new_save).performClick();
        // notes() lists every stored note, so a single entry also shows the note was saved only
        // once.
        assertEquals(Collections.singletonList("Shopping|milk"), notes());
        assertOpens(MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aScreenClosedBeforeItsAdShowsLeavesNoAdCheckBehind() {
        // buildActivity keeps the controller so the test can drive the activity through pause,
        // stop and destroy itself.
        ActivityController<CreateNewNote> screen = Robolectric.buildActivity(CreateNewNote.class).setup();
        screen.get().findViewById(R.id.new_cancel).performClick();
        screen.pause().stop().destroy();
        idle();
        // After destroy and idling, a zero next-task time means no delayed task is still queued on
        // the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void backSavesOnlyAFullNoteAndStaysWithAHalfOne() {
        // A title without a body keeps the screen open. Two empty fields close it and store
        // nothing. Two filled fields save the note and open the list.
        CreateNewNote half = newNote("Title only", "");
        half.onBackPressed();
        assertFalse(half.isFinishing());
        CreateNewNote empty = newNote("", "");
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        assertEquals(0, notes().size());
        CreateNewNote full = newNote("Trip", "passport");
        full.onBackPressed();
        assertEquals(Collections.singletonList("Trip|passport"), notes());
        assertOpens(MainActivity.class);
    }

    @Test
    public void sharedTextFillsTheBody() {
        // A text/plain ACTION_SEND with EXTRA_TEXT is the intent shape used to share text. It is
        // passed at build time so that onCreate sees it.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "from another app");
        CreateNewNote screen = Robolectric.buildActivity(CreateNewNote.class, share).setup().get();
        assertEquals("from another app", ((EditText) screen.findViewById(R.id.new_note)).getText().toString());
    }

    /**
     * Clicks the row's edit button and checks that the started intent targets EditNotesActivity.
     * It then builds that activity with the same intent so it receives the row's data.
     */
    private static EditNotesActivity editFirstRow(MainActivity list) {
        row(list, 0).findViewById(R.id.edit).performClick();
        Intent edit = nextScreen();
        assertEquals(EditNotesActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditNotesActivity.class, edit).setup().get();
    }

    @Test
    public void editUpdatesThatRowAndCancelChangesNothing() {
        // "second" is inserted last, so row 0 is "second" and every edit must change only that
        // note. Cancel keeps both rows unchanged, save writes the new title, and back writes the
        // new body.
        MainActivity list = listWith("first", "second");
        EditNotesActivity edit = editFirstRow(list);
        EditText title = (EditText) edit.findViewById(R.id.update_title_edittext);
        EditText body = (EditText) edit.findViewById(R.id.update_note_edittext);
        assertEquals("second", title.getText().toString());
        assertEquals("second body", body.getText().toString());
        title.setText("changed");
        edit.findViewById(R.id.cancel).performClick();
        assertEquals(Arrays.asList("second|second body", "first|first body"), notes());

        edit = editFirstRow(list);
        ((EditText) edit.findViewById(R.id.update_title_edittext)).setText("saved");
        edit.findViewById(R.id.save).performClick();
        assertEquals(Arrays.asList("saved|second body", "first|first body"), notes());

        edit = editFirstRow(list);
        ((EditText) edit.findViewById(R.id.update_note_edittext)).setText("backed");
        edit.onBackPressed();
        assertEquals(Arrays.asList("second|backed", "first|first body"), notes());
    }

    @Test
    public void deleteRemovesTheNoteFromListAndDatabase() {
        MainActivity list = listWith("keep", "drop");
        // Row 0 is "drop", the newest note. After the delete, both the adapter count and the
        // database fall to one.
        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals(1, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("keep", ((TextView) row(list, 0).findViewById(R.id.list_title_textview)).getText().toString());
        assertEquals(Collections.singletonList("keep|keep body"), notes());
    }

    /**
     * Clicks the voice button and takes the recognizer intent the screen started for a result. It
     * then returns RESULT_OK with one phrase in EXTRA_RESULTS, as a speech activity would.
     */
    private static void speak(Activity screen, int voiceButton, String words) {
        screen.findViewById(voiceButton).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(words)));
        shadow.receiveResult(asked, Activity.RESULT_OK, heard);
    }

    @Test
    public void dictationReplacesANewBodyAndAppendsToAnEditedOne() {
        // On a new note the body is replaced, so "old words" becomes "new words". On an edited
        // note the phrase is appended after a space, so "note body" plus "more" gives "note body
        // more".
        CreateNewNote create = newNote("t", "old words");
        speak(create, R.id.voice_talk2, "new words");
        assertEquals("new words", ((EditText) create.findViewById(R.id.new_note)).getText().toString());

        EditNotesActivity edit = editFirstRow(listWith("note"));
        speak(edit, R.id.voice_talk, "more");
        assertEquals("note body more", ((EditText) edit.findViewById(R.id.update_note_edittext)).getText().toString());

        // checkActivities(true) makes a start with no resolving activity throw, so the recognizer
        // cannot start and the screen's toast is checked instead.
        shadowOf(app()).checkActivities(true);
        create.findViewById(R.id.voice_talk2).performClick();
        assertEquals("not supported", toast());
    }

    @Test
    public void readSpeaksTheBodyThroughTheNewestEngineAlone() {
        CreateNewNote screen = newNote("t", "hello there");
        // Each read click creates a new TextToSpeech, and the first one must be shut down. A late
        // init of the first engine must not make anything speak. Only the newest engine's init
        // speaks the body.
        screen.findViewById(R.id.read2).performClick();
        ShadowTextToSpeech first = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        screen.findViewById(R.id.read2).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(first.isShutdown());
        first.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(tts.getLastSpokenText());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("hello there", tts.getLastSpokenText());
    }
}
