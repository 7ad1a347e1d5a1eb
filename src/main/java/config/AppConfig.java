/*
 * Reads and writes each app setting as one entry in the private "app_config" SharedPreferences
 * file, through static getters and setters that share a few typed helpers. Each setter commits its
 * own edit, so related values are saved one by one, not together. Aliases only forward to one
 * getter or setter, so a value written under any name is seen under all of them. A missing key
 * reads as its type's default: "", 0, 0L or false, and 1.0 for the play speed.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.crease.componentd.data.MyRootApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's settings, kept in SharedPreferences. Where the code reads one setting under several
 * names (free download quota, download ad mode, ad-free flag, login state), the names share one key.
 */
public class AppConfig {
    private static final String NAME = "app_config";

    /**
     * Looked up again on every call through the application context, so it works from any screen;
     * Android hands back one shared instance per file name, so repeated lookups see each other's
     * edits.
     */
    private static SharedPreferences prefs() {
        return MyRootApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", so callers cannot tell an unset value from one saved empty.
     */
    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after sees the new value even before it is saved.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Each key keeps the type it was written with: reading it through another type's getter, such
     * as getInt on the boolean "vip", throws ClassCastException.
     */
    private static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    private static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    private static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // Start, daily counters and flags

    public static long getLastOpenTime() { return getLong("last_open_time"); }
    public static void setLastOpenTime(long time) { put("last_open_time", time); }
    public static void setStreakFlag(int flag) { put("streak_flag", flag); }
    /**
     * A plain string; no date format is checked here.
     */
    public static String getLastDate() { return getString("last_date"); }
    public static void setLastDate(String date) { put("last_date", date); }
    /**
     * The daily counters are only set here; nothing in this class reads them back or resets them
     * by date.
     */
    public static void setDailyPlayCount(int count) { put("daily_play_count", count); }
    public static void setDailyInviteCount(int count) { put("daily_invite_count", count); }
    public static void setDailyStayTime(long time) { put("daily_stay_time", time); }
    public static void setDailyVideoCount(int count) { put("daily_video_count", count); }
    public static void setDailyRewardCount(int count) { put("daily_reward_count", count); }
    public static void setDailyTaskCount(int count) { put("daily_task_count", count); }
    public static void setAdRewarded(boolean rewarded) { put("ad_rewarded", rewarded); }
    public static void setAdShowCount(int count) { put("ad_show_count", count); }
    public static void setPopupState(int state) { put("popup_state", state); }
    public static String getLastAdDate() { return getString("last_ad_date"); }
    public static int getAdShowState() { return getInt("ad_show_state"); }
    /**
     * getAdSwitch reads this same key, so setting 1 here makes getAdSwitch return 1.
     */
    public static void setAdShowState(int state) { put("ad_show_state", state); }
    public static int getLaunchState() { return getInt("launch_state"); }
    public static void setLaunchState(int state) { put("launch_state", state); }
    public static void setUserAgent(String userAgent) { put("user_agent", userAgent); }
    /**
     * No setter in this class writes local_vpn, is_qsn or is_skip_ad_filter, so through this class
     * they read false.
     */
    public static boolean getLocalVpn() { return getBoolean("local_vpn"); }
    public static boolean getIsQsn() { return getBoolean("is_qsn"); }
    public static boolean getIsSkipAdFilter() { return getBoolean("is_skip_ad_filter"); }
    public static void setP2pConfig(String config) { put("p2p_config", config); }

    /** The time the app was installed, as "yyyy-MM-dd HH:mm:ss"; "" when the package is unknown. */
    public static String getInstallDate() {
        Context context = MyRootApplication.getContext();
        try {
            // firstInstallTime is in milliseconds since the epoch; the pattern formats it in the
            // device's default time zone, so one install time can read differently after a zone
            // change.
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // Ads

    /** Ads are hidden when the server's hide_ad is 1. */
    public static boolean isAdDisabled() { return getInt("hide_ad") == 1; }
    /**
     * Any value other than 1, including the unset 0, keeps ads shown; setHideAd(1) makes
     * isAdDisabled, isAdFree and isTrialUser all true.
     */
    public static void setHideAd(int hideAd) { put("hide_ad", hideAd); }
    /**
     * Each interstitial position has its own key, so saving one time leaves the others untouched.
     */
    public static void saveHomeInterstitialShowTime(long time) { put("home_interstitial_show_time", time); }
    public static void saveRankInterstitialShowTime(long time) { put("rank_interstitial_show_time", time); }
    public static void saveSearchInterstitialShowTime(long time) { put("search_interstitial_show_time", time); }
    public static void saveShortVideoInterstitialShowTime(long time) { put("short_video_interstitial_show_time", time); }
    public static void savePauseInterstitialShowTime(long time) { put("pause_interstitial_show_time", time); }

    // Downloads: the download popups read these settings under several names, one stored value each

    public static boolean isVip() { return getBoolean("vip"); }
    /** No ads for downloads either when the server hides ads. */
    public static boolean isAdFree() { return isAdDisabled(); }
    /**
     * The same value as isAdFree; vip is a separate boolean key that neither of them reads.
     */
    public static boolean isTrialUser() { return isAdFree(); }
    /** The downloads left without a reward video: the server's ad_download_num (setAdDownloadNum). */
    public static int getFreeDownloadCount() { return getInt("ad_download_num"); }
    /**
     * All six quota getters and setters meet at ad_download_num: setDownloadQuota(3) followed by
     * getFreeDownloadNum() returns 3.
     */
    public static void setFreeDownloadCount(int num) { setAdDownloadNum(num); }
    public static int getFreeDownloadNum() { return getFreeDownloadCount(); }
    public static void setFreeDownloadNum(int num) { setFreeDownloadCount(num); }
    public static int getDownloadQuota() { return getFreeDownloadCount(); }
    public static void setDownloadQuota(int num) { setFreeDownloadCount(num); }
    /** 1 for a user registered over a day ago (setOldUserFlag): a new user's skip no longer applies. */
    public static int getUserType() { return getInt("old_user_flag"); }
    /**
     * Both forward to getUserType, so all three read old_user_flag, which stays 0 until
     * setOldUserFlag writes it.
     */
    public static int getDownloadAdMode() { return getUserType(); }
    public static int getAdMode() { return getUserType(); }
    /** 1 once ads may show: from the first ad-position load on (setAdShowState). */
    public static int getAdSwitch() { return getAdShowState(); }
    /** When a reward video last showed (ms). */
    public static long getLastAdTime() { return getLong("last_ad_time"); }
    public static void setLastAdTime(long time) { put("last_ad_time", time); }

    // User and login

    public static int getLoginState() { return getInt("login_state"); }
    /**
     * Writes the login_state key that getLoginState reads, despite the different name.
     */
    public static void setLoginStatus(int state) { put("login_state", state); }
    public static void setLoginExtra(String extra) { put("login_extra", extra); }
    public static void setAccount(String account) { put("account", account); }
    public static void setHeadImg(String headImg) { put("head_img", headImg); }
    /**
     * 0 when no user id was saved.
     */
    public static int getUserId() { return getInt("user_id"); }
    public static void setUserId(int userId) { put("user_id", userId); }
    public static String getToken() { return getString("token"); }
    public static void setToken(String token) { put("token", token); }
    public static void setLoginType(int type) { put("login_type", type); }
    public static String getNickname() { return getString("nickname"); }
    public static void setNickname(String nickname) { put("nickname", nickname); }
    public static String getCreateTime() { return getString("create_time"); }
    public static void setCreateTime(String time) { put("create_time", time); }
    public static void setRegisterDayFlag(int flag) { put("register_day_flag", flag); }
    public static void setOldUserFlag(int flag) { put("old_user_flag", flag); }
    public static void setVip(boolean vip) { put("vip", vip); }
    public static void setIsUpdate(int isUpdate) { put("is_update", isUpdate); }
    public static void setSex(String sex) { put("sex", sex); }
    public static void setBirthday(String birthday) { put("birthday", birthday); }
    /**
     * is_break is a string, unlike the int flags around it, so it must be read and written through
     * these two.
     */
    public static String getIsBreak() { return getString("is_break"); }
    public static void setIsBreak(String isBreak) { put("is_break", isBreak); }

    // Server config

    public static String getApiUrl2() { return getString("api_url2"); }
    public static void setApiUrl2(String url) { put("api_url2", url); }
    public static void setIsProjection(int isProjection) { put("is_projection", isProjection); }
    public static void setWebsite(String website) { put("website", website); }
    public static void setMaxViewNum(int num) { put("max_view_num", num); }
    /** Milliseconds. */
    public static void setAdViewTime(int time) { put("ad_view_time", time); }
    /** Milliseconds. */
    public static void setShowAdTime(int time) { put("show_ad_time", time); }
    public static void setTodayViewAd(int num) { put("today_view_ad", num); }
    /**
     * The key behind getFreeDownloadCount and its aliases; setFreeDownloadCount forwards here.
     */
    public static void setAdDownloadNum(int num) { put("ad_download_num", num); }
    public static void setOpen1(boolean open) { put("is_open_1", open); }
    public static void setFeedbackTags(String tags) { put("feedback_tags", tags); }
    public static void setVodFeedbackTags(String tags) { put("vod_feedback_tags", tags); }
    public static String getVodFeedbackTags() { return getString("vod_feedback_tags"); }
    public static void setReloadCount(int count) { put("reload_count", count); }
    public static void setShowOpenScreenAdTime(int time) { put("show_open_screen_ad_time", time); }

    // Player

    /** The speed videos start at, 1.0 until one is picked. */
    public static float getPlaySpeed() { return prefs().getFloat("play_speed", 1f); }
    /**
     * Uses its own float calls, since the typed helpers cover only string, int, long and boolean.
     */
    public static void setPlaySpeed(float speed) { prefs().edit().putFloat("play_speed", speed).apply(); }
}
