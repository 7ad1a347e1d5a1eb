/*
 * Static helpers the screens share: checks of the environment (proxy, VPN, emulator), packaging
 * facts read through the package manager (channel meta-data, the signing certificate's MD5), small
 * text and clipboard utilities, a one-second tap throttle, interval tests on wall-clock times, the
 * local download engine's control address, and system bar heights. Most take the app context from
 * MyRootApplication instead of a parameter. The only shared state is lastClickTime, which
 * isFastClick reads and writes on every call; the other helpers keep no state.
 */
package helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.crease.componentd.data.MyRootApplication;

import config.AppConfig;
import network.NetworkUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Checks and values about the device and the app that the screens share. */
public class ActivityHelper {
    /**
     * Elapsed-realtime milliseconds of the last tap isFastClick let through; 0 until then, so the
     * first tap always passes.
     */
    private static long lastClickTime;

    /** True when an HTTP proxy is set for the app's connections. */
    public static boolean isProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A missing host, a missing port or a port of "-1" all count as no proxy; a host with port
        // "8080" gives true.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    /** True when the active network goes through a VPN. */
    public static boolean isVpnActive() {
        NetworkCapabilities caps = NetworkUtil.capabilities(MyRootApplication.getContext());
        // Null capabilities, when there is no active network, count as no VPN.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** True on the emulator images' builds. */
    public static boolean isEmulator() {
        // Only fixed Build string values are compared; any single match is enough, and nothing is
        // probed at run time.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }

    /** The channel type the app was packaged for (the manifest's CHANNEL_TYPE meta-data; 0 without). */
    public static int getChannelType() {
        Context context = MyRootApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 when the key is missing or not an int, so every path without a
            // usable value yields 0.
            return info.metaData == null ? 0 : info.metaData.getInt("CHANNEL_TYPE");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The MD5 of the app's signing certificate in hex; "" when it has none. */
    public static String getSignature() {
        Context context = MyRootApplication.getContext();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first certificate is hashed.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                // Each digest byte becomes two lowercase hex digits, so an MD5 always gives 32
                // characters; a negative byte prints unsigned, e.g. -1 as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Puts the text on the clipboard. */
    public static void copyText(String text) {
        ClipboardManager clipboard = MyRootApplication.getContext().getSystemService(ClipboardManager.class);
        // setPrimaryClip replaces whatever clip the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** True on a new install: the server has not yet given the app its user. */
    public static boolean isInstall() {
        // A stored user id of 0 means no user has been saved yet.
        return AppConfig.getUserId() == 0;
    }

    /** True for a user name or password of letters, digits and underscores only. */
    public static boolean isValidFormat(String text) {
        // matches needs the whole string to fit, and + rejects the empty string; e.g. "a_1"
        // passes, while "a-1" and "" fail.
        return text != null && text.matches("[A-Za-z0-9_]+");
    }

    /** A douban score to show, e.g. "8.5分", its decimals and the "分" smaller than the whole part. */
    public static SpannableString formatScore(String score) {
        SpannableString text = new SpannableString(score + "分");
        int dot = score.indexOf('.');
        // The smaller span runs from the dot, or from the end of the number when there is no dot,
        // to the end; for "8.5" it covers ".5分", and for "9" only "分".
        text.setSpan(new RelativeSizeSpan(0.75f), dot < 0 ? score.length() : dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // Downloads

    /** True for a tap within a second of the last one that was let through. */
    public static boolean isFastClick() {
        // elapsedRealtime does not jump when the wall clock is changed, so the throttle is
        // unaffected by clock adjustments.
        long now = SystemClock.elapsedRealtime();
        // A blocked tap leaves lastClickTime alone, so the window counts from the last accepted
        // tap; taps at t, t+600 and t+1100 ms pass, are blocked, then pass.
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Run by the download popups before their ad gate (also named recordClick and prepareAd). The
     * reward video loads when it is shown, so there is nothing to prepare.
     */
    public static void beforeDownload() {
    }

    public static void recordClick() {
        beforeDownload();
    }

    public static void prepareAd() {
        beforeDownload();
    }

    /** True while fewer than intervalSeconds have passed since lastTime (ms). */
    public static boolean isInInterval(long lastTime, int intervalSeconds) {
        // Compares wall-clock milliseconds, and 1000L widens the product to long so large
        // intervals do not overflow int; a lastTime 10 s ago with interval 30 gives true.
        return System.currentTimeMillis() - lastTime < intervalSeconds * 1000L;
    }

    /**
     * Same test as isInInterval under another name.
     */
    public static boolean isWithinInterval(long lastTime, int intervalSeconds) {
        return isInInterval(lastTime, intervalSeconds);
    }

    /** The local download engine's address that downloads the video playing from url. */
    public static String videoUrlOneDownload(String url) {
        // The url is form-encoded, spaces as +, so its own ? and & stay inside the url parameter;
        // a null url is sent as an empty value.
        return "http://127.0.0.1:" + MyRootApplication.getP2pPort() + "/control?msg=download&url="
                + URLEncoder.encode(url == null ? "" : url, StandardCharsets.UTF_8);
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        // Looks the platform's own dimension up by name; an id of 0 means the platform lacks it,
        // which gives 0 instead of a resource lookup that would throw.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The height of the navigation bar (0 without one), which popups running to the screen's bottom add. */
    public static int getBottomOffset(Context context) {
        return getNavigationBarHeight(context);
    }
}
