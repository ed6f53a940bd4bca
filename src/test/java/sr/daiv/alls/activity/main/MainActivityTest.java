/*
 * Each test starts MainActivity through start(), which builds a new instance and idles so posted
 * start-up work runs. Several tests start it more than once, and every start adds to the counters
 * the reminders read. The @Before step fixes what most tests assume: a launch count of 1, music
 * volume at 10, and both first-run tips marked as seen. Without it, a warning, dialog or tip would
 * cover the screen. Dialogs are read as ShadowDialog's latest one, and started screens as the
 * shadow's next started intent, which each read consumes.
 */
package sr.daiv.alls.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.AppConfig;
import sr.daiv.alls.AppTest;
import sr.daiv.alls.PromotionData;
import sr.daiv.alls.R;
import sr.daiv.alls.views.WaveLoadingView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTest {
    /**
     * Holds the controller of the latest start so tests can pause and resume that instance.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void loudAndAnswered() {
        // launchCount is static and keeps its value across tests in the same process, so it is
        // reset here.
        MainActivity.launchCount = 1;
        // Volume 10 stays above the levels that warnsWhenTheVolumeIsMutedOrLow treats as muted or
        // low.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // commit writes synchronously, so the activity built next reads these values; tests that
        // need a tip set it back to true.
        prefs.edit().putBoolean("tip_privacy", false).putBoolean("tip_main", false).commit();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return controller.get();
    }

    /**
     * The cast assumes an AppCompat AlertDialog, and the dialog may be one left over from an
     * earlier start in the same test.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button of the latest dialog, then runs what the click posted.
     */
    private static void click(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    /**
     * The page fragment's view is the RecyclerView itself, and only rows laid out as children can
     * be reached.
     */
    private static View row(MainActivity main, int page, int position) {
        return ((RecyclerView) main.getSupportFragmentManager().getFragments().get(page).getView()).getChildAt(position);
    }

    /**
     * Selects a drawer item, idles past what it posts, and returns the started intent as a URI
     * string, or null if none was started.
     */
    private static String started(MainActivity main, int item) {
        main.onNavigationItemSelected(main.nav_view.getMenu().findItem(item));
        idle(500);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.toUri(0);
    }

    @Test
    public void pagesListCategoriesWithMasteryAndSwipingChangesTheHeader() {
        // Marking sentence 1 learned gives category 1 one of three, shown as 33 (1/3 of 100,
        // truncated); a category with nothing learned hides its wave.
        db().setLearned(1);
        MainActivity main = start();
        // There is one page per title in PromotionData.
        assertEquals(PromotionData.titles.length, main.mViewPager.getViewPager().getAdapter().getCount());
        View first = row(main, 0, 0);
        assertEquals("问候", ((TextView) first.findViewById(R.id.classify_label)).getText());
        assertEquals(33, ((WaveLoadingView) first.findViewById(R.id.wave_studyratio_view)).getPercent());
        assertEquals(View.GONE, row(main, 0, 1).findViewById(R.id.wave_studyratio_view).getVisibility());
        assertEquals("问路", ((TextView) row(main, 1, 0).findViewById(R.id.classify_label)).getText());

        // The header is the toolbar's parent. Its colour changes with the page, and the selected
        // page index is kept in PromotionData.
        View header = (View) main.mViewPager.getToolbar().getParent();
        int firstColor = ((ColorDrawable) header.getBackground()).getColor();
        main.mViewPager.getViewPager().setCurrentItem(1);
        assertEquals(1, PromotionData.selectedIndex);
        assertNotEquals(firstColor, ((ColorDrawable) header.getBackground()).getColor());

        // A row click opens the detail screen with the category's id and Chinese name.
        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("classifyID", 0));
        assertEquals("问候", detail.getStringExtra("classifyZh"));
    }

    @Test
    public void privacyPromptAgreeRejectOrView() {
        prefs.edit().putBoolean("tip_privacy", true).commit();
        MainActivity main = start();
        // While the privacy prompt is due, the logo tip is not created.
        assertNull(main.showcaseView);
        Spanned message = (Spanned) ((TextView) dialog().findViewById(android.R.id.message)).getText();
        // The message carries coloured spans: the second covers the menu path to the privacy
        // policy, and the first uses the cat colour.
        ForegroundColorSpan[] spans = message.getSpans(0, message.length(), ForegroundColorSpan.class);
        assertEquals("关于->隐私政策", message.subSequence(message.getSpanStart(spans[1]), message.getSpanEnd(spans[1])).toString());
        assertEquals(app.getColor(R.color.cat), spans[0].getForegroundColor());
        // Agreeing clears the flag.
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs.getBoolean("tip_privacy", true));

        prefs.edit().putBoolean("tip_privacy", true).commit();
        main = start();
        // Rejecting finishes the screen and keeps the flag, so the prompt shows again on the next
        // start.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertTrue(prefs.getBoolean("tip_privacy", false));

        main = start();
        // The neutral button opens the privacy page and also clears the flag.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("privacy"));
        assertFalse(prefs.getBoolean("tip_privacy", true));
    }

    @Test
    public void closingTheLogoTipRecordsItAndShowsTheSentence() {
        prefs.edit().putBoolean("tip_main", true).commit();
        MainActivity main = start();
        // The tip's close control is found as the Button among the showcase view's children.
        for (int i = 0; i < main.showcaseView.getChildCount(); i++) {
            if (main.showcaseView.getChildAt(i) instanceof Button) {
                main.showcaseView.getChildAt(i).performClick();
            }
        }
        // After a second of looper time the closing has run: the flag is saved and the sentence is
        // shown.
        idle(1000);
        assertFalse(prefs.getBoolean("tip_main", true));
        assertEquals(View.VISIBLE, main.rand_shimmer_text.getVisibility());
    }

    @Test
    public void logoShowsSpeaksAndFadesThePagesSentence() {
        MainActivity main = start();
        // Page 2's sentence is shown in English over Chinese, spoken after a short delay, and gone
        // by 7.6 s of looper time.
        main.mViewPager.getViewPager().setCurrentItem(2);
        main.logo_contrainer.performClick();
        assertEquals("Let us begin the meeting\n我们开始开会吧", main.rand_shimmer_text.getText().toString());
        idle(100);
        assertEquals("Let us begin the meeting", spoken());
        idle(7500);
        assertEquals(View.GONE, main.rand_shimmer_text.getVisibility());

        main.onLogoClick(main.logo_contrainer);
        // The animators running after the first tap are the baseline for the two taps that follow.
        int animators = ValueAnimator.getCurrentAnimationsCount();
        main.onLogoClick(main.logo_contrainer);
        main.onLogoClick(main.logo_contrainer);
        // Each further tap adds only the header icon's swing, no other endless shimmer.
        assertEquals(animators + 2, ValueAnimator.getCurrentAnimationsCount());
        // The sentence stays fully opaque while taps repeat, and a tap on the sentence itself
        // hides it.
        assertEquals(1f, main.rand_shimmer_text.getAlpha(), 0.01f);
        main.rand_shimmer_text.performClick();
        idle(0);
        assertEquals(View.GONE, main.rand_shimmer_text.getVisibility());
    }

    @Test
    public void backHidesTheSentenceThenClosesTheDrawerThenLeaves() {
        MainActivity main = start();
        // The first back hides the sentence and is consumed, leaving the drawer open. The second
        // closes the drawer. Only a third, sent as down and up, finishes the activity.
        main.onLogoClick(main.logo_contrainer);
        main.layout.openDrawer(Gravity.START, false);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(View.GONE, main.rand_shimmer_text.getVisibility());
        assertTrue(main.layout.isDrawerOpen(Gravity.START));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The drawer slides only while it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50 && main.layout.isDrawerOpen(Gravity.START); i++) {
            idle(20);
            main.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(main.layout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        // Activity handles back on the up event that follows a tracked down, so both are
        // dispatched.
        main.dispatchKeyEvent(back);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity main = start();
        // The privacy, agreement, promotion, search and liked-sentence pages are each reached
        // through a started intent.
        assertTrue(started(main, R.id.privacy).contains("privacy"));
        assertTrue(started(main, R.id.user_agreement).contains(PromotionData.websiteUrl));
        assertTrue(started(main, R.id.promotion_app).contains("PromotionAppActivity"));
        assertTrue(started(main, R.id.search_word).contains("SearchActivity"));
        assertTrue(started(main, R.id.action_page).contains("ActionPageActivity"));
        // Sharing wraps the text intent in a chooser, so the text is read from EXTRA_INTENT and
        // must hold both the download link and the app's name.
        main.onNavigationItemSelected(main.nav_view.getMenu().findItem(R.id.share_app));
        String share = shadowOf(main).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(share.contains(AppConfig.downloadUrl) && share.contains(app.getString(R.string.app_name)));

        // This item starts nothing; it shows a list of seven entries, found through one entry's
        // text, whose parent is the ListView. The second entry opens a market link for its
        // package.
        assertNull(started(main, R.id.other_language));
        ListView languages = (ListView) findText(main.getWindow().getDecorView(), "学韩语").getParent();
        assertEquals(7, languages.getAdapter().getCount());
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        assertEquals("market://details?id=sr.daiv.alls.fr", shadowOf(main).getNextStartedActivity().getDataString());

        // Once activities are checked, the rating intent has no handler, so nothing starts and a
        // toast says no market is installed.
        shadowOf(app).checkActivities(true);
        assertNull(started(main, R.id.rate_app));
        assertEquals("oops,您的手机上未安装市场.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adRemovalReminderFromTheFourthLaunch() {
        // With startTime at 2, the first start here shows no reminder, and the next one shows it;
        // its positive button opens the promotion screen.
        prefs.edit().putInt("startTime", 2).commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = start();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(main).getNextStartedActivity().toUri(0).contains("PromotionAppActivity"));

        start();
        // The neutral button stores noTipRemoveAD, which is set back to false below. After the
        // shadow's dialogs are cleared, the next start shows none.
        click(AlertDialog.BUTTON_NEUTRAL);
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());

        // With the opt-out cleared but ads already removed, no reminder shows either.
        prefs.edit().putBoolean("noTipRemoveAD", false).putBoolean("hasRemoved", true).commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogWhenItsCountsAreDue() {
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // The rate dialog keeps its counts in its own preferences file; raising launch_times to 9
        // makes the next start show it.
        app.getSharedPreferences("RateThisApp", 0).edit().putInt("launch_times", 9).commit();
        start();
        assertEquals("去评分", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void warnsWhenTheVolumeIsMutedOrLow() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Volume 1 counts as muted, a fifth of the maximum as too low, and 10 gives no warning.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        assertTrue(findText(start().getWindow().getDecorView(), "当前静音") != null);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 5, 0);
        assertTrue(findText(start().getWindow().getDecorView(), "音量太小") != null);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        assertNull(findText(start().getWindow().getDecorView(), "音量"));
    }

    @Test
    public void adCountRunsOnResumeOnlyAfterTheTipAndNotPastItsDate() {
        start();
        // Setup and the two resumes each add one: 1, then 2, 3, 4. The ad is initialised, but no
        // ad is shown.
        controller.pause().resume().pause().resume();
        assertEquals(4, MainActivity.launchCount);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("开始初始化广告")));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("显示广告")));

        // Once the logo tip is due again, resuming no longer adds to the count.
        prefs.edit().putBoolean("tip_main", true).commit();
        controller.pause().resume();
        assertEquals(4, MainActivity.launchCount);
    }

    @Test
    public void tappingAWaveShowsThePercent() {
        // Two of three learned gives 2/3 of 100, about 66.7, shown as 66%, so the value is
        // truncated rather than rounded.
        db().setLearned(1);
        db().setLearned(2);
        MainActivity main = start();
        row(main, 0, 0).findViewById(R.id.wave_studyratio_view).performClick();
        // The wave's dialog is a framework DialogFragment, whose transaction is committed
        // asynchronously, so pending transactions run before it is looked up by tag.
        main.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("分类掌握数据");
        assertTrue(findText(dialog.getDialog().getWindow().getDecorView(), "66%") != null);
    }
}
