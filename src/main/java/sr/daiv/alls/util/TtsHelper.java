/*
 * getInstance creates the one shared engine lazily and is synchronized. onInit sets the language
 * from AppConfig, marks the engine ready and then speaks the last text requested during startup.
 */
package sr.daiv.alls.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import sr.daiv.alls.AppConfig;

/**
 * One TextToSpeech for the app, in its language. Text asked for before the engine is ready is
 * spoken once it is.
 */
public class TtsHelper implements TextToSpeech.OnInitListener {
    private static TtsHelper instance;
    private final TextToSpeech tts;
    /**
     * Becomes true only after a successful init. If init fails, speak only ever stores pending
     * text.
     */
    private boolean ready;
    /**
     * Only the latest request is kept; each call made before the engine is ready replaces the
     * previous one.
     */
    private String pending;

    private TtsHelper(Context context) {
        // The application context keeps the engine from holding on to an activity.
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized TtsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TtsHelper(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(new Locale(AppConfig.language));
            ready = true;
            if (pending != null) {
                speak(pending);
            }
        }
    }

    public void speak(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        pending = null;
        // QUEUE_FLUSH drops anything still being spoken, so a new tap cuts off the previous
        // sentence.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "sentence");
    }
}
