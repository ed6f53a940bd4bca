/*
 * Static settings shared across the app: ad identifiers, the content language, and database names
 * and paths derived from that language.
 */
package sr.daiv.alls;

import android.os.Environment;

public class AppConfig {
    public static String appId = "YOUR_APP_ID";
    public static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    public static String language = "en";
    public static int dbRawResId = R.raw.en;

    /**
     * These finals are computed once, when the class loads, from the initial language; with "en"
     * they give "en.db" and the package "sr.daiv.alls.en", and reassigning language later does not
     * update them.
     */
    public static final String dbFileName = language + ".db";
    public static final String appPackage = "sr.daiv.alls." + language;
    public static final String dataDirPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + appPackage;
    public static final String databasesDirPath = dataDirPath + "/databases";

    public static String downloadUrl = "http://zhushou.360.cn/detail/index/soft_id/190682";   // app 下载地址（360手机助手）

}
