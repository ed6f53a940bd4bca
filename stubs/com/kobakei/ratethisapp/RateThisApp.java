package com.kobakei.ratethisapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for a rate-reminder library that no registry serves. i() counts the app's launches and
 * keeps the first launch date; o() asks for a rating once INSTALL_DAYS days or LAUNCH_TIMES
 * launches have passed, until the user rates or says never. "Later" starts the count again.
 */
public class RateThisApp {
    public static final int INSTALL_DAYS = 7;
    public static final int LAUNCH_TIMES = 10;
    private static final String PREFS = "RateThisApp";

    public static void i(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong("install_date", 0) == 0) {
            editor.putLong("install_date", System.currentTimeMillis());
        }
        editor.putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    public static void o(Context context, int themeRes) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - prefs.getLong("install_date", System.currentTimeMillis())) / 86400000L;
        if (prefs.getBoolean("opt_out", false)
                || (days < INSTALL_DAYS && prefs.getInt("launch_times", 0) < LAUNCH_TIMES)) {
            return;
        }
        new AlertDialog.Builder(context, themeRes)
                .setTitle("给个好评")
                .setMessage("喜欢这个应用吗?请花一点时间给它评分。")
                .setPositiveButton("去评分", (dialog, which) -> {
                    prefs.edit().putBoolean("opt_out", true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                })
                .setNeutralButton("以后再说", (dialog, which) -> prefs.edit().remove("install_date")
                        .putInt("launch_times", 0).apply())
                .setNegativeButton("不再提醒", (dialog, which) -> prefs.edit().putBoolean("opt_out", true).apply())
                .show();
    }
}
