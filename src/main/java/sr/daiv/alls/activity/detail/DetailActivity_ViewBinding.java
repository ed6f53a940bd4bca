/*
 * Looks up each of DetailActivity's views by ID under the given root and stores it in the matching
 * field. A view that is missing or has the wrong type makes the lookup throw, and the quoted text
 * names the field in that error. The practice card and the submit button also get click listeners
 * that forward to onCardClick and onSubmitClick.
 */
package sr.daiv.alls.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sr.daiv.alls.R;
import sr.daiv.alls.views.SmoothCheckBox;
import sr.daiv.alls.views.dragrecyclerview.DragRecyclerView;
import sr.daiv.alls.views.slider.RangeSliderView;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_detail, "field 'mViewPager'", ViewPager.class);
    target.classify_text = Utils.findRequiredViewAsType(source, R.id.classify_text, "field 'classify_text'", TextView.class);
    target.like_statics_text = Utils.findRequiredViewAsType(source, R.id.like_statics_text, "field 'like_statics_text'", TextView.class);
    target.range_slider = Utils.findRequiredViewAsType(source, R.id.range_slider, "field 'range_slider'", RangeSliderView.class);
    // The view is looked up once as a plain View so the same instance can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.target_practice, "field 'target_practice' and method 'onCardClick'");
    target.target_practice = Utils.castView(view, R.id.target_practice, "field 'target_practice'", CardView.class);
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so quick repeated taps call onCardClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    target.drag_pra = Utils.findRequiredViewAsType(source, R.id.drag_pra, "field 'drag_pra'", DragRecyclerView.class);
    // Same lookup, cast and listener pattern as the practice card. Here a tap on the submit button
    // runs onSubmitClick.
    view = Utils.findRequiredView(source, R.id.btn_pra_submit, "field 'btn_pra_submit' and method 'onSubmitClick'");
    target.btn_pra_submit = Utils.castView(view, R.id.btn_pra_submit, "field 'btn_pra_submit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    target.scb = Utils.findRequiredViewAsType(source, R.id.scb, "field 'scb'", SmoothCheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
