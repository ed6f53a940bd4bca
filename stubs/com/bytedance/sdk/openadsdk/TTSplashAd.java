package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's splash ad: a solid block with a word on it. Once a listener is set it
 * reports the ad shown, and its count-down ends after COUNT_DOWN_MS; a tap on it is a skip.
 */
public class TTSplashAd {
    public static final long COUNT_DOWN_MS = 3000;
    private final TextView view;
    private boolean ended;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("广告 · 点击跳过");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 150, 136));
        view.setGravity(Gravity.CENTER);
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        // Always reports the browser type, whereas the SDK's splash ad reports the interaction
        // type of the ad it was served.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * The listener is dropped here, whereas the SDK's splash ad passes download progress to it for
     * download-type ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(view, getInteractionType()));
        view.setOnClickListener(v -> {
            if (!ended) {
                ended = true;
                listener.onAdSkip();
            }
        });
        handler.postDelayed(() -> {
            if (!ended) {
                ended = true;
                listener.onAdTimeOver();
            }
        }, COUNT_DOWN_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
