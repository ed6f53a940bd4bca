/*
 * Pages through one category's sentences as cards. The pager, slider, like box and practice area
 * are kept in step by listeners. Paging moves the slider and clears the practice, sliding moves
 * the pager, and every change ends in showCurrent, which redraws the like count and the box.
 * onCardClick lays out a shuffled practice and onSubmitClick checks it.
 */
package sr.daiv.alls.activity.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sr.daiv.alls.R;
import sr.daiv.alls.activity.BaseActitivy;
import sr.daiv.alls.db.bean.Sentence;
import sr.daiv.alls.util.TtsHelper;
import sr.daiv.alls.views.SmoothCheckBox;
import sr.daiv.alls.views.dragrecyclerview.DragRecyclerView;
import sr.daiv.alls.views.slider.RangeSliderView;

/**
 * A category's sentences as cards, with a slider, a like box and a word-order practice for the
 * current sentence.
 */
public class DetailActivity extends BaseActitivy {
    ViewPager mViewPager;
    TextView classify_text;
    TextView like_statics_text;
    RangeSliderView range_slider;
    CardView target_practice;
    DragRecyclerView drag_pra;
    Button btn_pra_submit;
    SmoothCheckBox scb;

    private ArrayList<Sentence> sentences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initDatabase();
        ButterKnife.bind(this);

        classify_text.setText(getIntent().getStringExtra("classifyZh"));
        // A missing classifyID falls back to 0. This list is also edited in place when a sentence
        // is liked, so the counts in showCurrent are read from it.
        sentences = dbHelper.getSentences(getIntent().getIntExtra("classifyID", 0));
        // The elevation is 2dp converted to pixels: at density 3 this gives 6px.
        mViewPager.setAdapter(new CardPagerAdapter(getSupportFragmentManager(), dbHelper,
                getResources().getDisplayMetrics().density * 2, sentences,
                sentence -> TtsHelper.getInstance(this).speak(sentence.getSpeechText())));
        // One slider stop per sentence. RangeSliderView raises a count of 0 to 1, so an empty
        // category still shows one stop.
        range_slider.setRangeCount(sentences.size());
        range_slider.setOnSlideListener(index -> mViewPager.setCurrentItem(index));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setInitialIndex moves the slider without calling its listener, so the pager and
                // the slider do not trigger each other in a loop.
                range_slider.setInitialIndex(position);
                // Old practice words belong to the previous sentence, so they are cleared. A
                // submit then asks the user to tap a card first.
                drag_pra.setWords(new ArrayList<>());
                showCurrent();
            }
        });
        scb.setOnClickListener(v -> {
            Sentence sentence = current();
            if (sentence != null) {
                // Both the in-memory sentence and its database row are updated, so the count in
                // showCurrent is right without reloading.
                sentence.setLiked(scb.isChecked());
                dbHelper.setLiked(sentence.getId(), scb.isChecked());
                showCurrent();
            }
        });
        showCurrent();
    }

    private Sentence current() {
        // Returns null for an empty category; otherwise the pager's current item is the index into
        // the list.
        return sentences.isEmpty() ? null : sentences.get(mViewPager.getCurrentItem());
    }

    private void showCurrent() {
        // Counts the liked sentences: with 3 of 10 liked, the text ends in 3/10.
        int liked = 0;
        for (Sentence sentence : sentences) {
            liked += sentence.isLiked() ? 1 : 0;
        }
        like_statics_text.setText("收藏 " + liked + "/" + sentences.size());
        // With no sentences the box is disabled and unchecked.
        scb.setEnabled(current() != null);
        scb.setChecked(current() != null && current().isLiked());
    }

    /**
     * Lays the current sentence's words out in shuffled order.
     */
    public void onCardClick(View view) {
        Sentence sentence = current();
        if (sentence != null) {
            // Splits on single spaces, so punctuation stays on its word: "Good morning." gives the
            // tiles "Good" and "morning.".
            List<String> words = new ArrayList<>(Arrays.asList(sentence.getEnglish().split(" ")));
            Collections.shuffle(words);
            drag_pra.setWords(words);
        }
    }

    /**
     * A right order marks the sentence learned.
     */
    public void onSubmitClick(View view) {
        Sentence sentence = current();
        // Empty practice words mean no card was tapped since the last page change.
        if (sentence == null || drag_pra.getWords().isEmpty()) {
            Toast.makeText(this, "请先点练习卡片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.join(" ", drag_pra.getWords()).equals(sentence.getEnglish())) {
            // Only a right answer is stored; a wrong order changes nothing.
            dbHelper.setLearned(sentence.getId());
            Toast.makeText(this, "回答正确,已掌握这句", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "顺序不对,再试试", Toast.LENGTH_SHORT).show();
        }
    }
}
