/*
 * Feeds a ViewPager with one CardFragment per Sentence and lets callers reach each page's CardView
 * and a shared base elevation through CardAdapter. All fragments are built in the constructor, so
 * the page count is fixed at the number of sentences passed in. instantiateItem swaps in whichever
 * fragment the FragmentManager actually attaches, so getCardViewAt reads the card on screen.
 */
package sr.daiv.alls.activity.detail;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sr.daiv.alls.database.DatabaseHelper;
import sr.daiv.alls.db.bean.Sentence;

public class CardPagerAdapter extends FragmentPagerAdapter implements CardAdapter {

  /**
   * Indexed by pager position; entry i holds the card for sentences.get(i).
   */
  private List<CardFragment> fragments;
  private float baseElevation;

  public CardPagerAdapter(FragmentManager fm, DatabaseHelper dbHelper, float baseElevation,
      ArrayList<Sentence> sentences, CardClickListener listener) {
    super(fm);
    fragments = new ArrayList<CardFragment>();
    this.baseElevation = baseElevation;
    // Each fragment gets its list index i, so with three sentences the pages are built with 0, 1
    // and 2.
    for (int i = 0; i < sentences.size(); i++) {
      addCardFragment(new CardFragment(dbHelper, sentences.get(i), i, listener));
    }
  }

  @Override
  public CardView getCardViewAt(int position) {
    return fragments.get(position).getCardView();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // After a state restore the FragmentManager may hand back an existing fragment instead of the
    // one from getItem; storing it here keeps getCardViewAt in step with the visible page.
    Object fragment = super.instantiateItem(container, position);
    fragments.set(position, (CardFragment) fragment);
    return fragment;
  }

  @Override
  public Fragment getItem(int position) {

    return fragments.get(position);
  }

  public void addCardFragment(CardFragment fragment) {
    fragments.add(fragment);
  }

  @Override
  public float getBaseElevation() {
    return baseElevation;
  }
}
