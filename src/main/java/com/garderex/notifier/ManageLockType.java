package com.garderex.notifier;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;

/**
 * Stores the chosen lock type ("t" password, "p" pattern, "f" none) in the private file "p", the
 * lock status that EnterActivity and Settings read. Failures are only logged.
 */
public class ManageLockType {

    public static void setLockType(String type, Context context) {
        try {
            FileOutputStream fOut = context.openFileOutput("p", Context.MODE_PRIVATE);
            fOut.write(type.getBytes());
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.e("Bir Hata oluştu", "Hata");
        }
    }
}
