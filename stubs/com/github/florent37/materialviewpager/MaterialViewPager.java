package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for a pager library that no registry serves: a header (picture, colour and Toolbar),
 * a strip of page titles and a ViewPager. The listener gives each page's header when it is shown.
 */
public class MaterialViewPager extends LinearLayout {
    private final FrameLayout header;
    private final ImageView headerImage;
    private final Toolbar toolbar;
    private final TitleStrip titleStrip;
    private final ViewPager viewPager;
    private Listener listener;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new FrameLayout(context);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        toolbar = new Toolbar(context);
        toolbar.setTitleTextColor(Color.WHITE);
        header.addView(headerImage, new FrameLayout.LayoutParams(-1, -1));
        header.addView(toolbar, new FrameLayout.LayoutParams(-1, dp(56)));
        // The header keeps a fixed 200dp height here, whereas the library's header scrolls away
        // with the page content.
        addView(header, new LayoutParams(-1, dp(200)));
        titleStrip = new TitleStrip(context);
        addView(titleStrip, new LayoutParams(-1, -2));
        viewPager = new ViewPager(context);
        // A fixed id, so that the pager's fragments find their container again after recreation.
        viewPager.setId(android.R.id.tabcontent);
        addView(viewPager, new LayoutParams(-1, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                e();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TitleStrip getPagerTitleStrip() {
        return titleStrip;
    }

    /**
     * The first header is asked for once the view is attached, not while the listener is set.
     */
    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        post(this::e);
    }

    /**
     * Asks the listener again for the current page's header and applies it.
     */
    public void e() {
        HeaderDesign design = listener == null ? null : listener.getHeaderDesign(viewPager.getCurrentItem());
        if (design != null) {
            header.setBackgroundColor(design.getColor());
            headerImage.setImageDrawable(design.getDrawable());
            titleStrip.setBackgroundColor(design.getColor());
        }
    }

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    public static class TitleStrip extends TabLayout {
        public TitleStrip(Context context) {
            super(context);
            setTabTextColors(0xB3FFFFFF, Color.WHITE);
            setSelectedTabIndicatorColor(Color.WHITE);
        }

        public void setViewPager(ViewPager viewPager) {
            setupWithViewPager(viewPager);
        }
    }
}
