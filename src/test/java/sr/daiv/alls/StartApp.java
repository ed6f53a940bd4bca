/*
 * Follows the app's real start-up path without asserting anything. Robolectric does not start
 * activities by itself: each started intent is read from the shadow and built here by class name,
 * so the chain from the launcher to the next screen is followed by hand. The launcher's first
 * intent is answered as the permission result. Then looper time is advanced until the launcher
 * activity starts another, and that one is built, printed and rendered.
 */
package sr.daiv.alls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): launches the manifest's launcher activity, follows the screens it
 * opens, prints each with its visible texts and saves the main screen as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        // The intent comes from the manifest, so this starts whichever activity is declared as the
        // launcher.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The user answers the system's permission dialog, the first intent started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // This is the same request code SplashActivityTest sends; the empty arrays report no
        // permission results at all.
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        idle(100);
        print(activity);
        // Each call consumes one started intent, so the permission intent taken above is not
        // returned again; the loop polls in half-second steps of looper time.
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null) {
            idle(500);
        }
        activity = launch(intent);
        idle(1000);
        print(activity);
        View decor = activity.getWindow().getDecorView();
        // The decor view has a size because setup laid it out, and NATIVE graphics mode makes draw
        // produce real pixels rather than a blank bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the process's working directory, and FileOutputStream
        // does not create the target folder.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
    }

    /**
     * The intent must name a component, as explicit intents and the launcher intent do; setup
     * takes the activity through create, start and resume and makes it visible.
     */
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Dialogs have their own window, so the latest dialog is read separately, and only while it is
     * still showing.
     */
    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts.append(" | dialog:"));
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
    }

    /**
     * Depth-first, skipping empty or hidden text views; for example a shown title "A" and a shown
     * button "B" give " [A] [B]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
