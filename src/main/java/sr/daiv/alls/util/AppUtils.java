/*
 * Static helpers that check for an installed package or a network, compare a time with now, and
 * share a link through the system chooser.
 */
package sr.daiv.alls.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // An installed package returns its info. A missing one throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the result is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * True while the given "yyyy-MM-dd HH:mm:ss" time is still ahead; an unreadable date counts as past.
     */
    public static boolean isBefore(String date) {
        try {
            // The string is read in the device's default time zone. A time one hour ahead returns
            // true, and a past time returns false.
            return new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return false;
        }
    }

    public static void shareApp(Context context, String url, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The shared text is the app name, a fixed label, then the url.
        intent.putExtra(Intent.EXTRA_TEXT, appName + " 下载地址: " + url);
        // The chooser lets the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(intent, "分享" + appName));
    }
}
