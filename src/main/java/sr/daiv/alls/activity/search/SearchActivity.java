/*
 * Search screen built on the shared list layout, with the search box made visible. Every edit
 * trims the input and runs a new query, and the results go through showSentences, which
 * ActionPageActivity also uses.
 */
package sr.daiv.alls.activity.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sr.daiv.alls.R;
import sr.daiv.alls.activity.BaseActitivy;
import sr.daiv.alls.db.bean.Sentence;
import sr.daiv.alls.util.TtsHelper;

/**
 * Finds the sentences whose English or Chinese contains the typed word.
 */
public class SearchActivity extends BaseActitivy {
    private TextView emptyText;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setupToolbar(R.id.toolbar);
        setActivityTitle("查找句子");
        initDatabase();
        emptyText = findViewById(R.id.empty_text);
        listView = findViewById(R.id.list);
        EditText searchEdit = findViewById(R.id.search_edit);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke starts a new query.
                search(s.toString().trim());
            }
        });
        // Runs once with an empty word so the prompt shows before anything is typed.
        search("");
    }

    private void search(String word) {
        // Input that is empty or only whitespace skips the database and shows an empty list with
        // the prompt.
        List<Sentence> sentences = word.isEmpty() ? new ArrayList<>() : dbHelper.search(word);
        showSentences(this, listView, emptyText, sentences,
                word.isEmpty() ? "请输入要查找的单词" : "没有找到包含“" + word + "”的句子");
    }

    /**
     * Lists the sentences, each spoken when tapped, or says emptyMessage when there are none.
     */
    public static void showSentences(BaseActitivy activity, ListView listView, TextView emptyText,
                                     List<Sentence> sentences, String emptyMessage) {
        // The adapter wraps this same list, so the click position indexes the tapped row's
        // sentence.
        listView.setAdapter(new SentenceAdapter(activity, sentences));
        // The handler captures this call's list; a later call installs a new handler with its own
        // list.
        listView.setOnItemClickListener((parent, view, position, id) ->
                TtsHelper.getInstance(activity).speak(sentences.get(position).getSpeechText()));
        // With results, the text shows their count: 4 matches show a count of 4.
        emptyText.setText(sentences.isEmpty() ? emptyMessage : "共 " + sentences.size() + " 句");
    }
}
