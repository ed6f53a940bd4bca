/*
 * Holds mutable static fields that any screen can read or change: the promoted apps, the main
 * screen's pages and the launch counters.
 */
package sr.daiv.alls;

import android.content.Context;

/**
 * Static data the screens read: the promoted apps, the main screen's pages and the launch state.
 */
public class PromotionData {
    /**
     * Set in MyApplication.onCreate, so it stays null until the application object has been
     * created.
     */
    public static Context appContext;

    public static int promotionIndex = 0;
    /**
     * packageNames, descriptions and webUrls are parallel arrays read with the same index, such as
     * promotionIndex, so they must keep the same length and order.
     */
    public static String[] packageNames = {"example.publisher.wordbook", "example.publisher.listening"};
    public static String[] descriptions = {"单词本:每天十分钟,轻松记单词", "听力训练:每天听一段,耳朵更灵敏"};
    public static String[] webUrls = {"http://www.publisher.example/app/wordbook", "http://www.publisher.example/app/listening"};
    public static String websiteUrl = "http://www.publisher.example/app/agreement?mark=allsen";

    public static String[] titles = {"日常", "旅行", "工作"};
    /**
     * titles, backgrounds and icons are parallel too, one entry per main-screen page, so adding a
     * page means adding to all three.
     */
    public static int[] backgrounds = {R.drawable.bg_page_0, R.drawable.bg_page_1, R.drawable.bg_page_2};
    public static int[] icons = {R.drawable.icon_page_0, R.drawable.icon_page_1, R.drawable.icon_page_2};

    public static int selectedIndex = 0;
    public static int launchCount = 0;
    public static boolean hidePromotion = false;
    // 每启动几次显示一次广告
    public static int adInterval = 3;
}
