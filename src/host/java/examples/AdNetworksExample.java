/*
 * Drives several ad network adapters under Robolectric from a plain main method. Each adapter is
 * built by create, given requests from request, then loaded, shown, told whether it won or lost
 * the auction, and destroyed, while its listeners print every callback. Main-looper work runs only
 * when idle advances the looper, so each load or tap is followed by an idle call before its result
 * is read. Static hooks on the SDK classes (IFLYAdSDK.startError, JmAdSdk.initError,
 * JmAdSdk.noFill) switch the next load into a failure path and are reset right after the looper
 * has run it. The received field carries the last loaded ad object from the load listener back to
 * main, which casts it to read what the adapter put on it.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.insightvision.openadsdk.api.AbsCustomControl;
import com.jingmei.sdk.JmAdSdk;
import com.shu.priory.IFLYAdSDK;
import com.shu.priory.conn.AdDataRef;
import com.zaltelio.adtype.banner.api.UMNBannerParams;
import com.zaltelio.adtype.interstital.custom.UMNCustomInterstitalAdapter;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.adtype.reward.custom.UMNCustomRewardAdapter;
import com.zaltelio.adtype.splash.api.UMNSplashParams;
import com.zaltelio.adtype.splash.custom.UMNCustomSplashAdapter;
import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.network.ifly.IflyInitManager;
import com.zaltelio.network.youshi.YouShiInitManager;
import com.zaltelio.proto.AdEventListener;
import com.zaltelio.proto.AdInfo;
import com.zaltelio.proto.AdLoadListener;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.AdapterBase;
import com.zaltelio.proto.BidResult;
import com.zaltelio.proto.DeviceInfoConfig;
import com.zaltelio.utils.BaseUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the zaltelio mediation SDK around its iFLY, JD and YouShi network adapters: creates each
 * adapter by class name, fills its base fields and listeners, loads, shows, tells it the auction
 * result and destroys it, printing what the listeners hear. Also an empty slot id, a failed SDK
 * start and an empty fill, and the YouShi SDK's privacy questions.
 */
public class AdNetworksExample {
    /** The ad object the last load handed over. */
    private static Object received;

    private static void say(String line) {
        System.out.println(line);
    }

    /**
     * Advances the paused main looper by the given time and runs every task due by then. idle(0)
     * runs only what is already due, while idle(4_000) also lets tasks posted up to four seconds
     * ahead fire.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void main(String[] args) throws Exception {
        // The application goes into the static BaseUtils.context before any adapter exists, so
        // every later step runs with it already set.
        BaseUtils.context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // OAID use is allowed and a value is stored under the key oaid; pre-init later prints what
        // IflyInitManager.getOaid returns.
        DeviceInfoConfig.canUseOaid = true;
        DeviceInfoConfig.putValue("oaid", "oaid-from-storage");

        say("== iFLY interstitial");
        UMNCustomInterstitalAdapter interstitial = create("com.zaltelio.network.ifly.IflyInterstitialAdapter", "iFLY interstitial");
        // An empty slot id runs the missing-slot case before any SDK start has been attempted.
        interstitial.loadInterstitalAd(activity, request("ifly-app", ""));
        // A non-null startError makes the next SDK start fail with this message. It is cleared
        // only after idle(0) has run that failing load.
        IFLYAdSDK.startError = "network unreachable";
        interstitial.loadInterstitalAd(activity, request("ifly-app", "ifly-inter-1"));
        idle(0);
        IFLYAdSDK.startError = null;
        // Pre-initialisation runs after the start error is cleared, so the following load finds
        // the SDK already started.
        IflyInitManager.getInstance().preInit(activity, request("ifly-app", ""));
        idle(0);
        say("pre-init done, OAID sent to iFLY: " + IflyInitManager.getOaid());
        interstitial.fullScreen = true;
        interstitial.loadInterstitalAd(activity, request("ifly-app", "ifly-inter-1"));
        idle(0);
        interstitial.show(activity);
        // Taps the view in the activity window whose text is exactly this label, then runs the
        // looper so the click callbacks arrive.
        tap(activity, "iFLY ifly-inter-1");
        // A default BidResult reports a win. The next line reads the bidNotice the adapter set on
        // the AdDataRef that the load listener stored in received.
        interstitial.notifyWin(new BidResult());
        say("iFLY was told: " + ((AdDataRef) received).bidNotice);
        // Taps the close label, and the idle lets the dismiss event reach the listener before
        // destory.
        tap(activity, "关闭");
        idle(0);
        interstitial.destory();

        say("== iFLY reward");
        UMNCustomRewardAdapter reward = create("com.zaltelio.network.ifly.IflyRewardAdapter", "iFLY reward");
        // The slot id is set on the adapter itself as well as in the request.
        reward.adsSlotid = "ifly-reward-1";
        reward.loadRewardAd(activity, request("ifly-app", "ifly-reward-1"));
        idle(0);
        say("valid: " + reward.isValid());
        reward.show(activity);
        // Builds a lost auction: winPrice 3.2 and lossReason 1 go to notifyLoss, and the bidNotice
        // printed after it shows what the adapter passed on.
        BidResult lost = new BidResult();
        lost.winPrice = 3.2;
        lost.lossReason = 1;
        reward.notifyLoss(lost);
        say("iFLY was told: " + ((AdDataRef) received).bidNotice);
        reward.destory();

        say("== iFLY splash");
        UMNCustomSplashAdapter splash = create("com.zaltelio.network.ifly.IflySplashAdapter", "iFLY splash");
        UMNSplashParams splashParams = new UMNSplashParams();
        // skipTime 4 pairs with the idle(4_000) below, which gives the countdown four seconds of
        // looper time.
        splashParams.skipTime = 4;
        // Splash parameters travel in mBaseAdConfig.devConfig rather than in the request.
        splash.mBaseAdConfig.devConfig = splashParams;
        splash.loadSplashAd(activity, request("ifly-app", "ifly-splash-1"));
        idle(0);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The child count printed next shows what show placed into the container.
        splash.show(container);
        say("splash on screen: " + container.getChildCount() + " view");
        idle(4_000);
        splash.notifyWin(new BidResult());
        say("iFLY was told: " + ((AdDataRef) received).bidNotice);
        splash.destory();

        say("== iFLY native");
        UMNCustomNativeAdapter nativeAd = create("com.zaltelio.network.ifly.IflyNativeAdapter", "iFLY native");
        UMNNativeParams nativeParams = new UMNNativeParams();
        // adStyle 1 travels through devConfig in the same way as the splash parameters.
        nativeParams.adStyle = 1;
        nativeAd.mBaseAdConfig.devConfig = nativeParams;
        nativeAd.loadCustomAd(activity, request("ifly-app", "ifly-native-1"));
        idle(0);
        // For a native load the listener stored a UMNNativeMaterial. This cast therefore relies on
        // the load having succeeded during the idle(0) above.
        UMNNativeMaterial material = (UMNNativeMaterial) received;
        UMNNativeMaterial.DownloadAppinfo app = material.getDownloadAppinfo();
        say("native ad: " + material.getTitle() + " / " + material.getDescriptionText() + "; app " + app.getAppName() + " " + app.getAppVersionName()
                + " by " + app.getAppPublisher() + ", " + app.getAppSize() + " bytes, privacy " + app.getPrivacyAgreementUrl());
        nativeAd.destory();

        say("== JD banner");
        AdapterBase banner = create("com.zaltelio.network.jingmei2.Jd2NativeRenderBannerAdapter", "JD banner");
        // Set in the source config as well as in the request built below.
        banner.mBaseAdConfig.sourceConfig.slotId = "jd-banner-1";
        AdRequest bannerRequest = request("jd-app", "jd-banner-1");
        UMNBannerParams size = new UMNBannerParams();
        // A 320 by 50 size reaches the adapter through the request's params.
        size.width = 320;
        size.height = 50;
        bannerRequest.params = size;
        // The same request is loaded three times. First the SDK init fails with this message, then
        // noFill gives an empty response, then the load succeeds. Each flag is reset only after
        // the looper has run its load.
        JmAdSdk.initError = "app not registered";
        banner.loadBannerAd(activity, bannerRequest);
        idle(0);
        JmAdSdk.initError = null;
        JmAdSdk.noFill = true;
        banner.loadBannerAd(activity, bannerRequest);
        idle(0);
        JmAdSdk.noFill = false;
        banner.loadBannerAd(activity, bannerRequest);
        idle(0);
        // getBiddingEcpm is printed as cents, while onAdReceive prints the price in yuan.
        say("bid price: " + banner.absUbixInfo.getBiddingEcpm() + " cents; valid: " + banner.isValid());
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        // register attaches the loaded banner to slot. The idle that follows runs looper work
        // before texts collects the labels.
        banner.register(slot);
        idle(0);
        say("banner shows: " + texts(slot));
        // A click on the slot, then closeAd and destory. The isValid printed afterwards shows the
        // adapter's state after destory.
        slot.performClick();
        banner.closeAd();
        banner.destory();
        say("after destory, valid: " + banner.isValid());

        say("== YouShi privacy control");
        // These DeviceInfoConfig values are set before getCustomControl, and the printed answers
        // show how the control reports them. OAID use and the OAID value stay as they were set at
        // the start of main.
        DeviceInfoConfig.canUseLocation = false;
        DeviceInfoConfig.canUsePersonalAds = true;
        DeviceInfoConfig.androidId = "a1b2c3";
        AbsCustomControl control = YouShiInitManager.getInstance().getCustomControl();
        say("location " + control.isCanUseLocation() + ", personal ads " + control.isCanUsePersonalAds() + ", oaid " + control.isCanUseOaid()
                + " '" + control.getOaid() + "', android id '" + control.getAndroidId() + "', imei '" + control.getDevImei() + "', user agent (SDK default) "
                + control.isCanUseUserAgent());
    }

    /**
     * Builds an adapter reflectively through its no-argument constructor, tags it with the name
     * plus a space, sets bidType 1, and attaches listeners that print every callback prefixed with
     * the name. The unchecked cast lets the caller choose the adapter type, so a wrong class name
     * fails with ClassNotFoundException and a wrong type fails with ClassCastException at the call
     * site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends AdapterBase> T create(String className, String name) throws Exception {
        T adapter = (T) Class.forName(className).getDeclaredConstructor().newInstance();
        adapter.customTag = name + " ";
        adapter.mBaseAdConfig.strategy.bidType = 1;
        adapter.loadListener = new AdLoadListener() {
            public void onAdReceive(AdsObject ad) {
                // Keeps the raw network object so main can cast it and inspect what the adapter
                // set on it.
                received = ad.getObject();
                say(name + " load: ad received, " + ad.getObject().getClass().getSimpleName() + " at " + ad.getPrice() + " yuan");
            }

            public void onAdCacheSuccess(AdInfo info) {
                say(name + " load: ad cached");
            }

            public void onAdDataLoaded(AdInfo info) {
                say(name + " load: ad data loaded");
            }

            public void onAdRenderFail(ErrorInfo error) {
                say(name + " load: render failed " + error);
            }

            public void onNoAdError(ErrorInfo error) {
                say(name + " load: no ad " + error);
            }

            public void onTimeout() {
                say(name + " load: timeout");
            }
        };
        // onAdClick and onClick print the same line, so the output does not tell which of the two
        // fired.
        adapter.eventListener = new AdEventListener() {
            public void onAdDismiss(AdInfo info) {
                say(name + " event: dismissed");
            }

            public void onAdShow(AdInfo info) {
                say(name + " event: shown");
            }

            public void onAdClick(AdInfo info) {
                say(name + " event: clicked");
            }

            public void onShowError(ErrorInfo error) {
                say(name + " event: show error " + error);
            }

            public void onStart() {
                say(name + " event: started");
            }

            public void onExpose() {
                say(name + " event: exposed");
            }

            public void onClick() {
                say(name + " event: clicked");
            }

            public void onClose() {
                say(name + " event: closed");
            }

            public void onPlayEnd() {
                say(name + " event: play ended");
            }

            public void onReward() {
                say(name + " event: reward earned");
            }
        };
        return adapter;
    }

    /**
     * Every request shares floor price 250, a timeout of "3000" given as a string, and a request
     * id built from the slot id, so an empty slot id gives "req-".
     */
    private static AdRequest request(String appId, String slotId) {
        AdRequest request = new AdRequest();
        request.slot.appId = appId;
        request.slot.slotId = slotId;
        request.slot.floorPrice = 250;
        request.timeoutConfig.timeout = "3000";
        request.requestId = "req-" + slotId;
        return request;
    }

    /**
     * The search starts at the decor view and so covers the whole activity window. If no view
     * matches, find returns null and performClick throws NullPointerException.
     */
    private static void tap(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        idle(0);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * label exactly. contentEquals compares against any CharSequence, including styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView beneath view in depth-first order, each wrapped in single
     * quotes and followed by a space. A TextView ends the descent, and other leaf views add
     * nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "'" + ((TextView) view).getText() + "' ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
