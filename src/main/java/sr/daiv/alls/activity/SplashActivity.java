/*
 * Splash screen that shows a full-screen ad before opening MainActivity. onCreate requests runtime
 * permissions on API 23 and above, and the ad request starts when the result arrives; on older
 * versions it starts at once. The ad listener and the interaction listener send the user on to
 * MainActivity on error, timeout, skip or countdown end. The stopped flag makes a return to this
 * screen, for example after leaving it through an ad click, continue straight to MainActivity.
 */
package sr.daiv.alls.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import sr.daiv.alls.activity.main.MainActivity;
import sr.daiv.alls.AppConfig;
import sr.daiv.alls.AdManager;
import sr.daiv.alls.R;

public class SplashActivity extends Activity {
    private FrameLayout splashContainer;
    private TTAdNative adNative;
    private String adCodeId = AppConfig.splashCodeId;   // 开屏广告广告位 id
    /**
     * Set in onStop and read in onResume; once true, the next resume leaves the splash screen.
     */
    private boolean stopped;

    /**
     * Starts MainActivity, removes the ad view and finishes this activity so that back does not
     * return to the splash screen.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        splashContainer.removeAllViews();
        finish();
    }

    /**
     * Requests one splash ad for the configured slot with deep links enabled and an accepted image
     * size of 1080x1920. The final argument, 3000, is the load timeout in milliseconds; if it
     * passes first, onTimeout is called.
     */
    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)                    // 设置广告位 id
                .setSupportDeepLink(true)               // 设置是否支持 DeepLink
                .setImageAcceptedSize(1080, 1920)       // 设置广告图的大小
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("SplashActivity", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onTimeout() {
                Log.d("SplashActivity", "开屏广告加载超时");
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The loading indicator is hidden as soon as a load result arrives, before the ad
                // itself is checked.
                findViewById(R.id.loader).setVisibility(View.GONE);
                Log.d("SplashActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取 splashView
                View view = ad.getSplashView();
                // The ad view is attached only while the container exists and the activity is not
                // finishing; otherwise the app moves straight to MainActivity.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    //把 splashView 添加到 container 中   **把广告渲染到提供的广告容器里**
                    splashContainer.addView(view);
                } else {
                    goToMain();
                }
                //设置开屏广告互动监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("SplashActivity", "onAdClicked");
                        Log.d("SplashActivity", "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("SplashActivity", "onAdShow");
                        Log.d("SplashActivity", "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("SplashActivity", "onAdSkip");
                        Log.d("SplashActivity", "开屏广告跳过");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("SplashActivity", "onAdTimeOver");
                        Log.d("SplashActivity", "开屏广告倒计时结束");
                        goToMain();
                    }
                });
                // A download listener is attached only for ads whose interaction is an app
                // download; its callbacks only log progress.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the active-download message log once, not on every progress
                        // callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Log.d("SplashActivity", "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("SplashActivity", "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("SplashActivity", "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d("SplashActivity", "下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d("SplashActivity", "安装完成...");
                        }
                    });
                }
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ImageView iconImage = findViewById(R.id.appIconImage);
        iconImage.setImageResource(R.mipmap.ic_launcher);

        splashContainer = findViewById(R.id.splash_container);
        adNative = AdManager.get().createAdNative(this);

        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 123 is not checked in onRequestPermissionsResult; the ad loads whatever
            // the result.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        } else {
            loadSplashAd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads the ad whether or not any permission was granted.
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // goToMain runs before super.onResume, so a screen that was stopped, for example because
        // an ad click opened another app, moves on to MainActivity as soon as the user returns.
        if (stopped) goToMain();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
