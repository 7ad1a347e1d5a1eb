/*
 * Robolectric tests that drive the splash, native, interstitial and container helpers directly and
 * check what they report. Listeners built here append short strings to the shared list heard, and
 * each test asserts the whole list, so both the order and the number of reports matter. setUp must
 * run first: it points BaseUtils.context at the current application and builds a resumed activity,
 * which gives views and the dialog their context. Work posted to the main looper runs only when a
 * test idles or steps that looper.
 */
package com.zaltelio.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.api.UMNImageInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splash countdown, listeners and image load; native conversion and events; the interstitial dialog; containers. */
@RunWith(RobolectricTestRunner.class)
public class SplashNativeTest {
    /**
     * JUnit makes a new test instance for every test method, so this list starts empty in each
     * test.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // This is a static field, so it is set again before every test to that test's application.
        BaseUtils.context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The listener checks by reference that the info it is handed is the splash's own, so "dismiss
     * true" means the very same object came back.
     */
    private SplashHelper splash() {
        SplashHelper splash = new SplashHelper();
        splash.splashInfo = new SplashAdInfo();
        splash.skipText = new TextView(activity);
        splash.eventListener = info -> heard.add("dismiss " + (info == splash.splashInfo));
        return splash;
    }

    /**
     * With failOnSuccess, the listener records "cached" and then throws, so a test can see how the
     * handler reports a listener's exception.
     */
    private AdLoadListener loadListener(boolean failOnSuccess) {
        return new AdLoadListener() {
            public void onAdCacheSuccess(AdInfo info) {
                heard.add("cached");
                if (failOnSuccess) throw new IllegalStateException("boom");
            }

            public void onAdDataLoaded(AdInfo info) {
            }

            public void onAdRenderFail(ErrorInfo error) {
                heard.add("render fail " + error.platFormCode + " " + error.platFormMsg + " " + (error.info != null));
            }

            public void onNoAdError(ErrorInfo error) {
            }

            public void onTimeout() {
            }
        };
    }

    @Test
    public void countdownShowsSkipLabelThenDismissesAndStopsWithoutALoadListener() throws Exception {
        SplashHelper splash = splash();
        splash.startCountdown(2);
        assertEquals("跳过2", splash.skipText.getText().toString());
        // The main looper runs one task at a time, so the label is checked after every tick.
        List<String> labels = new ArrayList<>();
        // The loop waits up to 5 s of real time and drains whatever is queued after each 50 ms
        // sleep. A label is recorded only when a task changed the count, paired with the text
        // shown after that task.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            while (!main.isIdle()) {
                int before = SplashHelper.getCountdown(splash);
                main.runOneTask();
                if (SplashHelper.getCountdown(splash) != before) {
                    labels.add(SplashHelper.getCountdown(splash) + " " + splash.skipText.getText());
                }
            }
        }
        // The last tick dismisses the splash and leaves the label.
        assertEquals(Arrays.asList("1 跳过1", "0 跳过1"), labels);
        assertEquals(Arrays.asList("dismiss true"), heard);
        // After 1.3 s more and a drained looper, the count is still 0, even with no load listener
        // set: it neither goes below zero nor restarts.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SplashHelper.getCountdown(splash));
    }

    @Test
    public void skipCloseAndAdClicksDismissTheSplash() {
        SplashHelper splash = splash();
        // Each listener gets a null view, so onClick must not read it. Three clicks give three
        // dismiss reports, and none is ignored as a repeat.
        new SkipClickListener(splash).onClick(null);
        new CloseClickListener(splash).onClick(null);
        new AdClickListener(splash).onClick(null);
        assertEquals(Arrays.asList("dismiss true", "dismiss true", "dismiss true"), heard);
    }

    @Test
    public void imageLoadReportsCacheSuccessOrTheRenderFailure() {
        SplashHelper splash = splash();
        splash.loadListener = loadListener(false);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A non-null last argument counts as success, so the bitmap is kept and "cached" is
        // reported. A null one reports a render failure with code -1014, with an info attached.
        new ImageLoadHandler(splash, new SplashAdInfo()).onImageLoaded(bitmap, null, "u", "/p");
        assertSame(bitmap, splash.bitmap);
        new ImageLoadHandler(splash, new SplashAdInfo()).onImageLoaded(bitmap, null, "u", null);
        splash.loadListener = loadListener(true);
        // The listener's exception must not escape. It comes back as a render failure with code -1
        // and the exception's message.
        new ImageLoadHandler(splash, new SplashAdInfo()).onImageLoaded(bitmap, null, "u", "/p");
        assertEquals(Arrays.asList("cached", "render fail -1014 图片下载失败 true", "cached", "render fail -1 boom true"), heard);
    }

    @Test
    public void nativeAdBecomesAVideoOrItsImagesWithoutTheRepeatedMainImage() {
        UMNCustomNativeAd video = new UMNCustomNativeAd();
        video.adType = "1";
        video.videoUrl = "v.mp4";
        video.videoCoverUrl = "c.jpg";
        video.videoDuration = 15;
        video.title = "t";
        // Type "1" gives one video item, 0x0 because no size is set, followed by its cover and
        // duration.
        NativeAdMaterial material = NativeAdConverter.fillNativeAd(new NativeAdData(), video).material;
        assertEquals("1", material.type);
        assertEquals("[video v.mp4 0x0 cover c.jpg 15s]", material.items.toString());
        assertEquals("t", material.title);

        UMNCustomNativeAd images = new UMNCustomNativeAd();
        images.adType = "2";
        images.mainImageUrl = "a.jpg";
        UMNImageInfo again = new UMNImageInfo();
        again.url = "a.jpg";
        UMNImageInfo other = new UMNImageInfo();
        other.url = "b.jpg";
        images.imageUrlList = Arrays.asList(again, other);
        images.deeplinkUrl = "app://x";
        // a.jpg is both the main image and the first list entry, yet the items hold it once,
        // followed by b.jpg.
        material = NativeAdConverter.fillNativeAd(new NativeAdData(), images).material;
        assertEquals("[image a.jpg 0x0, image b.jpg 0x0]", material.items.toString());
        assertEquals("app://x", material.deeplinkUrl);
    }

    @Test
    public void interstitialIsCentredNotCancelableAndBindsItsRendererOnShow() {
        View controls = new TextView(activity);
        InterstitialDialog dialog = new InterstitialDialog(activity, "o", null, new AdDataSource<>(), new AdInfo<>(), controls,
                null, null, null, 0, 0);
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
        // The int cast truncates toward zero: a height of 1930 pixels gives -96.5 and then -96.
        assertEquals((int) (-activity.getResources().getDisplayMetrics().heightPixels * 0.05), dialog.getWindow().getAttributes().y);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.show();
        // The renderer is bound only when the main looper runs, so it is still null straight after
        // show.
        assertNull(dialog.renderer);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog.adContainer, dialog.renderer.adRegions.get(0));
        assertEquals(Arrays.asList(controls), dialog.renderer.skipRegions);
        assertTrue(dialog.renderer.boundView != null);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exposureAndClickTasksReachTheControllerAndListener() {
        InterstitialDialog dialog = new InterstitialDialog(activity, "o", null, null, null, null, null, null, null, 0, 0);
        NativeAdController controller = new NativeAdController();
        controller.listener = new UMNNativeEventListener() {
            public void onAdExposure() {
                heard.add("exposure");
            }

            public void onAdClicked() {
                heard.add("click");
            }
        };
        // This list is static and outlives a test, so it is cleared to keep earlier records out of
        // the assertion.
        AdExposureReporter.clicks.clear();
        new ExposureTask(controller, new AdContainer(), dialog).run();
        new ClickTask(controller, dialog, false, new AdContainer()).run();
        // The flag changes the dispatched number from 0 to 2. Both clicks record the dialog, yet
        // only one reaches the listener, and the exposure records no dialog.
        new ClickTask(controller, dialog, true, new AdContainer()).run();
        assertEquals(Arrays.asList(2, 3, 3), controller.eventTypes);
        assertEquals(Arrays.asList("exposure 0", "click 0", "click 2"), controller.dispatched);
        assertEquals(Arrays.asList("exposure", "click"), heard);
        assertEquals(Arrays.asList(dialog, dialog), AdExposureReporter.clicks);
    }

    @Test
    public void containersAttachOuterThenThePendingInnerOne() {
        FrameLayout parent = new FrameLayout(activity);
        AdContainerHolder containers = new AdContainerHolder();
        View skip = new View(activity);
        // Run before an outer container exists, this does nothing and leaves the inner container
        // null.
        new AdContainerHolder.DelayedAttach(containers).run();
        assertNull(containers.getInnerAdContainer());
        containers.attachOuterContainer(parent, skip);
        assertTrue(parent.getChildAt(0) instanceof RelativeLayout);
        // The delayed attach now places the inner container inside the outer one, so the outer
        // must be attached first.
        new AdContainerHolder.DelayedAttach(containers).run();
        assertSame(containers.getOuterAdContainer(), containers.getInnerAdContainer().getParent());
        assertSame(skip, containers.getSkipView());
    }

    @Test
    public void tagLabelGoesOnlyIntoRelativeAndFrameLayoutsAtItsPosition() {
        RelativeLayout relative = new RelativeLayout(activity);
        // Position 4 aligns the label to the bottom and right, and position 3 in a FrameLayout
        // gives a gravity of exactly RIGHT.
        TagViewHelper.addTagView(relative, 4);
        TextView label = (TextView) relative.getChildAt(0);
        assertEquals("UBIX", label.getText().toString());
        int[] rules = ((RelativeLayout.LayoutParams) label.getLayoutParams()).getRules();
        assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
        FrameLayout frame = new FrameLayout(activity);
        TagViewHelper.addTagView(frame, 3);
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams()).gravity);
        LinearLayout other = new LinearLayout(activity);
        // A LinearLayout gets no label, and position 0 adds none, so the frame keeps only its
        // label from position 3.
        TagViewHelper.addTagView(other, 2);
        TagViewHelper.addTagView(frame, 0);
        assertEquals(0, other.getChildCount());
        assertEquals(1, frame.getChildCount());
    }
}
