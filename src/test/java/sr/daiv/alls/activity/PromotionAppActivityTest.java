/*
 * Drives the promotion screen against Robolectric's package manager, which holds no apps until
 * install registers them. Each click reads the one intent a button started, then pauses and
 * resumes the screen. This lets the screen refresh its status as it would when the user comes
 * back. The first test covers the uninstalled app, where opening goes to the store, or to a web
 * page once unresolvable intents fail. The second covers the installed app, where two trial
 * launches record the removal of ads.
 */
package sr.daiv.alls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.AppTest;
import sr.daiv.alls.PromotionData;
import sr.daiv.alls.R;

public class PromotionAppActivityTest extends AppTest {
    /**
     * Both tests assume the screen shows the first entry of PromotionData.
     */
    private final String promoted = PromotionData.packageNames[0];
    private ActivityController<PromotionAppActivity> controller;

    private PromotionAppActivity open() {
        controller = Robolectric.buildActivity(PromotionAppActivity.class).setup();
        return controller.get();
    }

    /**
     * Registers an activity named <package>.Main with the given filter, so intents matching the
     * filter resolve to it.
     */
    private void install(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Returns the started intent as a URI string, or null if none was started; the pause and
     * resume run after the click, so status() then reads the text shown on return.
     */
    private String click(int button) {
        controller.get().findViewById(button).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().resume();
        return started == null ? null : started.toUri(0);
    }

    private String status() {
        return ((TextView) controller.get().findViewById(R.id.status_text)).getText().toString();
    }

    @Test
    public void notInstalledOpensTheStoreOrItsWebPage() {
        // Until the promoted app is installed, the trial button is not clickable.
        assertFalse(open().findViewById(R.id.button_trial).isClickable());
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK; while activities are not checked, the market
        // intent counts as started even though no store is installed.
        assertEquals("market://details?id=" + promoted + "#Intent;launchFlags=0x10000000;end", click(R.id.button_open));

        // From here on, starting an intent that nothing resolves fails, so the screen falls back
        // to the web URL, which the registered http browser accepts.
        shadowOf(app).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        install("example.browser", browser);
        assertEquals(PromotionData.webUrls[0], click(R.id.button_open));
    }

    @Test
    public void installingAndTwoTrialLaunchesRemoveAds() {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher filter lets the screen find the promoted app and start it.
        install(promoted, launcher);
        open();
        assertTrue(status().contains("已完成第一步"));
        // Each trial click starts the app, and the launch count in the status updates after the
        // resume.
        assertTrue(click(R.id.button_trial).contains(promoted));
        assertTrue(status().contains("启动试用了1次"));
        click(R.id.button_trial);
        // After the second launch the status is replaced and hasRemoved is stored.
        assertEquals("广告已经去除~欢迎使用", status());
        assertTrue(prefs.getBoolean("hasRemoved", false));

        // With no active network, the trial button starts nothing and shows a toast instead, even
        // after ads are removed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(null, click(R.id.button_trial));
        assertTrue(ShadowToast.showedToast("网络不可用,请检查网络~"));
    }
}
