/*
 * Fills MainActivity's view fields by ID under the given root, throwing when a required view is
 * missing or of the wrong type. The logo container and the sentence text also get click listeners,
 * which forward to onLogoClick and onShimmerClick. The debouncing listeners drop a tap that
 * arrives before the previous one has been handled.
 */
package sr.daiv.alls.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.google.android.material.navigation.NavigationView;
import com.romainpiel.shimmer.ShimmerTextView;

import sr.daiv.alls.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.materialViewPager, "field 'mViewPager'", MaterialViewPager.class);
    target.view_icon = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'view_icon'", ImageView.class);
    // The logo container is found once as a View. It is cast into its field and given the listener
    // that runs onLogoClick, the method the showcase also calls on hide.
    view = Utils.findRequiredView(source, R.id.logo_contrainer, "field 'logo_contrainer' and method 'onLogoClick'");
    target.logo_contrainer = Utils.castView(view, R.id.logo_contrainer, "field 'logo_contrainer'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", DrawerLayout.class);
    // Tapping the shimmer text runs onShimmerClick, which hides the text before its timed fade.
    view = Utils.findRequiredView(source, R.id.rand_shimmer_text, "field 'rand_shimmer_text' and method 'onShimmerClick'");
    target.rand_shimmer_text = Utils.castView(view, R.id.rand_shimmer_text, "field 'rand_shimmer_text'", ShimmerTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShimmerClick(p0);
      }
    });
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
  }

  @Override
  public void unbind() {
  }
}
