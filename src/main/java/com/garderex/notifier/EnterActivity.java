/*
 * Chooses the first screen at launch. On the very first run it clears the first-run flag and opens
 * Splash. On later runs it reads a private file named p and opens LoginPassword, MainActivity or
 * EnterPatternLock, or opens WhichLockType when the file is absent. It then finishes itself.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class EnterActivity extends Activity {

    Context context;


    /**
     * Joins the lines of p without separators, so "t" plus a newline yields "t"; if opening or
     * reading fails it logs and returns what was read so far, often an empty string.
     */
    public String getPassStatus()
    {
        File f = new File(getFilesDir(), "p");

        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(f));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        }
        catch (IOException e) {
            Log.d("okuma hatası","no 1");
        }
        return text.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
        // The flag defaults to true, so a missing entry counts as the first run.
        if(!settings.getBoolean("a",true))
        {
            File pass_status = new File(getFilesDir(), "p");
            boolean isPassStatusExist = pass_status.exists();

            if(isPassStatusExist)
            {
                // Each check rereads the file; content other than t, f or p starts no screen, yet
                // the activity still finishes.
                if(getPassStatus().equals("t"))
                {
                    Intent myIntent = new Intent(EnterActivity.this, LoginPassword.class);
                    EnterActivity.this.startActivity(myIntent);
                }
                if(getPassStatus().equals("f"))
                {
                    Intent myIntent = new Intent(EnterActivity.this, MainActivity.class);
                    EnterActivity.this.startActivity(myIntent);
                }
                if(getPassStatus().equals("p"))
                {
                    Intent myIntent = new Intent(EnterActivity.this, EnterPatternLock.class);
                    EnterActivity.this.startActivity(myIntent);
                }
            }
            if(!isPassStatusExist)
            {
                Intent myIntent = new Intent(EnterActivity.this, WhichLockType.class);
                EnterActivity.this.startActivity(myIntent);
            }
            finish();
        }
        else
        {
            Log.d("Comments", "First time");
            // commit writes synchronously, so the flag is stored before Splash starts.
            settings.edit().putBoolean("a", false).commit();

            Intent myIntent = new Intent(EnterActivity.this, Splash.class);
            EnterActivity.this.startActivity(myIntent);
            finish();
        }
    }

    /**
     * Overwrites p in the directory that getPassStatus reads, using the default charset; it relies
     * on context, which is set in onCreate.
     */
    public void setPassStatus(String status) {
        try
        {
            FileOutputStream yaz = context.openFileOutput("p", Context.MODE_PRIVATE);
            yaz.write(status.getBytes());
            yaz.flush();
            yaz.close();
        }
        catch(Exception e)
        {
            Log.e("Bir Hata oluştu", "Hata");
        }
    }
}
