/*
 * Fills each row of item_sentence with a sentence's English and Chinese, reusing a recycled row
 * when the list passes one.
 */
package sr.daiv.alls.activity.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import sr.daiv.alls.R;
import sr.daiv.alls.db.bean.Sentence;

/**
 * Rows of sentences, English over Chinese; used by search and the action page.
 */
public class SentenceAdapter extends ArrayAdapter<Sentence> {
    public SentenceAdapter(Context context, List<Sentence> sentences) {
        super(context, R.layout.item_sentence, sentences);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row that scrolled out of sight. Reusing it saves an inflate, and both
        // texts are always overwritten, so no text from an earlier sentence remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_sentence, parent, false);
        ((TextView) row.findViewById(R.id.english_text)).setText(getItem(position).getEnglish());
        ((TextView) row.findViewById(R.id.chinese_text)).setText(getItem(position).getChinese());
        return row;
    }
}
