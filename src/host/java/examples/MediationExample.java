/*
 * Calls the SDK's callbacks and tasks by hand rather than through a network load, and prints what
 * each listener receives. main first puts the application context and an app id on the
 * UMNAdManager singleton. It then runs the splash, reward, native and report stages in that order,
 * and the reward and native stages share one set-up activity. Looper work runs only inside idle
 * calls, so each stage idles before it reads results.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.api.UMNNativeTemplateAdView;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.api.UMNAdConfig;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.api.UMNImageInfo;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.proto.AbstractMessage;
import com.zaltelio.proto.ActivityLifecycleMonitor;
import com.zaltelio.proto.AdCallbackHolder;
import com.zaltelio.proto.AdContainer;
import com.zaltelio.proto.AdDataSource;
import com.zaltelio.proto.AdInfo;
import com.zaltelio.proto.AdLoadListener;
import com.zaltelio.proto.BidRequest;
import com.zaltelio.proto.ClickTask;
import com.zaltelio.proto.ExposureTask;
import com.zaltelio.proto.ImageLoadHandler;
import com.zaltelio.proto.InteractionAd;
import com.zaltelio.proto.InterstitialDialog;
import com.zaltelio.proto.MaterialControlInfo;
import com.zaltelio.proto.NativeAdController;
import com.zaltelio.proto.NativeAdConverter;
import com.zaltelio.proto.NativeAdData;
import com.zaltelio.proto.OInteractionAdListener;
import com.zaltelio.proto.ReportSender;
import com.zaltelio.proto.ReportTask;
import com.zaltelio.proto.ResponseData;
import com.zaltelio.proto.RewardAdBase;
import com.zaltelio.proto.RewardShowRequest;
import com.zaltelio.proto.SkipClickListener;
import com.zaltelio.proto.SplashAdInfo;
import com.zaltelio.proto.SplashHelper;
import com.zaltelio.utils.BaseUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the mediation SDK around the pieces of it in com.zaltelio.proto: a splash ad's image load
 * and countdown, a reward ad from load to reward and close (with a pause of its activity), a native
 * ad's conversion and events through an interstitial dialog, and the two report tasks. Prints what
 * each listener receives.
 */
public class MediationExample {
    private static void say(String line) {
        System.out.println(line);
    }

    /**
     * Advances the paused main looper and SystemClock by the given time, running every task due
     * within it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void main(String[] args) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseUtils.context = app;
        UMNAdConfig config = new UMNAdConfig();
        config.appId = "demo-app";
        // The config is placed on the manager singleton before any stage runs, so every stage sees
        // the app id.
        UMNAdManager.getInstance().mConfig = config;
        splash(app);
        // Built after the splash stage. The reward stage pauses and resumes this activity, and the
        // native stage reuses it for the dialog.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        reward(app, controller);
        nativeAd(controller.get());
        report();
    }

    private static AdLoadListener loadListener(String who) {
        return new AdLoadListener() {
            public void onAdCacheSuccess(AdInfo info) {
                say(who + " load listener: onAdCacheSuccess");
            }

            public void onAdDataLoaded(AdInfo info) {
                say(who + " load listener: onAdDataLoaded");
            }

            public void onAdRenderFail(ErrorInfo error) {
                say(who + " load listener: onAdRenderFail " + error);
            }

            public void onNoAdError(ErrorInfo error) {
                say(who + " load listener: onNoAdError " + error);
            }

            public void onTimeout() {
                say(who + " load listener: onTimeout");
            }
        };
    }

    private static void splash(Application app) throws InterruptedException {
        say("== splash");
        // SplashHelper is a singleton, so the fields set here stay on it for the rest of the run.
        SplashHelper splash = SplashHelper.getInstance();
        splash.splashInfo = new SplashAdInfo();
        splash.skipText = new TextView(app);
        splash.loadListener = loadListener("splash");
        // A one-element array lets the lambda set the flag that the countdown loop below polls.
        boolean[] dismissed = {false};
        splash.eventListener = info -> {
            dismissed[0] = true;
            say("splash dismiss listener: onAdDismiss(" + (info == splash.splashInfo ? "the splash ad" : info) + ")");
        };
        // The first image callback has no bitmap, bytes or cache path. The second delivers a 4 by
        // 4 bitmap together with bytes and a cache path.
        new ImageLoadHandler(splash, splash.splashInfo).onImageLoaded(null, null, "https://img.example/s.png", null);
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new ImageLoadHandler(splash, splash.splashInfo).onImageLoaded(image, new byte[16], "https://img.example/s.png", "/cache/s.png");
        // The countdown from 3 is watched by polling. Each pass sleeps 50 ms of real time, runs
        // the due looper tasks, and prints the skip label whenever its text changes. The loop
        // stops once the dismiss listener sets the flag, and it has no other way out.
        splash.startCountdown(3);
        String shown = "";
        while (!dismissed[0]) {
            Thread.sleep(50);
            idle(0);
            if (!shown.contentEquals(splash.skipText.getText())) {
                shown = splash.skipText.getText().toString();
                say("skip label: " + shown);
            }
        }
        // The flag is reset and a countdown of 5 is started. The skip click then dismisses the ad
        // before the countdown ends, and the label printed is the one at the moment of the tap.
        dismissed[0] = false;
        splash.startCountdown(5);
        say("skip tapped at " + splash.skipText.getText());
        new SkipClickListener(splash).onClick(splash.skipText);
    }

    private static void reward(Application app, ActivityController<Activity> controller) {
        say("== reward");
        // The tasks below are given this slot, and its reportInfo.events is printed at the end.
        AdContainer slot = new AdContainer();
        // Cache success goes to LoadSuccessTask, and both render failure and no fill go to
        // LoadErrorTask, each run at once on this thread; data-loaded and timeout do nothing.
        // Because of the cast, onAdCacheSuccess accepts only a SplashAdInfo.
        RewardAdBase reward = new RewardAdBase() {
            public void onAdCacheSuccess(AdInfo info) {
                new LoadSuccessTask(this, slot, (SplashAdInfo) info).run();
            }

            public void onAdDataLoaded(AdInfo info) {
            }

            public void onAdRenderFail(ErrorInfo error) {
                new LoadErrorTask(this, slot, error).run();
            }

            public void onNoAdError(ErrorInfo error) {
                new LoadErrorTask(this, slot, error).run();
            }

            public void onTimeout() {
            }
        };
        reward.listener = new AdCallbackHolder.Listener() {
            public void onError(UMNError error) {
                say("reward listener: onError " + error);
            }

            public void onAdLoadSuccess(UMNAdInfo info) {
                say("reward listener: onAdLoadSuccess " + info);
            }

            public void onAdShow() {
                say("reward listener: onAdShow");
            }

            public void onAdClicked() {
                say("reward listener: onAdClicked");
            }

            public void onAdDismiss() {
                say("reward listener: onAdDismiss");
            }

            public void onVideoPlayStart() {
                say("reward listener: onVideoPlayStart");
            }

            public void onVideoPlayError(UMNError error) {
                say("reward listener: onVideoPlayError " + error);
            }

            public void onVideoSkip() {
                say("reward listener: onVideoSkip");
            }
        };
        RewardShowRequest.Params params = new RewardShowRequest.Params();
        params.options.activity = controller.get();
        params.options.adContainerView = new FrameLayout(app);
        // The close request after idle(2000) comes before this 5000 ms minimum. The dismiss
        // listener then prints how long after the resume the dismissal arrived.
        params.minShowTime = 5000;
        params.adListener = new OInteractionAdListener() {
            public void onAdDismiss() {
                // resumedAt is set just before the resume, so this measures the time from resume
                // to dismissal.
                say("show listener: onAdDismiss, " + (SystemClock.uptimeMillis() - resumedAt) + " ms after the resume");
            }

            public void onReward(InteractionAd ad) {
                say("show listener: onReward");
            }
        };
        reward.setParams(params);

        // A no-fill error comes first, through LoadErrorTask, before any ad is cached.
        reward.onNoAdError(new ErrorInfo("-1000", "没有广告填充", "40020", "no fill"));
        SplashAdInfo ad = new SplashAdInfo();
        ad.getBaseAdConfig().sourceConfig.slotId = "reward-slot";
        ad.getBaseAdConfig().sourceConfig.platformId = 7;
        ad.devMaterialInfo = new MaterialControlInfo();
        ad.devMaterialInfo.title = "Play now";
        // The monitor is registered on the application, so pausing and resuming the controller's
        // activity reaches the listener tied to this ad.
        ad.lifecycleCallbacks = new ActivityLifecycleMonitor(new RewardAdBase.ActivityLifecycleListener(reward, ad));
        app.registerActivityLifecycleCallbacks(ad.lifecycleCallbacks);
        reward.onAdCacheSuccess(ad);
        // Taken from uptimeMillis, the clock that idle advances, so the time printed after
        // idle(2000) grows with looper time.
        ad.showStartTime = SystemClock.uptimeMillis();
        // Show, play start and a click are run in order, each straight on this thread.
        new RewardAdBase.ShowTask(reward, slot, ad).run();
        new RewardAdBase.VideoPlayStartTask(reward, slot, ad).run();
        new RewardAdBase.ClickTask(reward, ad, false, slot).run();
        idle(2000);
        say("close asked at " + ad.getCurrTime() + " ms of " + params.minShowTime);
        // DismissCheckTask runs while the ad has shown for less than minShowTime. The activity is
        // then paused for 10 s of looper time, and the dismissed state is printed before the
        // resume.
        new RewardAdBase.DismissCheckTask(reward, ad).run();
        controller.pause();
        say("activity paused for 10 s");
        idle(10_000);
        say("activity resumed, dismissed yet: " + ad.isAdDismissed());
        resumedAt = SystemClock.uptimeMillis();
        controller.resume();
        // After the resume, the looper advances in 100 ms steps until the ad reports dismissed.
        // Without a dismissal this loop does not end.
        while (!ad.isAdDismissed()) {
            idle(100);
        }
        // The close and dismiss tasks run only after the ad is dismissed; then callbackTypes and
        // the slot's reported events are printed.
        new RewardAdBase.RewardCloseTask(reward, ad).run();
        new RewardAdBase.AdDismissTask(reward).run();
        say("callback codes " + reward.callbackTypes + ", reported " + slot.reportInfo.events);
    }

    /**
     * Uptime taken just before the resume, read by the show listener's onAdDismiss.
     */
    private static long resumedAt;

    private static void nativeAd(Activity activity) {
        say("== native");
        UMNCustomNativeAd custom = new UMNCustomNativeAd();
        // The image list holds two entries, and the first has the same URL as the main image. The
        // printout then shows which items fillNativeAd builds from this list.
        custom.adType = "2";
        custom.title = "Spring sale";
        custom.descriptionText = "Two pictures";
        custom.mainImageUrl = "https://img.example/main.jpg";
        custom.mainImgWidth = 1280;
        custom.mainImgHeight = 720;
        UMNImageInfo same = new UMNImageInfo();
        same.url = custom.mainImageUrl;
        UMNImageInfo other = new UMNImageInfo();
        other.url = "https://img.example/second.jpg";
        other.width = 640;
        other.height = 360;
        custom.imageUrlList = Arrays.asList(same, other);
        custom.landingPageUrl = "https://shop.example/";
        // fillNativeAd fills the fresh NativeAdData from the custom ad and returns it.
        NativeAdData data = NativeAdConverter.fillNativeAd(new NativeAdData(), custom);
        say("material type " + data.material.type + " \"" + data.material.title + "\" items " + data.material.items
                + " landing " + data.material.landingPageUrl);

        // Built with an empty data source and empty ad info, a plain TextView and a template view.
        // show followed by idle lets the renderer bind, which renderer.boundView then shows.
        InterstitialDialog dialog = new InterstitialDialog(activity, "owner", null, new AdDataSource<>(), new AdInfo<>(),
                new TextView(activity), new UMNNativeTemplateAdView(activity), null, null, 0, 0);
        dialog.show();
        idle(0);
        say("interstitial dialog showing " + dialog.isShowing() + ", renderer bound " + (dialog.renderer.boundView != null));
        NativeAdController controller = new NativeAdController();
        controller.listener = new UMNNativeEventListener() {
            public void onAdExposure() {
                say("native listener: onAdExposure");
            }

            public void onAdClicked() {
                say("native listener: onAdClicked");
            }
        };
        AdContainer slot = new AdContainer();
        // One exposure and two clicks, the second passing true, go through the same controller and
        // slot. eventTypes and dispatched show what each recorded.
        new ExposureTask(controller, slot, dialog).run();
        new ClickTask(controller, dialog, false, slot).run();
        new ClickTask(controller, dialog, true, slot).run();
        say("event codes " + controller.eventTypes + ", dispatched " + controller.dispatched);
        dialog.dismiss();
    }

    private static void report() throws Exception {
        say("== reports");
        Map<String, Object> params = new HashMap<>();
        params.put("ad_slot_id", "reward-slot");
        params.put("ad_type", "reward");
        params.put("status_code", 200);
        // The event form of ReportTask takes an event name and a parameter map. Its result is
        // collected in the ReportSender singleton's events.
        new ReportTask("show_md_ad_show", params).run();
        BidRequest request = new BidRequest();
        request.requestId = "req-1";
        ResponseData response = new ResponseData();
        response.name = "resp";
        // The byte form takes serialised request and response messages, a path and a millisecond
        // timestamp. The empty-bytes call with time 0 covers the empty case, and both calls land
        // in captures.
        new ReportTask(AbstractMessage.toByteArray(request), AbstractMessage.toByteArray(response), "/v1/ads", 1700000000000L).run();
        new ReportTask(new byte[0], new byte[0], "/v1/empty", 0L).run();
        say("event report: " + ReportSender.getInstance().events);
        say("captures: " + ReportSender.getInstance().captures);
    }
}
