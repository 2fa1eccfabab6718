package com.garderex.notifier;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * The colour the screens use: "green", "cyan", "red" or "default". It is kept for this process
 * and stored in the private file "theme", which is read back when nothing was kept yet.
 */
public class Theme {
    static String themeColor;

    public static void setThemeColor(String color, Context context) {
        themeColor = color;
        try {
            FileOutputStream fOut = context.openFileOutput("theme", Context.MODE_PRIVATE);
            fOut.write(color.getBytes());
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.e("Bir Hata oluştu", "Hata");
        }
    }

    /**
     * Without a Context the stored file is read by its fixed path. If it can't be read, the
     * result is "".
     */
    public static String getThemeColor() {
        if (themeColor != null) {
            return themeColor;
        }
        File file = new File("/data/data/com.garderex.notifier/files/theme");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
            Log.d("okuma hatası", "no 1");
        }
        return text.toString();
    }
}
