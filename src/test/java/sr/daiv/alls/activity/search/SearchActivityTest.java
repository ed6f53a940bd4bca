/*
 * Types into the search field and reads the list adapter, which updates on every text change with
 * no idle needed. Matching ignores case and covers Chinese text, and clicking an item speaks the
 * sentence. The second test checks that the liked-sentence page lists only rows still liked, read
 * when the page is built.
 */
package sr.daiv.alls.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sr.daiv.alls.AppTest;
import sr.daiv.alls.R;
import sr.daiv.alls.activity.action.ActionPageActivity;
import sr.daiv.alls.db.bean.Sentence;

public class SearchActivityTest extends AppTest {
    @Test
    public void findsSentencesByEnglishOrChinese() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView message = search.findViewById(R.id.empty_text);
        ListView list = search.findViewById(R.id.list);
        EditText field = search.findViewById(R.id.search_edit);
        assertTrue(message.getText().toString().contains("请输入"));
        field.setText("the");
        // Six bundled sentences contain "the".
        assertEquals(6, list.getAdapter().getCount());
        // Upper-case input still finds "Good morning", so matching ignores case.
        field.setText("MORNING");
        assertEquals("Good morning", ((Sentence) list.getAdapter().getItem(0)).getEnglish());
        field.setText("车站");
        assertEquals(1, list.getAdapter().getCount());
        // Speaks the English of the single match; the view argument may be null here.
        list.performItemClick(null, 0, 0);
        assertEquals("Where is the station", spoken());
        // No match empties the list and changes the message.
        field.setText("zebra");
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(message.getText().toString().contains("没有找到"));
    }

    @Test
    public void actionPageListsTheLikedSentences() {
        ListView list = Robolectric.buildActivity(ActionPageActivity.class).setup().get().findViewById(R.id.list);
        assertEquals(0, list.getAdapter().getCount());
        // Liking then unliking 9 leaves only 5; the page is built again because it reads the likes
        // when it is created.
        db().setLiked(5, true);
        db().setLiked(9, true);
        db().setLiked(9, false);
        list = Robolectric.buildActivity(ActionPageActivity.class).setup().get().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(5, ((Sentence) list.getAdapter().getItem(0)).getId());
    }
}
