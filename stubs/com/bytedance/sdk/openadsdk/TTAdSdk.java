package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad network's SDK, which no registry serves: no network, no real ads. It serves
 * a placeholder splash ad (see TTAdNative) so that the app's ad flow runs.
 */
public class TTAdSdk {
    static String appId;

    /**
     * Only records the id, which TTAdNative's load checks.
     */
    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
