/*
 * At process start, publishes the application context to PromotionData and then starts the ad SDK.
 */
package sr.daiv.alls;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PromotionData.appContext = this;
        AdManager.init(this);
    }
}
