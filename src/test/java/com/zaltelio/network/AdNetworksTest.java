/*
 * Drives each ad adapter through load, show, click, dismiss and bid notices under Robolectric,
 * with the static IFLYAdSDK and JmAdSdk switches forcing init errors or empty fills. fill() wires
 * every adapter's load and event listeners into one ordered log, heard, and keeps the last SDK
 * object in received. Each test then compares the log's string form with an expected sequence.
 * Nothing reaches the listeners until the main looper is advanced with idle(), so every load or
 * tap is followed by one.
 */
package com.zaltelio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.splash.api.UMNSplashParams;
import com.zaltelio.core.common.AdFlowControl;
import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.network.ifly.IflyInitManager;
import com.zaltelio.network.ifly.IflyInterstitialAdapter;
import com.zaltelio.network.ifly.IflyInterstitialAdListener;
import com.zaltelio.network.ifly.IflyNativeAd;
import com.zaltelio.network.ifly.IflyNativeAdapter;
import com.zaltelio.network.ifly.IflyRewardAdapter;
import com.zaltelio.network.ifly.IflySplashAdapter;
import com.zaltelio.network.jingmei2.Jd2NativeRenderBannerAdapter;
import com.zaltelio.network.youshi.YouShiInitManager;
import com.zaltelio.proto.AdEventListener;
import com.zaltelio.proto.AdInfo;
import com.zaltelio.proto.AdLoadListener;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.AdapterBase;
import com.zaltelio.proto.BidResult;
import com.zaltelio.proto.DeviceInfoConfig;
import com.zaltelio.utils.BaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The iFLY, JD and YouShi adapters as the mediation SDK drives them, against the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    /**
     * Every listener callback appends one entry here, and tests assert on its toString, so the
     * order and exact wording of each entry matter.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Set from onAdReceive to the SDK-side object, which tests cast to AdDataRef or IflyNativeAd
     * to read bid notices and app info.
     */
    private Object received;
    private Activity activity;

    @Before
    public void setUp() {
        // Adapters reach the context through BaseUtils.context, so it must be set before any
        // adapter is built.
        BaseUtils.context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These switches and the DeviceInfoConfig fields are static, so a failure mode set by one
        // test would otherwise carry into the next.
        IFLYAdSDK.startError = null;
        IFLYAdSDK.noFill = false;
        JmAdSdk.initError = null;
        JmAdSdk.noFill = false;
        DeviceInfoConfig.oaid = null;
        DeviceInfoConfig.canUseOaid = true;
    }

    /**
     * Advances the main looper clock by millis and runs every task due by then; idle(0) runs only
     * what is already posted.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * bidType goes into the adapter's strategy before any load. The first two tests show that 1
     * reports the floor as a price and 0 reports price 0.0.
     */
    private <T extends AdapterBase> T fill(T adapter, int bidType) {
        adapter.mBaseAdConfig.strategy.bidType = bidType;
        adapter.loadListener = new AdLoadListener() {
            public void onAdReceive(AdsObject ad) {
                received = ad.getObject();
                // With floorPrice 250 from request(), bidding loads are expected to log 2.5 here.
                heard.add("receive " + ad.getPrice());
            }

            public void onAdCacheSuccess(AdInfo info) {
                heard.add("cached");
            }

            public void onAdDataLoaded(AdInfo info) {
                heard.add("data");
            }

            public void onAdRenderFail(ErrorInfo error) {
                heard.add("renderFail " + error.code);
            }

            public void onNoAdError(ErrorInfo error) {
                heard.add("noAd " + error.code + " " + error.platFormCode);
            }

            // Left silent, so a timeout leaves no entry in heard.
            public void onTimeout() {
            }
        };
        adapter.eventListener = new AdEventListener() {
            public void onAdDismiss(AdInfo info) {
                heard.add("dismiss");
            }

            public void onAdShow(AdInfo info) {
                heard.add("show");
            }

            public void onAdClick(AdInfo info) {
                heard.add("click");
            }

            public void onShowError(ErrorInfo error) {
                heard.add("showError " + error.code);
            }

            public void onExpose() {
                heard.add("expose");
            }

            // onClick and onAdClick both log "click", so the log cannot tell which path an adapter
            // used.
            public void onClick() {
                heard.add("click");
            }

            public void onClose() {
                heard.add("close");
            }

            public void onPlayEnd() {
                heard.add("playEnd");
            }

            public void onReward() {
                heard.add("reward");
            }
        };
        return adapter;
    }

    /**
     * Every request has floorPrice 250 and a timeout given as the string "3000". An empty slotId
     * is how tests provoke the slot error.
     */
    private static AdRequest request(String appId, String slotId) {
        AdRequest request = new AdRequest();
        request.slot.appId = appId;
        request.slot.slotId = slotId;
        request.slot.floorPrice = 250;
        request.timeoutConfig.timeout = "3000";
        return request;
    }

    /**
     * Returns the view added most recently; the group must already hold a child.
     */
    private static View last(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }

    /** The placeholder the iFLY stand-in shows: its text (a click), then "关闭". */
    private void tapShown(ViewGroup container, int index) {
        ((ViewGroup) last(container)).getChildAt(index).performClick();
        // Runs the callbacks the click posts before the caller reads the log.
        idle(0);
    }

    @Test
    public void interstitialLoadsAtTheFloorShowsAndIsDismissedOnce() {
        // With bidding on, the floor of 250 comes back as price 2.5, and notifyWin must leave
        // "win" on the SDK object.
        IflyInterstitialAdapter adapter = fill(new IflyInterstitialAdapter(), 1);
        adapter.loadInterstitalAd(activity, request("app-inter", "inter"));
        idle(0);
        assertEquals("[receive 2.5]", heard.toString());
        adapter.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        tapShown(content, 0);
        adapter.notifyWin(new BidResult());
        assertEquals("win", ((AdDataRef) received).bidNotice);
        // A separate listener on the same adapter fires dismiss twice, yet the expected log holds
        // a single dismiss.
        IflyInterstitialAdListener listener = new IflyInterstitialAdListener(adapter);
        listener.onADDismiss();
        listener.onADDismiss();
        idle(0);
        assertEquals("[receive 2.5, show, click, dismiss]", heard.toString());
    }

    @Test
    public void withoutBiddingNoFloorIsSentAndNoPrice() {
        // With bidType 0 the logged price is 0.0, while the AdDataRef still reports an ECPM level
        // of 1000.
        IflyInterstitialAdapter adapter = fill(new IflyInterstitialAdapter(), 0);
        adapter.loadInterstitalAd(activity, request("app-inter", "inter"));
        idle(0);
        assertEquals("[receive 0.0]", heard.toString());
        assertEquals(1000, ((AdDataRef) received).getECPMLevel());
    }

    @Test
    public void emptyIdFailedInitAndShowBeforeLoadGiveTheirCodes() {
        // Four calls give four log entries in order. An empty slot id gives noAd 500302, and show
        // before any load gives showError -1001. A failing SDK start gives noAd 500041, and a
        // clean load on the same app receives at 2.5.
        IflyInterstitialAdapter adapter = fill(new IflyInterstitialAdapter(), 1);
        adapter.loadInterstitalAd(activity, request("app-fail", ""));
        adapter.show(activity);
        // startError is cleared again before the last call so that load can succeed.
        IFLYAdSDK.startError = "offline";
        adapter.loadInterstitalAd(activity, request("app-fail", "inter"));
        idle(0);
        IFLYAdSDK.startError = null;
        adapter.loadInterstitalAd(activity, request("app-fail", "inter"));
        idle(0);
        assertEquals("[noAd 500302 null, showError -1001, noAd 500041 null, receive 2.5]", heard.toString());
    }

    @Test
    public void rewardLoadsAtTheFloorShowsFullScreenAndIsToldOfItsLoss() {
        IflyRewardAdapter adapter = fill(new IflyRewardAdapter(), 1);
        // The reward path needs adsSlotid set on the adapter before loading; the next test shows a
        // load without it fails.
        adapter.adsSlotid = "reward";
        adapter.loadRewardAd(activity, request("app-reward", "reward"));
        idle(0);
        assertTrue(adapter.isValid());
        ViewGroup content = activity.findViewById(android.R.id.content);
        adapter.show(activity);
        // show must put the full-screen view on top of the activity content, with "iFLY reward" as
        // its first child's text.
        assertEquals("iFLY reward", ((TextView) ((ViewGroup) last(content)).getChildAt(0)).getText().toString());
        BidResult lost = new BidResult();
        lost.winPrice = 3.2;
        lost.lossReason = 1;
        // The winning price and reason are recorded on the SDK object as "loss to 3.2, reason 1",
        // and no listener entry is added.
        adapter.notifyLoss(lost);
        assertEquals("loss to 3.2, reason 1", ((AdDataRef) received).bidNotice);
        assertEquals("[receive 2.5]", heard.toString());
    }

    @Test
    public void rewardWithoutFillOrSlotReportsNoAd() {
        IflyRewardAdapter adapter = fill(new IflyRewardAdapter(), 1);
        // adsSlotid is still unset for this first load, giving noAd 500302. The second load has a
        // slot but noFill, giving noAd -1000.
        adapter.loadRewardAd(activity, request("app-reward", "reward"));
        adapter.adsSlotid = "reward";
        IFLYAdSDK.noFill = true;
        adapter.loadRewardAd(activity, request("app-reward", "reward"));
        idle(0);
        assertEquals("[noAd 500302 null, noAd -1000 null]", heard.toString());
        assertFalse(adapter.isValid());
    }

    @Test
    public void splashCountdownIsTheSkipTimeCappedAtFive() {
        // The two skip times straddle the cap. 4 gives a 4000 ms countdown, and 8 gives min(8, 5)
        // = 5, so 5000 ms.
        for (int skipTime : new int[]{4, 8}) {
            // heard is shared by both rounds, so it is cleared to let each round expect its own
            // list.
            heard.clear();
            IflySplashAdapter adapter = fill(new IflySplashAdapter(), 1);
            UMNSplashParams params = new UMNSplashParams();
            params.skipTime = skipTime;
            adapter.mBaseAdConfig.devConfig = params;
            adapter.loadSplashAd(activity, request("app-splash", "splash"));
            idle(0);
            FrameLayout container = new FrameLayout(activity);
            adapter.show(container);
            // One millisecond before the countdown ends, only expose is logged. The last
            // millisecond must bring playEnd then close, the status ad_closed and an emptied
            // container.
            idle(Math.min(skipTime, 5) * 1000L - 1);
            assertEquals("[receive 2.5, expose]", heard.toString());
            idle(1);
            assertEquals("[receive 2.5, expose, playEnd, close]", heard.toString());
            assertEquals(AdFlowControl.ad_closed, adapter.adFlowStatus);
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void nativeLoadsOnlyForSelfRenderAndCarriesTheAppInfo() {
        IflyNativeAdapter adapter = fill(new IflyNativeAdapter(), 1);
        adapter.mBaseAdConfig.devConfig = new UMNNativeParams();
        // The native params are left as constructed, and no callback at all is expected, not even
        // noAd. Loading happens only after adStyle is set to 1.
        adapter.loadCustomAd(activity, request("app-native", "native"));
        idle(0);
        assertTrue(heard.isEmpty());
        ((UMNNativeParams) adapter.mBaseAdConfig.devConfig).adStyle = 1;
        adapter.loadCustomAd(activity, request("app-native", "native"));
        idle(0);
        IflyNativeAd ad = (IflyNativeAd) received;
        // The same IflyNativeAd goes to the listener and stays as customNativeAd. Its app size of
        // 12 MiB is 12 * 1024 * 1024 bytes.
        assertEquals(ad, adapter.customNativeAd);
        assertEquals(12L * 1024 * 1024, ad.getDownloadAppinfo().getAppSize());
        assertEquals("App native", ad.getDownloadAppinfo().getAppName());
        // A null extra-args array must be reported as noAd 500302 right away, since no idle
        // follows.
        adapter.loadCustomAd(activity, request("app-native", "native"), (Object[]) null);
        assertEquals("noAd 500302 null", heard.get(heard.size() - 1));
    }

    @Test
    public void oaidFollowsTheConfigVersionAndItsSwitch() {
        // The stored value is used while DeviceInfoConfig.oaid is null. Setting oaid alone changes
        // nothing until configVersion is bumped, after which preInit picks up "given". With
        // canUseOaid off, a fresh app id reads as an empty string.
        DeviceInfoConfig.putValue("oaid", "stored");
        IflyInitManager.getInstance().preInit(activity, request("app-oaid-1", ""));
        idle(0);
        assertEquals("stored", IflyInitManager.getOaid());
        DeviceInfoConfig.oaid = "given";
        IflyInitManager.getInstance().preInit(activity, request("app-oaid-1", ""));
        idle(0);
        assertEquals("stored", IflyInitManager.getOaid());
        DeviceInfoConfig.configVersion++;
        IflyInitManager.getInstance().preInit(activity, request("app-oaid-1", ""));
        idle(0);
        assertEquals("given", IflyInitManager.getOaid());
        DeviceInfoConfig.canUseOaid = false;
        IflyInitManager.getInstance().preInit(activity, request("app-oaid-2", ""));
        idle(0);
        assertEquals("", IflyInitManager.getOaid());
    }

    /**
     * Loads a Jd2NativeRenderBannerAdapter with a 320 x 50 size and source slot "banner". It idles
     * once so the load callbacks land before it returns.
     */
    private Jd2NativeRenderBannerAdapter banner(AdRequest request) {
        Jd2NativeRenderBannerAdapter adapter = fill(new Jd2NativeRenderBannerAdapter(), 1);
        adapter.mBaseAdConfig.sourceConfig.slotId = "banner";
        UMNBannerParams size = new UMNBannerParams();
        size.width = 320;
        size.height = 50;
        request.params = size;
        adapter.loadBannerAd(activity, request);
        idle(0);
        return adapter;
    }

    @Test
    public void jdBannerRendersRegistersAndPassesOnEvents() {
        Jd2NativeRenderBannerAdapter adapter = banner(request("jd-app", "banner"));
        assertEquals(800.0, adapter.absUbixInfo.getBiddingEcpm(), 0);
        FrameLayout slot = new FrameLayout(activity);
        // register must add exactly one view to the slot. The click and closeAd are logged, yet
        // the adapter stays valid until destory, which also removes the view.
        adapter.register(slot);
        idle(0);
        assertEquals(1, slot.getChildCount());
        slot.performClick();
        adapter.closeAd();
        assertTrue(adapter.isValid());
        adapter.destory();
        assertFalse(adapter.isValid());
        assertEquals(0, slot.getChildCount());
        assertEquals("[data, cached, show, click, dismiss]", heard.toString());
    }

    @Test
    public void jdBannerErrorsKeepTheirCodes() {
        // Three failures run in turn: an empty slot id, a refused init and an empty fill. Only the
        // last carries a platform code, 10003, beside -1000.
        banner(request("jd-app", ""));
        JmAdSdk.initError = "refused";
        banner(request("jd-app", "banner"));
        JmAdSdk.initError = null;
        JmAdSdk.noFill = true;
        Jd2NativeRenderBannerAdapter adapter = banner(request("jd-app", "banner"));
        adapter.register(new FrameLayout(activity));
        assertEquals("[noAd 500302 null, noAd 500041 null, noAd -1000 10003]", heard.toString());
    }

    @Test
    public void youShiAnswersFromTheDeviceConfigAndTheStoredOaid() {
        // The control's answers follow DeviceInfoConfig as it changes between calls. A null imei
        // and no oaid come back as empty strings, and a set oaid wins over the stored one.
        AbsCustomControl control = YouShiInitManager.getInstance().getCustomControl();
        DeviceInfoConfig.canUseLocation = false;
        DeviceInfoConfig.canUsePersonalAds = true;
        DeviceInfoConfig.imei = null;
        assertFalse(control.isCanUseLocation());
        assertTrue(control.isCanUsePersonalAds());
        assertEquals("", control.getDevImei());
        assertEquals("", control.getOaid());
        DeviceInfoConfig.putValue("oaid", "stored");
        assertEquals("stored", control.getOaid());
        DeviceInfoConfig.oaid = "given";
        assertEquals("given", control.getOaid());
    }
}
