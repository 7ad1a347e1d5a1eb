package helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.crease.componentd.data.MyRootApplication;

import config.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Checks and values about the device and the app that the screens share. */
public class ActivityHelper {

    /** True when an HTTP proxy is set for the app's connections. */
    public static boolean isProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    /** True when the active network goes through a VPN. */
    public static boolean isVpnActive() {
        ConnectivityManager cm = MyRootApplication.getContext().getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** True on the emulator images' builds. */
    public static boolean isEmulator() {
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
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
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
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** True on a new install: the server has not yet given the app its user. */
    public static boolean isInstall() {
        return AppConfig.getUserId() == 0;
    }

    /** True for a user name or password of letters, digits and underscores only. */
    public static boolean isValidFormat(String text) {
        return text != null && text.matches("[A-Za-z0-9_]+");
    }

    /** A douban score to show, e.g. "8.5分", its decimals and the "分" smaller than the whole part. */
    public static SpannableString formatScore(String score) {
        SpannableString text = new SpannableString(score + "分");
        int dot = score.indexOf('.');
        text.setSpan(new RelativeSizeSpan(0.75f), dot < 0 ? score.length() : dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The height of the navigation bar (0 without one), which popups running to the screen's bottom add. */
    public static int getBottomOffset(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
