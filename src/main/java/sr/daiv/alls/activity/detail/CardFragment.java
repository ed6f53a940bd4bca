/*
 * Inflates one card showing the sentence's English and its numbered Chinese, and sends taps to the
 * listener the pager supplies.
 */
package sr.daiv.alls.activity.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import sr.daiv.alls.R;
import sr.daiv.alls.database.DatabaseHelper;
import sr.daiv.alls.db.bean.Sentence;

/**
 * One sentence card of the detail page; a tap on it goes to the listener.
 */
public class CardFragment extends Fragment {
    private final Sentence sentence;
    private final int position;
    private final CardClickListener listener;
    /**
     * Set in onCreateView, so getCardView returns null until the view exists.
     */
    private CardView cardView;

    public CardFragment(DatabaseHelper dbHelper, Sentence sentence, int position, CardClickListener listener) {
        this.sentence = sentence;
        // position is zero-based, so the first card's Chinese line starts with "1. ".
        this.position = position;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cardView = (CardView) inflater.inflate(R.layout.item_card, container, false);
        ((TextView) cardView.findViewById(R.id.english_text)).setText(sentence.getEnglish());
        ((TextView) cardView.findViewById(R.id.chinese_text)).setText((position + 1) + ". " + sentence.getChinese());
        // The listener receives the sentence itself, so it needs no position lookup.
        cardView.setOnClickListener(v -> listener.onCardClick(sentence));
        return cardView;
    }

    public CardView getCardView() {
        return cardView;
    }
}
