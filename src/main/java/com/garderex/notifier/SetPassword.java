/*
 * Takes a password entered twice; when both entries match and are not empty, it is encrypted with
 * AESCrypt, stored through PassDatabase.setPass, and MainActivity is started. Mismatched or blank
 * input only shows a toast. setPassBoolean writes "t" to the private file "p", the value Settings
 * reads as a passcode being set.
 */
package com.garderex.notifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scottyab.aescrypt.AESCrypt;

import java.io.FileOutputStream;
import java.security.GeneralSecurityException;

/**
  Activity to set a password.
 **/
public class SetPassword extends Activity {

    EditText verify;
    Button save_pass;
    EditText password;
    PassDatabase manageDB;
    String encryptedMsg;
    Context context;
    RelativeLayout pass_rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        context = this;

        manageDB = new PassDatabase(context);

        // Defining layout objects
        verify = findViewById(R.id.verify);
        save_pass = findViewById(R.id.setPasswprd);
        password = findViewById(R.id.set_pass);


        // In case user finally insert password, first control if it is inserted correctly.
        save_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equality is checked first, so two blank fields pass this test and are caught by
                // the empty check below.
                if (password.getText().toString().equals(verify.getText().toString())) {

                    // The local String shadows the EditText field, hence the SetPassword.this
                    // qualifier to reach the field.
                    String password = SetPassword.this.password.getText().toString();
                    if (!(password.isEmpty())) {
                        try {
                            //Encrypting password
                            encryptedMsg = AESCrypt.encrypt("<ENCRYPTION_KEY>", password);
                        } catch (GeneralSecurityException ignored) {

                        }

                         /* Save it to database
                          * */
                        manageDB.setPass(encryptedMsg);
                        // This activity is not finished, so it stays on the back stack beneath
                        // MainActivity.
                        Intent settingPass = new Intent(context, MainActivity.class);
                        context.startActivity(settingPass);

                    } else {
                        Toast.makeText(context, getString(R.string.blank), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(context, getString(R.string.match), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public void setPassBoolean() {
        try {
            // MODE_PRIVATE overwrites the file, so it holds exactly "t" afterwards; errors are
            // only logged.
            FileOutputStream fOut = context.openFileOutput("p", MODE_PRIVATE);

            fOut.write("t".getBytes());

            fOut.flush();

            fOut.close();

        } catch (Exception e) {
            Log.e("Bir Hata oluştu", "Hata");
        }
    }

}
