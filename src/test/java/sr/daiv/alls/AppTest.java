/*
 * Tests extend this class to start from a fresh install. Before each test it deletes the database
 * file at the path the app uses and clears TtsHelper's static instance. This means no test sees
 * rows or a speech engine left by an earlier one. Robolectric keeps the main looper paused, so
 * posted and delayed work runs only when a test calls idle. Results are then read back through the
 * same database file via db(), the engine's last utterance via spoken, and the views currently
 * shown via findText.
 */
package sr.daiv.alls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import sr.daiv.alls.database.DatabaseHelper;
import sr.daiv.alls.util.TtsHelper;

/** A fresh install for each test, with the app's preferences, time and speech at hand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected SharedPreferences prefs;

    @Before
    public void freshInstall() throws Exception {
        // The database path lies outside the build folder: each test starts from a fresh copy.
        new File(AppConfig.databasesDirPath, AppConfig.dbFileName).delete();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The speech engine of an earlier test's application is gone.
        Field tts = TtsHelper.class.getDeclaredField("instance");
        tts.setAccessible(true);
        tts.set(null, null);
    }

    /**
     * Builds a DatabaseHelper from AppConfig's values, with the full path made as directory plus
     * "/" plus file name, so tests read and write the file the screens use.
     */
    protected DatabaseHelper db() {
        return new DatabaseHelper(app, AppConfig.language, AppConfig.dbFileName, AppConfig.databasesDirPath,
                AppConfig.dbRawResId, AppConfig.databasesDirPath + "/" + AppConfig.dbFileName);
    }

    /**
     * Advances the paused main looper by this much time and runs the tasks due within it; idle(0)
     * runs only what is already due.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The engine comes up, and the text last spoken is returned. */
    protected static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never calls onInit by itself, so SUCCESS is delivered here before the
        // last spoken text is read; this fails if no engine has been created yet.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    /** The first shown view under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        // Only views that are currently shown count, so text inside hidden or GONE parents is
        // skipped; the search is depth-first in child order.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
