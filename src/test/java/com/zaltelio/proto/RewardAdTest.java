/*
 * Runs RewardAdBase's task classes directly and checks what reaches the load listener, the
 * interaction listener and the container's report. setUp gives the reward a logging listener and
 * show params with a 5000 ms minimum show time. It then registers an ActivityLifecycleMonitor on
 * the application, so pausing and resuming the Robolectric activity reaches the reward's lifecycle
 * listener for this ad. The dismiss countdown runs on the main looper, so tests move time with
 * idleFor and check isAdDismissed between steps.
 */
package com.zaltelio.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The reward ad's tasks, its load checks, and the dismiss countdown with its pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    private final List<String> heard = new ArrayList<>();
    private final AdContainer slot = new AdContainer();
    private final SplashAdInfo ad = new SplashAdInfo();
    private final RewardShowRequest.Params params = new RewardShowRequest.Params();
    private ActivityController<Activity> activity;
    private RewardAdBase reward;

    /**
     * RewardAdBase needs these load callbacks before it can be built. They stay empty because the
     * tests watch reward.listener instead.
     */
    private static class Base extends RewardAdBase {
        public void onAdCacheSuccess(AdInfo info) {
        }

        public void onAdDataLoaded(AdInfo info) {
        }

        public void onAdRenderFail(ErrorInfo error) {
        }

        public void onNoAdError(ErrorInfo error) {
        }

        public void onTimeout() {
        }
    }

    @Before
    public void setUp() {
        BaseUtils.context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup();
        reward = new Base();
        reward.listener = new AdCallbackHolder.Listener() {
            public void onError(UMNError error) {
                heard.add("error " + error);
            }

            public void onAdLoadSuccess(UMNAdInfo info) {
                heard.add("loaded " + info.slotInfo.get("slot_id"));
            }

            public void onAdShow() {
                heard.add("show");
            }

            public void onAdClicked() {
                heard.add("clicked");
            }

            public void onAdDismiss() {
                heard.add("dismiss");
            }

            public void onVideoPlayStart() {
            }

            public void onVideoPlayError(UMNError error) {
                heard.add("video error " + error);
            }

            public void onVideoSkip() {
            }
        };
        params.options.activity = activity.get();
        params.options.adContainerView = new View(activity.get());
        // Five seconds of showing must pass before the ad may close on its own; the close test
        // counts against this.
        params.minShowTime = 5000;
        params.adListener = new OInteractionAdListener() {
            public void onAdDismiss() {
                heard.add("closed");
            }

            public void onReward(InteractionAd rewarded) {
                // Logs whether the ad passed back is this same instance, compared by identity.
                heard.add("reward " + (rewarded == ad));
            }
        };
        reward.setParams(params);
        ad.getBaseAdConfig().sourceConfig.slotId = "s1";
        ad.lifecycleCallbacks = new ActivityLifecycleMonitor(new RewardAdBase.ActivityLifecycleListener(reward, ad));
        // Registered on the application, so every activity's lifecycle reaches the monitor,
        // including the one built in setUp.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ad.lifecycleCallbacks);
    }

    @After
    public void tearDown() {
        // AppState.status is static and one test sets it to 1. Resetting it keeps later tests from
        // seeing a closing app.
        TtUtilsub.AppState.status = 0;
    }

    @Test
    public void loadSucceedsUnlessTheFillIsLateOrTheAppIsClosing() {
        new RewardAdBase.LoadSuccessTask(reward, slot, ad).run();
        // With a 1 ms cap and 5 ms gone since the first run, the second fill counts as late.
        slot.maxFillMillis = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        new RewardAdBase.LoadSuccessTask(reward, slot, ad).run();
        slot.maxFillMillis = 0;
        // Status 1 makes the third run fail with 600502 even though the cap is off again.
        TtUtilsub.AppState.status = 1;
        new RewardAdBase.LoadSuccessTask(reward, slot, ad).run();
        assertEquals(Arrays.asList("loaded s1", "error 600501 广告填充超过最大时长", "error 600502 应用已关闭"), heard);
        // The successful run records one callback type, and each rejected run records two: 1 then
        // 5.
        assertEquals(Arrays.asList(1, 1, 5, 1, 5), reward.callbackTypes);
    }

    @Test
    public void errorsCarryThePlatformCodeAndClicksReportByKind() {
        new RewardAdBase.LoadErrorTask(reward, slot, new ErrorInfo("-1000", "no fill", "40020", "none")).run();
        new RewardAdBase.VideoPlayErrorTask(reward, new ErrorInfo("-1", "bad", "", ""), slot).run();
        new RewardAdBase.ClickTask(reward, ad, false, slot).run();
        new RewardAdBase.ClickTask(reward, ad, true, slot).run();
        // The load error shows its platform code and message in parentheses, while the video error
        // has empty ones and shows none. Both clicks are reported, with kinds 0 and 2, but the
        // listener hears only one.
        assertEquals(Arrays.asList("error -1000 no fill (40020 none)", "video error -1 bad", "clicked"), heard);
        assertEquals(Arrays.asList("error -1000", "error -1", "click 0", "click 2"), slot.reportInfo.events);
    }

    @Test
    public void closeWaitsForTheMinimumShowTimeAndNotWhileTheActivityIsPaused() {
        ad.showStartTime = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Per the test's timing, 2000 ms before the pause count and the 10 s paused do not. After
        // resume, 2500 ms gives 4500, short of 5000, and 600 ms more gives 5100.
        new RewardAdBase.DismissCheckTask(reward, ad).run();
        activity.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ad.isAdDismissed());
        activity.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(ad.isAdDismissed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ad.isAdDismissed());
        assertEquals(Arrays.asList("closed"), heard);
    }

    @Test
    public void closeWithRewardTellsTheListenerAndDropsThePendingClose() {
        ad.showStartTime = SystemClock.uptimeMillis();
        // After a reward close, 6 s passes the 5000 ms minimum, yet the ad is not dismissed and
        // only the reward is logged.
        new RewardAdBase.PauseCheckTask(reward, ad).run();
        new RewardAdBase.RewardCloseTask(reward, ad).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("reward true"), heard);
        assertFalse(ad.isAdDismissed());
    }
}
