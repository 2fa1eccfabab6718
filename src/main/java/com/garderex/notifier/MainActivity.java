/*
 * Shows the saved notes as a list and links to settings, reminders and note creation. onCreate
 * applies the saved theme, tints the top bar, wires the buttons and sets up an interstitial ad
 * that requests a new ad after each close. It then fills the four parallel lists from
 * NotesDBManager and hands those same lists to ListCustomAdapter. Because the adapter keeps the
 * list objects themselves, a delete in a row updates both the screen and these fields. The
 * floating button opens a dialog that chooses between a notification note and a normal note.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private NotesDBManager nmanager;
    ListView listView;
    RelativeLayout tab_rec;
    Context context;
    /**
     * Parallel lists: the same index in each of the four describes one note. They are filled in
     * onCreate and shared with the adapter.
     */
    List<Integer> ids_list = new ArrayList<>();
    List<String> titles_list = new ArrayList<>();
    List<String> notes_list = new ArrayList<>();
    List<String> remark_list = new ArrayList<>();
    private InterstitialAd mInterstitialAd;
    // Polls every 350ms (plus the extra delay on the first try) until the interstitial is loaded, then shows it
    private void showAdWhenLoaded(final int extraDelay) {
        // Each round posts a new delayed runnable on the calling thread's looper, so when it is
        // started from the main thread, the ad is shown there. For example, showAdWhenLoaded(500)
        // checks first after 850 ms, then every 350 ms until isLoaded is true, with no limit on
        // retries.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    showAdWhenLoaded(0);
                }
            }
        }, 350 + extraDelay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to come before setContentView so the inflated views use the chosen theme. A
        // failing lookup leaves the default theme.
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
        } catch (Exception e) {

        }

        setContentView(R.layout.notes_list_layout);

        context = this;

        tab_rec = findViewById(R.id.top_rec);
        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor exists only from API 23; older devices use Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tab_rec.setBackgroundColor(getColor(R.color.greenDark));
                } else
                    tab_rec.setBackgroundColor(getResources().getColor(R.color.greenDark));
            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tab_rec.setBackgroundColor(getColor(R.color.cyanDark));
                } else
                    tab_rec.setBackgroundColor(getResources().getColor(R.color.cyanDark));

            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tab_rec.setBackgroundColor(getColor(R.color.redDark));
                } else
                    tab_rec.setBackgroundColor(getResources().getColor(R.color.redDark));
            }
        } catch (Exception e) {

        }

        Button reminder_open = findViewById(R.id.reminder_open);
        Log.d("Güncel kod"," yüklü 2");

        // The interstitial is created once per activity. onAdClosed requests the next ad so a
        // later show can find one ready, and the two test devices are registered on that request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_1").addTestDevice("TEST_DEVICE_ID_2").build());


            }
        });

        Button action_Settings = findViewById(R.id.action_settings);


        action_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(context, Settings.class);

                context.startActivity(settingsIntent);
            }
        });
        reminder_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent reminderIntent = new Intent(context, ReminderActivity.class);

                context.startActivity(reminderIntent);
            }
        });
        FloatingActionButton crn = findViewById(R.id.createNoteFAB);
        crn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("STABİL ", " ÇALIŞIYO");
                // The positive button opens PINNotificationActivity and the negative "Normal"
                // button opens CreateNewNote; either choice dismisses the dialog.
                new AlertDialogWrapper.Builder(context)
                        .setTitle(getString(R.string.create_note))
                        .setMessage(getString(R.string.which))
                        .setPositiveButton(getString(R.string.notification_note), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent pinIntent = new Intent(context, PINNotificationActivity.class);

                                context.startActivity(pinIntent);

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Normal", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent noteIntent = new Intent(context, CreateNewNote.class);

                                context.startActivity(noteIntent);
                            }
                        })
                        .show();

            }
        });
        listView = findViewById(R.id.listView);

        // The lists are filled before the adapter is attached, so the first layout already shows
        // the notes without a notifyDataSetChanged call.
        LoadListItems();

        ListCustomAdapter clistadap = new ListCustomAdapter(this, ids_list, titles_list, notes_list, remark_list);

        listView.setAdapter(clistadap);

        listView.setOnItemClickListener(this);
    }

    /**
     * showNote appends and never clears, so running this again on the same lists would duplicate
     * every note. Each call also replaces nmanager with a new handle.
     */
    private void LoadListItems() {
        nmanager = new NotesDBManager(this);

        nmanager.showNote(ids_list, titles_list, notes_list, remark_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
