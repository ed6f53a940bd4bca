/*
 * Fills the three view fields of ClassifyRecyclerViewAdapter.ClassifyHolder from an item view by
 * ID. A missing view or one of the wrong type makes the lookup throw. No click handling is set up
 * here.
 */
package sr.daiv.alls.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sr.daiv.alls.R;
import sr.daiv.alls.views.WaveLoadingView;

public class ClassifyRecyclerViewAdapter$ClassifyHolder_ViewBinding implements Unbinder {
  public ClassifyRecyclerViewAdapter$ClassifyHolder_ViewBinding(ClassifyRecyclerViewAdapter.ClassifyHolder target,
      View source) {
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.classify_label =
        Utils.findRequiredViewAsType(source, R.id.classify_label, "field 'classify_label'", TextView.class);
    // The layout ID is wave_studyratio_view, but the field it fills is waveStudyRatioView.
    target.waveStudyRatioView =
        Utils.findRequiredViewAsType(source, R.id.wave_studyratio_view, "field 'waveStudyRatioView'",
            WaveLoadingView.class);
  }

  @Override
  public void unbind() {
  }
}
