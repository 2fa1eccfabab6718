/*
 * Asks for a text password before opening the notes list. The stored password comes encrypted from
 * PassDatabase and is decrypted with AESCrypt on a background thread while the screen is being
 * built. The button handler compares the typed text with the decrypted value. A match opens the
 * notes list and finishes this screen; otherwise a toast reports a wrong password. The saved theme
 * sets both the activity theme and the tint of the button and background.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

public class LoginPassword extends AppCompatActivity {
    PassDatabase manageDB;
    Button check_the_pass;

    /**
     * Written by the decrypt thread and read by the click handler on the main thread; volatile
     * makes the written value visible across threads. It is null until decryption finishes.
     */
    volatile String messageAfterDecrypt;
    Context context;

    EditText enter_pass;
    RelativeLayout rel_pass;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme must run before setContentView so the layout is inflated with the chosen theme.
        // Lookup failures are ignored and the default theme stays.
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
        }catch (Exception e){

        }



        setContentView(R.layout.login);

        context = LoginPassword.this;

        manageDB = new PassDatabase(context);

        final String encryptedMsg = manageDB.getPass();

        Permissions.getInstance().getPermissions(context);

        // Decryption runs off the main thread, and the click handler does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A GeneralSecurityException is dropped and leaves messageAfterDecrypt null.
                    // Because String.equals(null) is false, no typed text can then match.
                    messageAfterDecrypt = AESCrypt.decrypt("<ENCRYPTION_KEY>", encryptedMsg);
                } catch (GeneralSecurityException e) {
                }
            }
        }).start();
        check_the_pass = findViewById(R.id.check_paasss);

        rel_pass = findViewById(R.id.passwrd_relative);

        enter_pass = findViewById(R.id.enter_pass_here);

        try {
            if (Theme.getThemeColor().equals("green")) {
                // Context.getColor needs API 23, so the else branches use Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    check_the_pass.setBackgroundColor(getColor(R.color.greenDark));
                    rel_pass.setBackgroundColor(getColor(R.color.greenDark));
                } else {
                    check_the_pass.setBackgroundColor(getResources().getColor(R.color.greenDark));
                    rel_pass.setBackgroundColor(getResources().getColor(R.color.green));
                }
            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    check_the_pass.setBackgroundColor(getColor(R.color.cyanDark));
                    rel_pass.setBackgroundColor(getColor(R.color.cyanDark));
                }else{
                    check_the_pass.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                    rel_pass.setBackgroundColor(getResources().getColor(R.color.cyanDark));
                }
            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    check_the_pass.setBackgroundColor(getColor(R.color.redDark));
                    rel_pass.setBackgroundColor(getColor(R.color.red));
                } else {
                    check_the_pass.setBackgroundColor(getResources().getColor(R.color.redDark));
                    rel_pass.setBackgroundColor(getResources().getColor(R.color.red));

                }
            }
        }catch (Exception e){

        }

        check_the_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, with no trimming.
                if (enter_pass.getText().toString().equals(messageAfterDecrypt)) {
                    Intent myIntent = new Intent(context, MainActivity.class);

                    context.startActivity(myIntent);


                    // finish removes the login screen, so Back from the notes list does not return
                    // to it.
                    finish();
                } else
                    Toast.makeText(context, getString(R.string.wrong_pass), Toast.LENGTH_LONG).show();

            }
        });
    }
}
