/*
 * Lets the user choose between a text password, a pattern or no lock, then opens the screen for
 * that choice. Each radio button's click handler saves a one-letter code through
 * ManageLockType.setLockType and unchecks the other two by hand, so the three buttons behave as
 * one exclusive group. The continue button reads the checked states and starts SetPassword,
 * SetPatternLockActivity or MainActivity.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class WhichLockType extends AppCompatActivity {

    RadioButton select_pass, select_pattern, select_no;
    Button cont_lock;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.which_lock_types);
        context = this;
        select_pass = findViewById(R.id.select_pass);
        cont_lock = findViewById(R.id.cont_lock);
        select_pattern = findViewById(R.id.select_pattern);
        select_no = findViewById(R.id.select_no);


        select_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The code is saved as soon as the option is tapped, before continue is pressed:
                // "t" for password, "p" for pattern, "f" for no lock.
                ManageLockType.setLockType("t", context);
                select_no.setChecked(false);
                select_pattern.setChecked(false);
            }
        });

        select_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageLockType.setLockType("p", context);
                select_no.setChecked(false);
                select_pass.setChecked(false);

            }
        });


        select_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageLockType.setLockType("f", context);
                select_pass.setChecked(false);
                select_pattern.setChecked(false);
            }
        });



        cont_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no option checked, pressing continue does nothing and the user stays on
                // this screen.
                if (select_pass.isChecked() || select_pattern.isChecked() || select_no.isChecked()) {

                    // The three checks are separate ifs rather than else-if. Since each click
                    // handler unchecks the other two buttons, normally only one branch runs and
                    // one activity starts.
                    if(select_no.isChecked()==true){
                    Intent myIntent = new Intent(WhichLockType.this,
                            MainActivity.class);
                    WhichLockType.this.startActivity(myIntent);
                }


                    if (select_pass.isChecked()== true) {
                        Intent myIntent = new Intent(WhichLockType.this,
                                SetPassword.class);
                        WhichLockType.this.startActivity(myIntent);
                    }

                    if (select_pattern.isChecked()== true) {
                        Intent myIntent = new Intent(WhichLockType.this,
                                SetPatternLockActivity.class);
                        WhichLockType.this.startActivity(myIntent);
                    }

                }
            }
        });


    }
}
