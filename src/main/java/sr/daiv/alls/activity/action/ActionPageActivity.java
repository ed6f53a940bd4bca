/*
 * Lists the liked sentences. It reuses the search screen's list layout, and
 * SearchActivity.showSentences supplies the rows, tap-to-speak and the empty-state text.
 */
package sr.daiv.alls.activity.action;

import android.os.Bundle;

import sr.daiv.alls.R;
import sr.daiv.alls.activity.BaseActitivy;
import sr.daiv.alls.activity.search.SearchActivity;

/**
 * Lists the sentences liked on the detail page.
 */
public class ActionPageActivity extends BaseActitivy {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setupToolbar(R.id.toolbar);
        setActivityTitle("我的收藏");
        initDatabase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded in onResume rather than onCreate, so likes changed on the detail page show when
        // the user comes back here.
        SearchActivity.showSentences(this, findViewById(R.id.list), findViewById(R.id.empty_text),
                dbHelper.getLikedSentences(), "还没有收藏的句子,在句子卡片页勾选即可收藏");
    }
}
