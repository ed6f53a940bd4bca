/*
 * Lets a pager reach each page's card view and the base elevation of the cards.
 */
package sr.daiv.alls.activity.detail;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    CardView getCardViewAt(int position);

    float getBaseElevation();
}
