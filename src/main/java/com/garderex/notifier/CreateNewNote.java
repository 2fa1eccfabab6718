/*
 * Lets the user write a new note with a title and body, stores it through NotesDBManager, and
 * returns to MainActivity. onCreate applies the chosen color theme and wires the four buttons to
 * onClick. It also fills the body from a shared plain-text intent and starts loading an
 * interstitial ad, which showAdWhenLoaded polls for and shows once. The body can also be filled by
 * speech recognition, whose result arrives in onActivityResult, or read aloud through Speak.
 * Leaving with back saves only when both fields hold text.
 */
package com.garderex.notifier;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

public class CreateNewNote extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Opened in onCreate on the ListChildIdentifier file, the same file name and
     * TempTitle/TempNote keys that EditNotesActivity reads.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor speditor;
    private String spname="ListChildIdentifier";
    private Button read2;
    private Button voice2;
    private Button save;
    private Button cancel;
    private EditText title ;
    private EditText note;
    private NotesDBManager nmanager;
    private InterstitialAd mInterstitialAd;
    /**
     * Created during construction on the main thread, so it posts to that thread's looper; every
     * ad check goes through it so onDestroy can cancel them together.
     */
    private final Handler adHandler = new Handler();
    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the speech
     * result.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Set to this activity in onCreate and used by Speak and the toasts inside onClick.
     */
    Context context;

    /**
     * Polls on the main thread until the interstitial has loaded, then shows it once. The first
     * check runs after 350 ms plus time, and each retry passes 0, so later checks come every 350
     * ms. Because the runnable is posted to this thread, no check can run before onCreate returns.
     * onDestroy removes a pending check, so polling ends with the screen.
     */
    private void showAdWhenLoaded(final int time) {
        adHandler.postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    showAdWhenLoaded(0);
                }
            }
        }, 350 + time);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            // setTheme runs before setContentView so the inflated layout picks up the style; each
            // color is compared separately, and any other value leaves the activity's default
            // theme.
            if (Theme.getThemeColor().equals("green")) {
                this.setTheme(R.style.GreenTheme);
            }
            if (Theme.getThemeColor().equals("cyan")) {
                this.setTheme(R.style.CyanTheme);
            }
            if (Theme.getThemeColor().equals("red")) {
                this.setTheme(R.style.RedTheme);
            }
        } catch (Exception e) { }


        setContentView(R.layout.new_note);
        context = this;


        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        read2 = findViewById(R.id.read2);
        voice2 = findViewById(R.id.voice_talk2);
        title = findViewById(R.id.new_title);
        note = findViewById(R.id.new_note);
        save = findViewById(R.id.new_save);
        cancel = findViewById(R.id.new_cancel);

        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor exists only from API 23 (M); older devices use
                // Resources.getColor for the same color resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    save.setBackgroundColor(getColor(R.color.greenDark));
                    note.setBackgroundColor(getColor(R.color.greenDark));
                    cancel.setBackgroundColor(getColor(R.color.greenDark));
                    title.setBackgroundColor(getColor(R.color.greenDark));
                }
                else {
                    save.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    cancel.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    note.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    title.setBackgroundColor(getResources().getColor(R.color.greenDark));
                }
            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    save.setBackgroundColor(getColor(R.color.cyanDark));
                    note.setBackgroundColor(getColor(R.color.cyanDark));
                    cancel.setBackgroundColor(getColor(R.color.cyanDark));
                    title.setBackgroundColor(getColor(R.color.cyanDark));
                }
                else {
                    save.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    cancel.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    note.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    title.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                }
            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    save.setBackgroundColor(getColor(R.color.redDark));
                    note.setBackgroundColor(getColor(R.color.redDark));
                    cancel.setBackgroundColor(getColor(R.color.redDark));
                    title.setBackgroundColor(getColor(R.color.redDark));
                }
                else {
                    save.setBackgroundColor(getResources().getColor(R.color.redDark));
                    cancel.setBackgroundColor(getResources().getColor(R.color.redDark));
                    note.setBackgroundColor(getResources().getColor(R.color.redDark));
                    title.setBackgroundColor(getResources().getColor(R.color.redDark));
                }
            }
        } catch (Exception e) { }

        sharedpreferences = getSharedPreferences(spname, Context.MODE_PRIVATE);

        title.setText(sharedpreferences.getString("TempTitle",null));
        note.setText(sharedpreferences.getString("TempNote",null));

        // yeni not bos baslar, onceki nottan kalan metin temizlenir
        title.setText("");
        note.setText("");

        // Runs after the fields are cleared so text shared from another app survives; only
        // ACTION_SEND with the text/plain type is taken, and anything else leaves the body empty.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent);
            }
        }

        // The listener is attached before the first load so it also sees the first ad being
        // closed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // After an ad is dismissed a fresh request is loaded into the same object; the
                // poll has already stopped by then, since it reposts only while no ad is loaded.
                AdRequest.Builder builder = new AdRequest.Builder();
                // Both ids are registered as test devices, so those devices receive test ads
                // instead of live ones.
                builder.addTestDevice("TEST_DEVICE_ID_1");
                builder.addTestDevice("TEST_DEVICE_ID_2");
                AdRequest ad = builder.build();

                mInterstitialAd.loadAd(ad);
            }
        });
        // Starting the poll before loadAd is harmless because the posted check cannot run until
        // onCreate has returned.
        showAdWhenLoaded(0);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("TEST_DEVICE_ID_1");
        builder.addTestDevice("TEST_DEVICE_ID_2");
        AdRequest ad = builder.build();

        mInterstitialAd.loadAd(ad);

        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        voice2.setOnClickListener(this);
        read2.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on adHandler, so the ad poll never touches
        // the ad after the screen is gone.
        adHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Called from onCreate for a text/plain ACTION_SEND; a missing EXTRA_TEXT leaves the body as
     * cleared, and the title is never filled.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            note.setText(sharedText);
        }
    }


    /**
     * Builds a free-form recognition request in the device's default locale with the speech_prompt
     * text; the answer comes back to onActivityResult under REQ_CODE_SPEECH_INPUT.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled recognition or a null intent changes nothing; otherwise the first
                // match replaces the whole body, e.g. body "buy milk" and result "call home"
                // leaves just "call home".
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    note.setText(result.get(0));
                }
                break;
            }
        }
    }


    @Override
    public void onBackPressed(){

        // kullanici baslik ve not yazip save/cancel uygulamadan cikarsa not kaydedilir

        if ( !note.getText().toString().isEmpty() && !title.getText().toString().isEmpty() ) {
            // A new NotesDBManager is made for each save; MainActivity is then started and this
            // activity finished, so it leaves the back stack.
            nmanager = new NotesDBManager(this);
            nmanager.InsertNote(title.getText().toString(), note.getText().toString());

            Toast.makeText(this, "Note Created", Toast.LENGTH_SHORT).show();

            Intent ListIntent = new Intent(this, MainActivity.class);
            startActivity(ListIntent);
            finish();
        }

        // With exactly one field filled neither branch runs and super.onBackPressed is never
        // called, so back does nothing and the user stays on the screen.
        if (note.getText().toString().isEmpty() && title.getText().toString().isEmpty()) {
            finish();
        }
    }


    @Override
    public void onClick(View v)
    {
        // Clicks are matched by view identity; any exception from Speak becomes the not_supported
        // toast.
        if (v == read2) {
            try { Speak.speak(note.getText().toString(),context); } catch (Exception e)
            { Toast.makeText(context,getString(R.string.not_supported),Toast.LENGTH_SHORT).show(); }
        }

        if (v == voice2)
            promptSpeechInput();

        // Unlike back, save stores the fields as they are, without checking for empty text.
        if(v == save)
        {
            nmanager = new NotesDBManager(this);
            nmanager.InsertNote(title.getText().toString(), note.getText().toString());

            Toast.makeText(this, "Note Created", Toast.LENGTH_SHORT).show();

            Intent ListIntent = new Intent(this, MainActivity.class);
            startActivity(ListIntent);
            finish();
        }
        else if(v == cancel)
        {
            // Cancel writes nothing; it only starts MainActivity and finishes this screen.
            Intent ListIntent = new Intent(this, MainActivity.class);
            startActivity(ListIntent);
            finish();
        }
    }

}
