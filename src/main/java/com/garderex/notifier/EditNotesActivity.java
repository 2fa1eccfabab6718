/*
 * Edits an existing note. onCreate applies the color theme, fills the title and body from the
 * TempTitle and TempNote preference entries, and wires four buttons to onClick. The record to
 * change is named by the TempID entry, which save and back both pass, together with the field
 * texts, to NotesDBManager.EditNote before returning to MainActivity. Speech recognition appends
 * its first match to the body through onActivityResult, and Speak reads the body aloud. Cancel
 * returns to MainActivity without writing.
 */
package com.garderex.notifier;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class EditNotesActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Opened in onCreate on the ListChildIdentifier file and read again on every save or back
     * press to get TempID.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor speditor;
    private String spname="ListChildIdentifier";
    private Button read;
    private Button voice;
    private Button save;
    private Button cancel;
    private EditText title ;
    private EditText note;
    private NotesDBManager nmanager;
    /**
     * Matched in onActivityResult; it only has to be distinct among this activity's own result
     * requests.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set after super.onCreate but before setContentView so the layout inflates
        // with it; a throw here, such as equals on a null color, keeps the default theme.
        try {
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


        setContentView(R.layout.edit_layout);
        context = this;

        voice = findViewById(R.id.voice_talk);
        read = findViewById(R.id.read);
        title = findViewById(R.id.update_title_edittext);
        note = findViewById(R.id.update_note_edittext);
        save = findViewById(R.id.save);
        cancel = findViewById(R.id.cancel);

        try {
            if (Theme.getThemeColor().equals("green")) {
                // The API 23 branch uses Context.getColor; older versions fall back to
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

        // A missing key returns null, which setText shows as an empty field, so the screen still
        // opens when nothing is stored.
        title.setText(sharedpreferences.getString("TempTitle",null));
        note.setText(sharedpreferences.getString("TempNote",null));

        save.setOnClickListener(this);
        read.setOnClickListener(this);
        cancel.setOnClickListener(this);
        voice.setOnClickListener(this);
    }


    /**
     * Free-form model, default locale and the speech_prompt text; a toast replaces the request
     * when no recognizer app exists.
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
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The match is appended after a space instead of replacing the body: "buy
                    // milk" plus "and eggs" gives "buy milk and eggs", while an empty body gives "
                    // and eggs" with a leading space.
                    note.setText( note.getText().toString() + " " + result.get(0) );
                }
                break;
            }
        }
    }


    @Override
    public void onBackPressed(){

            // Back always saves, even with empty fields, and never calls super.onBackPressed; a
            // missing TempID yields 0, which is passed to EditNote unchanged.
            int LastVisitedPageID = sharedpreferences.getInt("TempID", 0);
            nmanager = new NotesDBManager(this);
            nmanager.EditNote(LastVisitedPageID, title.getText().toString(), note.getText().toString());

            Toast.makeText(this, "Note Updated", Toast.LENGTH_SHORT).show();

            Intent ListIntent = new Intent(this, MainActivity.class);
            startActivity(ListIntent);
            finish();

    }


    @Override
    public void onClick(View v)
    {
        // Clicks are matched by view identity; any exception from Speak becomes the not_supported
        // toast.
        if (v == read) {
            try { Speak.speak(note.getText().toString(),context); } catch (Exception e)
            { Toast.makeText(context,getString(R.string.not_supported),Toast.LENGTH_SHORT).show(); }
        }

        if (v == voice)
            promptSpeechInput();

        // TempID is read at click time, so the id stored when save is pressed is the one updated.
        if(v == save)
        {
            int LastVisitedPageID = sharedpreferences.getInt("TempID", 0);
            nmanager = new NotesDBManager(this);
            nmanager.EditNote(LastVisitedPageID, title.getText().toString(), note.getText().toString());

            Toast.makeText(this, "Note Updated", Toast.LENGTH_SHORT).show();

            Intent ListIntent = new Intent(this, MainActivity.class);
            startActivity(ListIntent);
            finish();
        }
        else if(v == cancel)
        {
            // Cancel leaves the stored note unchanged and only returns to the list.
            Intent ListIntent = new Intent(this, MainActivity.class);
            startActivity(ListIntent);
            finish();
        }
    }

}
