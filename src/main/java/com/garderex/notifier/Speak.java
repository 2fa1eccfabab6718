package com.garderex.notifier;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Each call builds a new TextToSpeech engine and speaks once that engine has initialised. The
 * static field keeps only the latest engine.
 */
public class Speak {
    static Locale locale;
    static TextToSpeech convertToSpeech;

    public static void speak(final String text, Context context) {

        // The application context keeps the engine from holding on to the caller. Initialisation
        // is asynchronous, so speaking happens inside onInit.
        convertToSpeech = new TextToSpeech(context.getApplicationContext(),
                new TextToSpeech.OnInitListener() {
            // TargetApi covers the four-argument speak, which was added in API 21.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {

                    // Matched with contains on the language code. If neither matches, locale keeps
                    // the value from an earlier call, or null if there was none.
                    String dil = Locale.getDefault().getLanguage();
                    if (dil.contains("en")) {
                        locale = Locale.ENGLISH;
                    }
                    if (dil.contains("tr")) {
                        locale = new Locale("tr", "TR");
                    }
                    convertToSpeech.setLanguage(locale);
                    convertToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }

            }
        });

    }

    public static void speak2(final String text, final double speed, Context context) {
        convertToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    String dil = Locale.getDefault().getLanguage();
                    if (dil.contains("en")) {
                        locale = Locale.ENGLISH;
                    }
                    if (dil.contains("tr")) {
                        locale = new Locale("tr", "TR");
                    }
                    // The speed argument is applied as pitch, where 1.0 is the engine's normal.
                    convertToSpeech.setPitch((float) speed);
                    convertToSpeech.setLanguage(locale);
                    convertToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }

            }
        });
    }

}
