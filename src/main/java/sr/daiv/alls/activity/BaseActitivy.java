/*
 * Base activity that subclasses extend for shared helpers: it loads default shared preferences and
 * the audio service in onCreate, then offers toolbar setup with a back button that finishes the
 * activity, styled snackbars, a low-volume warning, an ad-removed flag check and database helper
 * creation. Subclasses must call super.onCreate before using prefs, prefsEditor or warnLowVolume,
 * because those fields are null until then.
 */
package sr.daiv.alls.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import sr.daiv.alls.AppConfig;
import sr.daiv.alls.R;
import sr.daiv.alls.database.DatabaseHelper;

public class BaseActitivy extends AppCompatActivity {
    protected static String logTag = AppConfig.appPackage + ":LOG";
    protected Toolbar toolbar;
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

    protected DatabaseHelper dbHelper;

    private AudioManager audioManager;

    /**
     * Recolours the snackbar background and its message text; the message is looked up by the
     * Material snackbar_text id.
     */
    public static void setSnackbarColors(Snackbar snackbar, int text_color, int bg_color) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(bg_color);
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(text_color);
        }
    }

    /**
     * Reads the "hasRemoved" preference, which PromotionAppActivity sets once both promotion steps
     * are complete; it is false when the key is absent.
     */
    protected boolean isAdRemoved() {
        return prefs.getBoolean("hasRemoved", false);
    }

    /**
     * Builds the helper from AppConfig's language, file name, databases directory and raw
     * resource, passing the full database path as directory plus "/" plus file name, and keeps it
     * in dbHelper for subclasses.
     */
    protected DatabaseHelper initDatabase() {
        dbHelper = new DatabaseHelper(this, AppConfig.language, AppConfig.dbFileName, AppConfig.databasesDirPath, AppConfig.dbRawResId, AppConfig.databasesDirPath + "/" + AppConfig.dbFileName);
        return dbHelper;
    }

    protected void setupToolbar(int toolbarId) {
        setupToolbar(findViewById(toolbarId));
    }

    /**
     * Must run after setContentView so the toolbar exists; setSupportActionBar is called first so
     * that getSupportActionBar is non-null when the up arrow is enabled.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void showSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        snackbar.setAction("Ok", null);
        setSnackbarColors(snackbar, getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    protected void setActivityTitle(String title) {
        setTitle(title);
    }

    /**
     * Warns about low media volume using integer thresholds. With a maximum of 15, a wired headset
     * warns only at volume 1 or below, because 15/20 is 0, while the speaker also warns at 2 or 3,
     * because 15/5 is 3. Only the first matching warning is shown.
     */
    protected void warnLowVolume(View view) {
        int currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        boolean headsetOn = audioManager.isWiredHeadsetOn();

        if (currentVolumn <= 1) {
            Snackbar.make(view, "当前静音,请开启音量", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (headsetOn && currentVolumn <= maxVolumn / 20) {
            Snackbar.make(view, "音量太小,可能导致音频无法听清", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!headsetOn && currentVolumn <= maxVolumn / 5) {
            Snackbar.make(view, "音量太小,可能导致音频无法听清", Snackbar.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A single editor is kept and reused by subclasses, so their writes take effect only when
        // they call commit.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
}
