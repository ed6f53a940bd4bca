/*
 * Promotion screen that removes ads once the user installs a promoted app and launches it from
 * here. The promoted app is chosen by index from PromotionData. refreshStatus runs on every resume
 * and derives two per-package steps from preferences: step1 becomes true when the package is
 * installed, and step2 becomes true after the trial button has launched the app twice. The open
 * button sends the user to the market, falling back to a web page. When both steps are done, the
 * shared "hasRemoved" preference is set, which BaseActitivy.isAdRemoved reads.
 */
package sr.daiv.alls.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;

import sr.daiv.alls.PromotionData;
import sr.daiv.alls.R;
import sr.daiv.alls.util.AppUtils;

public class PromotionAppActivity extends BaseActitivy {
    private PullToZoomScrollViewEx scrollView;
    ImageView iconView;
    RelativeLayout headerLayout;
    private TextView titleText;
    private TextView statusText;
    private Button openButton;
    private Button trialButton;

    /**
     * Wraps the promotion index into the array range; for example, an index of 3 with two package
     * names selects entry 1.
     */
    private int appIndex = PromotionData.promotionIndex % PromotionData.packageNames.length;
    private String packageName = PromotionData.packageNames[appIndex];
    private static String[] packageNames = PromotionData.packageNames;
    /**
     * The step flags are static, so they are shared across instances; each refreshStatus call
     * reloads them from preferences.
     */
    private static boolean step1Done = false;
    private static boolean step2Done = false;

    CharSequence defaultStatusText = "试用Android客户端,即刻去除广告";

    private boolean isPackageInstalled(String pkgName) {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Marks step1 whenever the package is found installed, then reloads both step flags and
     * updates the buttons and status text for each combination. Preference keys are the package
     * name plus ".step1", ".step2" or ".step2_starttime".
     */
    private void refreshStatus() {
        if (AppUtils.isAppInstalled(this, packageName)) {
            prefsEditor.putBoolean(packageNames[appIndex] + ".step1", true);
            prefsEditor.commit();
        }

        step1Done = prefs.getBoolean(packageNames[appIndex] + ".step1", false);
        step2Done = prefs.getBoolean(packageNames[appIndex] + ".step2", false);

        // Neither step is done: the trial button is greyed out and unclickable until the app is
        // installed.
        if (!step1Done && !step2Done) {
            openButton.setClickable(true);
            trialButton.setClickable(false);
            trialButton.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            statusText.setText(defaultStatusText);
        } else if (step1Done && !step2Done) {
            openButton.setClickable(true);
            trialButton.setClickable(true);
            trialButton.setBackgroundDrawable(getResources().getDrawable(2131230835));

            // Shows how many times the app has been launched from the trial button so far.
            int c = prefs.getInt(packageNames[appIndex] + ".step2_starttime", 0);
            statusText.setText(defaultStatusText + "\n已完成第一步\n第二步 启动试用了" + c + "次应用");
        } else if (step1Done && step2Done) {
            openButton.setClickable(true);
            trialButton.setClickable(true);
            statusText.setText("广告已经去除~欢迎使用");
            // Both steps are done, so the ad-removed flag is persisted for the whole app.
            prefsEditor.putBoolean("hasRemoved", true);
            prefsEditor.commit();
        } else {
            prefsEditor.putBoolean(packageNames[appIndex] + ".step1", false);
            prefsEditor.putBoolean(packageNames[appIndex] + ".step2", false);
            prefsEditor.commit();
            statusText.setText(defaultStatusText);
        }
    }

    /**
     * The parameter shadows the packageName field and names the store app to target; an empty
     * value leaves the choice of handler to the system. Any exception, such as no activity for the
     * market URI, falls back to the web page for the same index.
     */
    private void openMarket(String packageName) {
        try {
            if (TextUtils.isEmpty(PromotionData.packageNames[appIndex])) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + PromotionData.packageNames[appIndex]);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openWebsite();
        }
    }

    private void openWebsite() {
        Uri uri = Uri.parse(PromotionData.webUrls[appIndex]);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Binds views, installs the button handlers and sizes the header. appIndex must already be
     * valid here, because it indexes the descriptions array.
     */
    private void initViews() {
        scrollView = findViewById(R.id.scroll_view);

        headerLayout = scrollView.getRootView().findViewById(R.id.header_layout);
        iconView = scrollView.getRootView().findViewById(R.id.app_icon);

        titleText = scrollView.getRootView().findViewById(R.id.title_text);
        statusText = scrollView.getRootView().findViewById(R.id.status_text);

        titleText.setText(PromotionData.descriptions[appIndex]);

        openButton = scrollView.getRootView().findViewById(R.id.button_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static step1Done flag, which is only as fresh as the last
                // refreshStatus or trial-button reset.
                if (step1Done == true) {
                    Toast.makeText(getApplicationContext(), "已安装相关应用", Toast.LENGTH_SHORT).show();
                } else {
                    openMarket("");
                }
            }
        });
        trialButton = scrollView.getRootView().findViewById(R.id.button_trial);
        trialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trial tap needs network access and the package installed. Each tap adds one to
                // the launch count, and step2 is set once the count reaches 2: the first tap
                // stores 1, the second stores 2 and sets step2. The new state appears on screen
                // after the next onResume.
                if (AppUtils.isNetworkAvailable(PromotionAppActivity.this)) {
                    PackageManager packageManager = getPackageManager();

                    boolean installed = isPackageInstalled(packageNames[appIndex]);
                    if (installed == true) {
                        int c = prefs.getInt(packageNames[appIndex] + ".step2_starttime", 0);
                        prefsEditor.putInt(packageNames[appIndex] + ".step2_starttime", c + 1);
                        if (c + 1 >= 2) {
                            prefsEditor.putBoolean(packageNames[appIndex] + ".step2", true);
                        }
                        prefsEditor.commit();
                        Intent intent = packageManager.getLaunchIntentForPackage(packageNames[appIndex]);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        // The package is missing, so both steps and the in-memory flags are
                        // cleared and the status text returns to its default.
                        prefsEditor.putBoolean(packageNames[appIndex] + ".step1", false);
                        prefsEditor.putBoolean(packageNames[appIndex] + ".step2", false);
                        prefsEditor.commit();
                        step1Done = false;
                        step2Done = false;
                        statusText.setText(defaultStatusText);
                        Toast.makeText(getApplicationContext(), "未知错误,请安装相关应用后再重试~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "网络不可用,请检查网络~", Toast.LENGTH_SHORT).show();
                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Header height is 9/16 of the screen width, a 16:9 box; a width of 1080 gives 607.5,
        // truncated to 607.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, (int) (9.0F * (screenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(headerParams);
        scrollView.setParallax(false);

        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        // Only indexes 0 and 1 have an icon; any other index returns early, which also skips the
        // background colour on linearLayout below.
        switch (appIndex) {
            case 0:
                headerLayout.setBackgroundColor(colorPrimary);
                iconView.setImageResource(R.mipmap.ic_promo_words);
                break;
            case 1:
                headerLayout.setBackgroundColor(colorPrimary);
                iconView.setImageResource(R.mipmap.ic_promo_listen);
                break;
            default:
                return;
        }
        findViewById(R.id.linearLayout).setBackgroundColor(colorPrimary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_app);

        initViews();
        // initViews runs before the toolbar setup and before onResume, so statusText and the
        // buttons exist when refreshStatus uses them.
        setupToolbar(R.id.my_toolbar);
        setActivityTitle("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
        // Once ads are removed for any promoted package, this overrides the status text and shows
        // a toast on every resume.
        if (isAdRemoved()) {
            statusText.setText("广告已经去除~欢迎使用");
            Toast.makeText(getApplicationContext(), "广告已经去除", Toast.LENGTH_SHORT).show();
        }

    }
}
