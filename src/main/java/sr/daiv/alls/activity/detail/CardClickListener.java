/*
 * Receives the sentence of a tapped card; DetailActivity speaks it aloud.
 */
package sr.daiv.alls.activity.detail;

import sr.daiv.alls.db.bean.Sentence;

public interface CardClickListener {
    void onCardClick(Sentence sentence);
}
