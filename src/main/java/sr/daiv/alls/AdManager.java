/*
 * Starts the ad SDK with AppConfig.appId and returns ad loaders from it. The instance holds no
 * state, and MyApplication calls init at startup before any screen can ask for a loader.
 */
package sr.daiv.alls;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the ad SDK once with AppConfig.appId and hands out its ad loaders.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static void init(Context context) {
        // The application context is passed so the SDK never holds on to a short-lived activity.
        TTAdSdk.init(context.getApplicationContext(), AppConfig.appId);
    }

    public static AdManager get() {
        return instance;
    }

    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.createAdNative(context);
    }
}
