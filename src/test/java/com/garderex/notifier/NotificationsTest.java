/*
 * Drives the pin and reminder screens and checks what they post through Robolectric's
 * NotificationManager shadow, using id 12 for the pin and 13 for the reminder. pressAction stands
 * in for tapping a notification button. It takes the PendingIntent of the first action, checks its
 * target and builds that activity with it. The reminder's service is created by the test from the
 * intent the save click recorded.
 */
package com.garderex.notifier;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 to 17: the pinned note, closing it, and the reminder. */
public class NotificationsTest extends ScreenTest {

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Opens the screen that the notification's action button opens. */
    private static void pressAction(Notification notification, Class<?> screen) {
        // getSavedIntent reads the intent stored in the PendingIntent. Only the first action is
        // used.
        Intent intent = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // asSubclass throws ClassCastException at once if screen is not an Activity.
        Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent).setup();
    }

    private static PINNotificationActivity pin(String title, String note) {
        PINNotificationActivity screen = Robolectric.setupActivity(PINNotificationActivity.class);
        ((EditText) screen.findViewById(R.id.pin_title)).setText(title);
        ((EditText) screen.findViewById(R.id.pin_note)).setText(note);
        screen.findViewById(R.id.pin_save).performClick();
        return screen;
    }

    @Test
    public void aPinnedNoteIsAnOngoingNotificationWithACloseAction() {
        // A note with an empty body shows the toast, keeps the screen open and posts nothing under
        // id 12.
        PINNotificationActivity blank = pin("Title", "");
        assertEquals("Please fill the blank", toast());
        assertFalse(blank.isFinishing());
        assertNull(notifications().getNotification(12));

        assertTrue(pin("Keys", "on the hook").isFinishing());
        Notification pinned = notifications().getNotification(12);
        assertEquals("Keys", pinned.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("on the hook", pinned.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue((pinned.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app().getString(R.string.close_pin), pinned.actions[0].title.toString());
    }

    @Test
    public void theCloseActionCancelsThePinnedNote() {
        pin("Keys", "on the hook");
        pressAction(notifications().getNotification(12), NotificationActivity.class);
        assertEquals(0, notifications().getAllNotifications().size());
    }

    @Test
    public void aReminderIsPostedAtItsTimeAndItsActionStopsIt() throws Exception {
        // If the minute is about to roll over (past second 55), waits 6 s so the hour and minute
        // picked below still match the current time when the reminder is saved.
        if (Calendar.getInstance().get(Calendar.SECOND) > 55) {
            Thread.sleep(6000);
        }
        Calendar now = Calendar.getInstance();
        ReminderActivity screen = Robolectric.setupActivity(ReminderActivity.class);
        TimePicker picker = (TimePicker) screen.findViewById(R.id.getWantedTime);
        // TimePicker.setHour and setMinute are only available from API 23.
        picker.setHour(now.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(now.get(Calendar.MINUTE));
        ((EditText) screen.findViewById(R.id.reminder_title)).setText("Dentist");
        ((EditText) screen.findViewById(R.id.reminder_text)).setText("bring the card");
        screen.findViewById(R.id.save_reminder).performClick();
        assertEquals(app().getString(R.string.saved), toast());

        // The save click only records the service start, so the test creates ReminderService
        // itself from that intent.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        ServiceController<ReminderService> service = Robolectric.buildService(ReminderService.class, started).create();
        try {
            ShadowVibrator vibrator = shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE));
            // Polls up to 100 times at 30 ms, about 3 s, until the vibrator shadow records a
            // duration. After that, exactly 600 ms is expected, along with notification 13.
            for (int i = 0; i < 100 && vibrator.getMilliseconds() == 0; i++) {
                Thread.sleep(30);
            }
            assertEquals(600, vibrator.getMilliseconds());
            Notification reminder = notifications().getNotification(13);
            assertEquals("Dentist", reminder.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("bring the card", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            pressAction(reminder, ReminderNotificationActivity.class);
            // Pressing the action must clear every notification and stop ReminderService.
            assertEquals(0, notifications().getAllNotifications().size());
            Intent stopped = shadowOf(app()).getNextStoppedService();
            assertEquals(ReminderService.class.getName(), stopped.getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so the service does not outlive the test.
            service.destroy();
        }
    }
}
