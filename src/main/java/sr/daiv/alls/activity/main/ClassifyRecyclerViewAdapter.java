/*
 * Shows each category as a card whose label and card both open DetailActivity with that category's
 * id and name. An optional wave view shows how far the category has been studied. The percentages
 * list runs in parallel with classes, index for index, and is read during binding. Every item uses
 * view type 1, so only that branch of the bind switch runs.
 */
package sr.daiv.alls.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sr.daiv.alls.R;
import sr.daiv.alls.activity.detail.DetailActivity;
import sr.daiv.alls.db.bean.ClassifyBean;
import sr.daiv.alls.views.WaveLoadingView;
import sr.daiv.alls.views.transition.ActivityTransitionHelper;

public class ClassifyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  List<ClassifyBean> classes;
  /**
   * Fractions between 0 and 1, one per entry in classes at the same index.
   */
  private List<Float> percentages;
  Activity activity;

  public ClassifyRecyclerViewAdapter(List<ClassifyBean> classes, Activity activity,
      List<Float> percentages) {
    super();

    this.classes = classes;
    this.activity = activity;
    this.percentages = percentages;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView;
    // Types 0 and 1 inflate the same item layout. Since getItemViewType always returns 1, the null
    // return below is never reached through this adapter.
    switch (viewType) {

      case 0:
      case 1:
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_classify, parent, false);
        return new ClassifyHolder(itemView);
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  @Override
  public int getItemCount() {
    return classes.size();
  }

  public static class ClassifyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.classify_label)
    TextView classify_label;
    @BindView(R.id.wave_studyratio_view)
    WaveLoadingView waveStudyRatioView;

    public ClassifyHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case 1:
        ClassifyHolder classifyHolder = (ClassifyHolder) holder;
        classifyHolder.classify_label.setText(classes.get(position).getName());
        // The listener captures this bind's position and reads the category's id and name when
        // tapped. The transition is started from the tapped view.
        View.OnClickListener clickListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ActivityTransitionHelper.from(activity)
                .startWithTransition(new Intent(activity, DetailActivity.class)
                    .putExtra("classifyID", classes.get(position).getId())
                    .putExtra("classifyZh", classes.get(position).getName()), v);
          }
        };
        classifyHolder.classify_label.setOnClickListener(clickListener);
        classifyHolder.card_view.setOnClickListener(clickListener);
        // The fraction becomes a whole percentage, truncated. For example, 0.42 gives 42 and the
        // wave is shown, while 0.015 gives 1 and the wave is hidden.
        int percent = (int) (percentages.get(position) * 100);
        if (percent > 1) {
          classifyHolder.waveStudyRatioView.setVisibility(View.VISIBLE);
          classifyHolder.waveStudyRatioView.setPercent(percent);
          classifyHolder.waveStudyRatioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The captured percent is passed on to the dialog, so it shows the value from when
              // this item was bound.
              PercentDialogFragment.newInstance(10, 2.5f, true, false, percent)
                  .show(activity.getFragmentManager(), "分类掌握数据");
            }
          });
        }else{
          // Hiding the view also covers recycled holders that showed a wave for an earlier item.
          classifyHolder.waveStudyRatioView.setVisibility(View.GONE);
        }
        break;
    }
  }
}
