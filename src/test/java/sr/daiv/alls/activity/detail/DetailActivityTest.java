/*
 * Opens the sentence detail screen for a category id and drives its card pager, range slider, like
 * button and word-ordering practice. Each effect is checked both on screen and in the database
 * through db(). The tests rely on the bundled data having three sentences in category 1, with
 * "Good morning" first and "How are you today" second, and none in category 99.
 */
package sr.daiv.alls.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.AppTest;

public class DetailActivityTest extends AppTest {
    /**
     * The category's Chinese name travels in the intent; idle runs whatever the screen posted
     * while starting.
     */
    private DetailActivity open(int classifyId) {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("classifyID", classifyId).putExtra("classifyZh", "问候");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle(100);
        return detail;
    }

    /** A tap on a debounced view; the next one is taken after the frame. */
    private static void click(View view) {
        view.performClick();
        idle(0);
    }

    /**
     * Places order's words at positions 0, 1, 2 and so on in turn. Earlier slots already hold
     * earlier words, so each word is found at or after position i. When the words are distinct,
     * the finished list equals order.
     */
    private static void arrange(DetailActivity detail, List<String> order) {
        for (int i = 0; i < order.size(); i++) {
            detail.drag_pra.moveWord(detail.drag_pra.getWords().indexOf(order.get(i)), i);
        }
    }

    @Test
    public void cardsSliderLikesAndPractice() {
        DetailActivity detail = open(1);
        assertEquals("问候", detail.classify_text.getText().toString());
        // Category 1 has three sentences, one card each.
        assertEquals(3, detail.mViewPager.getAdapter().getCount());
        ((CardPagerAdapter) detail.mViewPager.getAdapter()).getCardViewAt(0).performClick();
        // Tapping a card speaks its English text.
        assertEquals("Good morning", spoken());

        long now = SystemClock.uptimeMillis();
        // A touch at the slider's horizontal middle selects index 1, the middle of three stops,
        // and the pager follows it. Setting the pager then moves the slider, so the two stay in
        // step both ways.
        detail.range_slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, detail.range_slider.getWidth() / 2f, 10, 0));
        assertEquals(1, detail.mViewPager.getCurrentItem());
        detail.mViewPager.setCurrentItem(2);
        assertEquals(2, detail.range_slider.getCurrentIndex());

        // Liking the third card gives 1 liked of 3, and the liked row has id 3, so card i of
        // category 1 is sentence i+1.
        detail.scb.performClick();
        assertEquals("收藏 1/3", detail.like_statics_text.getText().toString());
        assertEquals(3, db().getLikedSentences().get(0).getId());
        detail.mViewPager.setCurrentItem(1);
        // The like button shows the current card's state, so it is unchecked for card 1.
        assertFalse(detail.scb.isChecked());

        // Opens practice for card 1; its words come shuffled, so they are sorted before comparing.
        click(detail.target_practice);
        List<String> shuffled = new ArrayList<>(detail.drag_pra.getWords());
        shuffled.sort(null);
        assertEquals(Arrays.asList("How", "are", "today", "you"), shuffled);
        arrange(detail, Arrays.asList("today", "you", "are", "How"));
        click(detail.btn_pra_submit);
        // A wrong order is rejected with a toast and counts nothing as learned.
        assertEquals("顺序不对,再试试", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, db().getLearnedPercent(1), 0f);
        arrange(detail, Arrays.asList("How", "are", "you", "today"));
        click(detail.btn_pra_submit);
        // One of three sentences learned gives 1/3.
        assertEquals(1 / 3f, db().getLearnedPercent(1), 0.001f);
    }

    @Test
    public void anEmptyCategoryHasNoCards() {
        // Category 99 has no sentences: the pager is empty, the like button is disabled, and
        // submitting shows a toast that mentions practice.
        DetailActivity detail = open(99);
        assertEquals(0, detail.mViewPager.getAdapter().getCount());
        assertFalse(detail.scb.isEnabled());
        click(detail.target_practice);
        click(detail.btn_pra_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("练习"));
    }
}
