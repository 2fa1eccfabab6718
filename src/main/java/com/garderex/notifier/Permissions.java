/*
 * Lazily created singleton that, from Android M on, asks at run time for external storage read and
 * write permission.
 */
package com.garderex.notifier;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
  * Prompt to get permissions in android M.
 **/
public class Permissions {
    public static Permissions instance = null;

    public static Permissions getInstance() {
        if (instance == null) {

            instance = new Permissions();
        }
        return instance;
    }

    public void getPermissions(Context context) {
        int requestCode = 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The context is cast to Activity, so callers must pass an Activity; the answer
            // arrives in its onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},

                    requestCode
            );
        }
    }
}
