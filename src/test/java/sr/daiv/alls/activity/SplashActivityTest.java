/*
 * Checks each way the splash screen leaves for MainActivity. startSplash takes the
 * permission-request intent, answers it, and runs the posted ad load. After that, the stub SDK has
 * placed its ad view in the container. MainActivity must then start and the splash must finish in
 * each case: when the ad's countdown ends, when the ad is tapped, when the load fails for an empty
 * code id, and when the user returns to the screen.
 */
package sr.daiv.alls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sr.daiv.alls.AppConfig;
import sr.daiv.alls.AppTest;
import sr.daiv.alls.R;
import sr.daiv.alls.activity.main.MainActivity;

public class SplashActivityTest extends AppTest {
    private SplashActivity startSplash(ActivityController<SplashActivity> controller) {
        SplashActivity splash = controller.setup().get();
        // This consumes the permission intent, so assertWentToMain reads the intent that comes
        // after it.
        assertTrue(shadowOf(splash).getNextStartedActivity().getAction().contains("REQUEST_PERMISSIONS"));
        splash.onRequestPermissionsResult(123, new String[0], new int[0]);
        // The stub posts the ad load to the main looper, so it has run only after this idle.
        idle(100);
        return splash;
    }

    private static void assertWentToMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsTheAdThenGoesToMainWhenItsCountDownEnds() {
        SplashActivity splash = startSplash(Robolectric.buildActivity(SplashActivity.class));
        FrameLayout container = splash.findViewById(R.id.splash_container);
        // The single child is the stub's placeholder ad, and the loader is hidden once the ad is
        // in place.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, splash.findViewById(R.id.loader).getVisibility());
        // Nothing is started before the countdown ends.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The test requires the countdown to end within 3000 ms of looper time.
        idle(3000);
        assertWentToMain(splash);
    }

    @Test
    public void goesOnAtOnceOnSkipErrorOrReturn() {
        SplashActivity splash = startSplash(Robolectric.buildActivity(SplashActivity.class));
        ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        assertWentToMain(splash);

        // The static code id is restored in finally so that a failure here cannot leave later
        // tests with an empty one; an empty id makes the stub answer with onError.
        String codeId = AppConfig.splashCodeId;
        AppConfig.splashCodeId = "";
        try {
            assertWentToMain(startSplash(Robolectric.buildActivity(SplashActivity.class)));
        } finally {
            AppConfig.splashCodeId = codeId;
        }

        // Permissions are never answered here; going through pause, stop and restart alone must
        // still lead to MainActivity.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        splash = controller.setup().get();
        // Discards the permission intent.
        shadowOf(splash).getNextStartedActivity();
        controller.pause().stop().restart().start().resume();
        assertWentToMain(splash);
    }
}
