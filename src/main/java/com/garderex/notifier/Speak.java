package com.garderex.notifier;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Each call shuts down the previous TextToSpeech engine, builds a new one and speaks through it
 * once it has initialised. The static field keeps only the latest engine.
 */
public class Speak {
    static Locale locale;
    static TextToSpeech convertToSpeech;

    public static void speak(final String text, Context context) {

        // The application context keeps the engine from holding on to the caller. Initialisation
        // is asynchronous, so speaking happens inside onInit, through this call's own engine.
        if (convertToSpeech != null) convertToSpeech.shutdown();
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = convertToSpeech = new TextToSpeech(context.getApplicationContext(),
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
                    engine[0].setLanguage(locale);
                    engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }

            }
        });

    }

    public static void speak2(final String text, final double speed, Context context) {
        if (convertToSpeech != null) convertToSpeech.shutdown();
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = convertToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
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
                    // The speed argument is applied as speech rate, where 1.0 is the engine's normal.
                    engine[0].setSpeechRate((float) speed);
                    engine[0].setLanguage(locale);
                    engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }

            }
        });
    }

}
