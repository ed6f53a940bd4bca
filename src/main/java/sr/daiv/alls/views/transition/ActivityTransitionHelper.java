/*
 * Holds an activity and starts others from it with a scale-up animation that begins at the tapped
 * view's bounds.
 */
package sr.daiv.alls.views.transition;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

/**
 * Starts an activity that grows out of the view that was tapped.
 */
public class ActivityTransitionHelper {
    private final Activity activity;

    private ActivityTransitionHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransitionHelper from(Activity activity) {
        return new ActivityTransitionHelper(activity);
    }

    public void startWithTransition(Intent intent, View view) {
        activity.startActivity(intent,
                ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
    }
}
