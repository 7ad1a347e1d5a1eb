/*
 * Base for reward ads: it times each ad's minimum show period and turns SDK events into developer
 * callbacks. Each static nested task is a Runnable bound to an owner and usually an ad; most
 * record an event code in callbackTypes, report through methods this class does not declare, then
 * call the listener. The close path runs from DismissCheckTask or PauseCheckTask into
 * checkAdState, which either marks the ad closable or starts scheduleDismiss, whose dismiss
 * runnable calls closeAd. ActivityLifecycleListener pauses and resumes that countdown through the
 * shared resumeTime and remainingTime. setParams must run first, since checkAdState and closeAd
 * dereference params.
 */
package com.zaltelio.proto;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

import java.util.HashMap;

/**
 * 激励广告基类
 */
public abstract class RewardAdBase extends AdCallbackHolder {

    /**
     * Its options supply the container view and activity, and its adListener receives onAdDismiss
     * from closeAd and onReward from closeReward.
     */
    private RewardShowRequest.Params params;

    /**
     * Copied from params by setParams; while it is 0, every non-negative current time counts as
     * reached, so no dismiss is scheduled.
     */
    private long minShowTime;

    private boolean canClose;

    // 恢复展示的时间和剩余展示时长
    private long resumeTime;
    /**
     * Delay passed to scheduleDismiss on resume. resumeTime is set on resume and read on
     * pause. Example: resumed at 1000, paused at 4000, 5000 remaining becomes 2000.
     */
    private long remainingTime;

    /** Takes the options and listener of the ad about to show, and its minimum show time. */
    public void setParams(RewardShowRequest.Params params) {
        this.params = params;
        this.minShowTime = params.minShowTime;
    }

    // 广告状态检查
    private void checkAdState(SplashAdInfo ad) {

        if (ad == null) {
            Logger.w("----ubixreward_dev", "ad is null, return");
            return;
        }

        // 防止重复关闭
        if (ad.isAdDismissed()) {
            Logger.w("----ubixreward_dev", "ad is dismissed, return");
            return;
        }

        // 根据当前时间和最小展示时间决定关闭策略
        long currTime = ad.getCurrTime();

        // Example: minShowTime 5000 with currTime 3000 takes the else branch and schedules a
        // dismiss after 2000; at currTime 5000 or later no timer is set, and canClose turns true
        // only when adContainerView is non-null.
        if (minShowTime <= currTime) {
            // 已达到最小展示时间，容器已展示时标记为可关闭
            if (this.params.options.adContainerView != null) {
                canClose = true;
                Logger.i("----ubixreward_dev", "---现在可以关闭: ");
            } else {
                Logger.i("----ubixreward_dev", "---ad.getContainerView() " + this.params.options.container);
            }
        } else {
            // 未达到最小展示时间，延迟关闭
            long delay = minShowTime - currTime;
            // Each call replaces any pending dismiss for this ad, so repeated checks restart the
            // countdown instead of stacking closes.
            scheduleDismiss(delay, ad);
        }
    }


    /**
     * Setting the dismissed flag first makes later checkAdState calls and any dismiss runnable
     * still queued return early.
     */
    private void closeAd(SplashAdInfo ad) {

        Logger.w("----ubixreward_dev", "closeAd ====");

        ad.setAdDismissed(true);

        // 取消该广告相关的所有定时器
        MainThreadScheduler.getInstance().removeTask(ad.getCsjRunnable());
        MainThreadScheduler.getInstance().removeTask(ad.getClickRunnable());
        MainThreadScheduler.getInstance().removeTask(ad.getDismissRunnable());


        // 清理可能的暂停检查任务
        if (ad.getPauseCheckRunnable() != null) {
            MainThreadScheduler.getInstance().removeTask(ad.getPauseCheckRunnable());
            // Clearing the reference records that no pause check is pending for this ad any more.
            ad.setPauseCheckRunnable(null);
        }

        // The callbacks are unregistered only when the activity, its Application and the ad's
        // callbacks are all present; otherwise they stay registered.
        if (Build.VERSION.SDK_INT >= 19
                && this.params.options.activity != null
                && this.params.options.activity.getApplication() != null
                && ad.getLifecycleCallbacks() != null) {
            this.params.options.activity.getApplication().unregisterActivityLifecycleCallbacks(ad.getLifecycleCallbacks());
        }

        // 切换到主线程执行关闭回调
        new Handler(Looper.getMainLooper()).post(() -> {
            // Handler.post queues onAdDismiss on the main thread after the current message, even
            // when closeAd already runs there; it goes to params.adListener, whereas AdDismissTask
            // calls the listener field.
            this.params.adListener.onAdDismiss();
        });
    }

    // 延迟关闭
    private void scheduleDismiss(long delay, SplashAdInfo ad) {

        //每个ad都有一个定时器，生命周期跟着ad的生命周期走
        if (ad.getDismissRunnable() == null) {
            // Made once per ad and reused, so the same instance can be removed from the handler
            // before every repost.
            ad.setDismissRunnable(() -> {
                // Re-checked when the runnable runs, because the ad may have closed after it was
                // posted.
                if (ad.isAdDismissed()) {
                    Logger.w("----ubixreward_dev", "ad is dismissed, return");
                    return;
                }

                closeAd(ad);
            });
        }

        // The countdown runs from now; a pause takes the time shown off remainingTime.
        remainingTime = delay;
        resumeTime = System.currentTimeMillis();
        // Removing first leaves one pending dismiss for this ad; without it a resume would queue a
        // second close.
        MainThreadScheduler.getInstance().getHandler().removeCallbacks(ad.getDismissRunnable());
        MainThreadScheduler.getInstance().getHandler().postDelayed(ad.getDismissRunnable(), delay);
    }

    // Stops the pending dismiss; remainingTime keeps what is left of it.
    private void cancelPauseTimer(SplashAdInfo ad) {
        MainThreadScheduler.getInstance().removeTask(ad.getDismissRunnable());
    }

    private void closeReward(final SplashAdInfo ad) {

        try {
            // Stops this ad's countdown and then calls cancelAll on the shared scheduler before
            // any reward is paid.
            cancelPauseTimer(ad);
            MainThreadScheduler.getInstance().cancelAll();
            // Only an OInteractionAdListener gets onReward. The cast of ad to InteractionAd throws
            // when ad is some other type, and that error, like any other here, is caught and
            // printed, so no reward callback happens.
            if (this.params.adListener instanceof OInteractionAdListener) {
                Logger.i("----ubixreward_dev", "回调开发者：onReward ");
                ((OInteractionAdListener) this.params.adListener).onReward(((InteractionAd) ad));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // 上报视频播放错误
    private void reportVideoError(ReportInfo info, ErrorInfo error) {
        // Delegates to reportError, which comes from outside this class, with no video-specific
        // handling.
        reportError(info, error);
    }


    /**
     * 处理广告加载失败的任务。
     * 当广告加载失败时，通过此任务向监听器报告错误信息。
     */
    public static class LoadErrorTask implements Runnable {
        // 所属的容器类实例
        public final RewardAdBase owner;
        // 广告插槽信息
        public final AdContainer slotInfo;
        // 广告加载错误信息
        public final ErrorInfo error;

        /**
         * 构造函数，初始化任务所需的必要信息。
         *
         * @param owner     所属的容器类实例
         * @param slotInfo 广告插槽信息
         * @param error     广告加载错误信息
         */
        public LoadErrorTask(RewardAdBase owner, AdContainer slotInfo, ErrorInfo error) {
            this.owner = owner;
            this.slotInfo = slotInfo;
            this.error = error;
        }

        /**
         * 执行广告加载失败的任务。
         * 通过调用所属容器类实例的方法，报告广告加载失败的事件。
         */
        @Override
        public void run() {

            // Code 5 marks a load error in callbackTypes; the other tasks add 1 for load success,
            // 2 show, 3 click, 4 dismiss, 7 video start and 10 skip.
            owner.callbackTypes.add(5);

            //上报
            owner.reportError(slotInfo.reportInfo, error);

            // 创建无广告错误对象，包含错误码和错误信息
            UMNError noAdError = new UMNError(error.code, error.msg);

            // 复制平台错误码信息到无广告错误对象
            if (!TextUtils.isEmpty(error.platFormCode)) {
                // Each platform field is copied only when non-empty, so otherwise noAdError keeps
                // the value its constructor gave it.
                noAdError.platFormCode = error.platFormCode;
            }
            // 复制平台错误信息到无广告错误对象
            if (!TextUtils.isEmpty(error.platFormMsg)) {
                noAdError.platFormMsg = error.platFormMsg;
            }

            // 报告广告加载失败事件
            owner.listener.onError(noAdError);
        }
    }

    /**
     * 处理广告加载成功的任务。
     * 当广告加载成功时，通过此任务向监听器报告成功信息。
     */
    public static class LoadSuccessTask implements Runnable {
        // 所属的容器类实例
        public final RewardAdBase owner;
        // 广告插槽信息
        public final AdContainer slotInfo;
        // 广告加载成功后的信息对象
        public final SplashAdInfo adInfo;

        /**
         * 构造函数，初始化任务所需的必要信息。
         *
         * @param owner    所属的容器类实例
         * @param slotInfo 广告插槽信息
         * @param adInfo   广告加载成功后的信息对象
         */
        public LoadSuccessTask(RewardAdBase owner, AdContainer slotInfo, SplashAdInfo adInfo) {
            this.owner = owner;
            this.slotInfo = slotInfo;
            this.adInfo = adInfo;
        }

        /**
         * 执行广告加载成功的任务。
         * 通过调用所属容器类实例的方法，报告广告加载成功的事件。
         */
        @Override
        public void run() {

            //上报
            owner.reportFill(slotInfo, adInfo);

            // The fill is reported and code 1 recorded before the timeout and app-state checks, so
            // both happen even when this load ends in onLoadError.
            owner.callbackTypes.add(1);

            // Both maps and adInfoValue are built before the checks and used only when the checks
            // pass.
            HashMap slotInfoValue = owner.buildSlotInfo(adInfo.getBaseAdConfig().sourceConfig.slotId, TtUtilsub.PlatformMapper.map(adInfo.getBaseAdConfig().sourceConfig.platformId));
            HashMap materialInfoValue = owner.buildMaterialInfo(adInfo.devMaterialInfo);
            UMNAdInfo adInfoValue = new UMNAdInfo(slotInfoValue, materialInfoValue);

            // 检查广告填充是否超过最大时长
            if (owner.isFillTimeout(slotInfo)) {
                // The return skips reportLoadSuccess and onAdLoadSuccess; onLoadError is called
                // with 600501 instead.
                owner.onLoadError(slotInfo, new ErrorInfo(AdConstants.code600501, AdConstants.msgFillExceedsMaxDuration));
                return;
            }

            // 检查应用是否已关闭
            if (TtUtilsub.AppState.status != 0) {
                // Any AppState.status other than 0 turns the load into error 600502.
                owner.onLoadError(slotInfo, new ErrorInfo(AdConstants.code600502, AdConstants.msgAppClosed));
                return;
            }
            Logger.d("----ubixreward_dev", "回调开发者：" + "onAdLoadSuccess： " + adInfo.getBaseAdConfig().sourceConfig.platformName + " SlotId:" + adInfo.getBaseAdConfig().sourceConfig.slotId + " PlatformId:" + adInfo.getBaseAdConfig().sourceConfig.platformId);

            // 报告广告加载成功事件
            owner.reportLoadSuccess(slotInfo.reportInfo, adInfo);

            owner.listener.onAdLoadSuccess(adInfoValue);
        }
    }

    /**
     * Records code 4 and calls listener.onAdDismiss directly, with no report and none of the timer
     * cleanup that closeAd does.
     */
    public static class AdDismissTask implements Runnable {
        public final RewardAdBase owner;

        public AdDismissTask(RewardAdBase owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.callbackTypes.add(4);
            owner.listener.onAdDismiss();
        }
    }

    /**
     * 处理广告点击的任务。
     * reportOnly 为 false 时上报点击并回调开发者，为 true 时只上报。
     */
    public static class ClickTask implements Runnable {
        // 所属的容器类实例
        public final RewardAdBase owner;
        // 广告加载成功后的信息对象
        public final SplashAdInfo adInfo;
        // 为 true 时只上报，不回调开发者
        public final boolean reportOnly;
        // 广告插槽信息
        public final AdContainer slotInfo;

        /**
         * 构造函数，初始化任务所需的必要信息。
         *
         * @param owner    所属的容器类实例
         * @param adInfo   广告加载成功后的信息对象
         * @param reportOnly 为 true 时只上报，不回调开发者
         * @param slotInfo 广告插槽信息
         */
        public ClickTask(RewardAdBase owner, SplashAdInfo adInfo, boolean reportOnly, AdContainer slotInfo) {
            this.owner = owner;
            this.adInfo = adInfo;
            this.reportOnly = reportOnly;
            this.slotInfo = slotInfo;
        }

        /**
         * 执行广告点击的任务。
         */
        @Override
        public void run() {
            owner.callbackTypes.add(3);
            // Recorded in both branches, before the reportOnly split.
            AdExposureReporter.recordClick(this.adInfo);
            if (!reportOnly) {
                // 报告广告点击事件
                owner.reportClick(slotInfo.reportInfo, adInfo, 0);
                owner.listener.onAdClicked();
            } else {
                // 仅上报，不回调开发者
                owner.reportClick(slotInfo.reportInfo, adInfo, 2);
            }
        }
    }

    /**
     * 处理广告展示的任务。
     * 当广告展示时，通过此任务向监听器报告展示事件。
     */
    public static class ShowTask implements Runnable {
        // 所属的容器类实例
        public final RewardAdBase owner;
        // 广告插槽信息
        public final AdContainer slotInfo;
        // 广告加载成功后的信息对象
        public final SplashAdInfo adInfo;

        /**
         * 构造函数，初始化任务所需的必要信息。
         *
         * @param owner    所属的容器类实例
         * @param slotInfo 广告插槽信息
         * @param adInfo   广告加载成功后的信息对象
         */
        public ShowTask(RewardAdBase owner, AdContainer slotInfo, SplashAdInfo adInfo) {
            this.owner = owner;
            this.slotInfo = slotInfo;
            this.adInfo = adInfo;
        }

        /**
         * 执行广告展示的任务。
         * 通过调用所属容器类实例的方法，报告广告展示的事件。
         */
        @Override
        public void run() {

            // Code 2 is recorded before the show is reported and the listener notified.
            owner.callbackTypes.add(2);

            //上报
            owner.reportShow(slotInfo.reportInfo, adInfo, 0);

            // 报告广告展示事件
            owner.listener.onAdShow();
        }
    }

    /**
     * 视频播放错误任务类，用于处理视频播放错误事件。
     */
    public static class VideoPlayErrorTask implements Runnable {
        // 错误信息对象
        public final ErrorInfo error;
        // 广告插槽信息
        public final AdContainer slotInfo;
        // 所属的容器类实例
        public final RewardAdBase owner;

        /**
         * 构造函数，初始化视频播放错误任务的实例。
         * @param owner 所属的容器类实例
         * @param error 错误信息对象
         * @param slotInfo 广告插槽信息
         */
        public VideoPlayErrorTask(RewardAdBase owner, ErrorInfo error, AdContainer slotInfo) {
            this.error = error;
            this.slotInfo = slotInfo;
            this.owner = owner;
        }

        /**
         * 执行视频播放错误的处理逻辑。
         * 负责处理视频播放错误事件，并向监听器报告错误信息。
         */
        @Override
        public void run() {
            // 创建无广告错误对象，包含错误码和错误信息
            UMNError noAdError = new UMNError(error.code, error.msg);

            // 复制平台错误码信息到无广告错误对象
            if (!TextUtils.isEmpty(error.platFormCode)) {
                noAdError.platFormCode = error.platFormCode;
            }
            // 复制平台错误信息到无广告错误对象
            if (!TextUtils.isEmpty(error.platFormMsg)) {
                noAdError.platFormMsg = error.platFormMsg;
            }

            // The error is reported before the listener hears of it; unlike the other event tasks,
            // this one adds no code to callbackTypes.
            owner.reportVideoError(slotInfo.reportInfo, error);

            // 报告视频播放错误事件
            owner.listener.onVideoPlayError(noAdError);
        }
    }

    /**
     * 视频播放跳过任务类，用于处理视频播放跳过事件。
     */
    public static class VideoSkipTask implements Runnable {
        // 所属的容器类实例
        public final RewardAdBase owner;

        /**
         * 构造函数，初始化视频播放跳过任务的实例。
         * @param owner 所属的容器类实例
         */
        public VideoSkipTask(RewardAdBase owner) {
            this.owner = owner;
        }

        /**
         * 执行视频播放跳过的处理逻辑。
         * 负责处理视频播放跳过事件，并向监听器报告事件。
         */
        @Override
        public void run() {
            // Code 10 is recorded and onVideoSkip called without any report.
            owner.callbackTypes.add(10);
            owner.listener.onVideoSkip();
        }
    }

    /**
     * 视频播放开始任务类，用于处理视频播放开始事件。
     */
    public static class VideoPlayStartTask implements Runnable {
        // 所属的容器类实例
        public final RewardAdBase owner;
        // 广告插槽信息
        public final AdContainer slotInfo;
        // 广告加载成功后的信息对象
        public final SplashAdInfo adInfo;

        /**
         * 构造函数，初始化视频播放开始任务的实例。
         * @param owner 所属的容器类实例
         * @param slotInfo 广告插槽信息
         * @param adInfo 广告加载成功后的信息对象
         */
        public VideoPlayStartTask(RewardAdBase owner, AdContainer slotInfo, SplashAdInfo adInfo) {
            this.owner = owner;
            this.slotInfo = slotInfo;
            this.adInfo = adInfo;
        }

        /**
         * 执行视频播放开始的处理逻辑。
         * 负责处理视频播放开始事件，并向监听器报告事件。
         */
        @Override
        public void run() {
            // Code 7 is recorded, then the start is reported, then the listener is told.
            owner.callbackTypes.add(7);
            owner.reportVideoStart(slotInfo.reportInfo, adInfo, false);
            // 报告视频播放开始事件
            owner.listener.onVideoPlayStart();
        }
    }

    /**
     * Lets a scheduled task reach the private closeReward for one ad.
     */
    public static class RewardCloseTask implements Runnable {

        public final RewardAdBase owner;
        public final SplashAdInfo adInfo;

        public RewardCloseTask(RewardAdBase owner, SplashAdInfo adInfo) {
            this.owner = owner;
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            this.owner.closeReward(adInfo);
        }
    }


    /**
     * Runs checkAdState for its ad; its body is the same as PauseCheckTask's.
     */
    public static class DismissCheckTask implements Runnable {
        public final RewardAdBase owner;
        public final SplashAdInfo adInfo;

        public DismissCheckTask(RewardAdBase owner, SplashAdInfo adInfo) {
            this.owner = owner;
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            this.owner.checkAdState(adInfo);
        }
    }

    /**
     * Runs checkAdState for its ad, exactly as DismissCheckTask does.
     */
    public static class PauseCheckTask implements Runnable {
        public final RewardAdBase owner;
        public final SplashAdInfo adInfo;

        public PauseCheckTask(RewardAdBase owner, SplashAdInfo adInfo) {
            this.owner = owner;
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            this.owner.checkAdState(adInfo);
        }
    }

    /**
     * Moves the owner's dismiss countdown with the activity: a pause takes the time shown off
     * remainingTime and cancels the timer, and a resume posts what is left.
     */
    public static class ActivityLifecycleListener implements ActivityLifecycleMonitor.Callback {

        public final RewardAdBase owner;
        public final SplashAdInfo adInfo;

        public ActivityLifecycleListener(RewardAdBase owner, SplashAdInfo adInfo) {
            this.owner = owner;
            this.adInfo = adInfo;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.d("----ubixreward_dev", "---onPaused " + owner.resumeTime + " " + System.currentTimeMillis());
            long currentTime = System.currentTimeMillis();
            // Time shown since resumeTime, which scheduleDismiss and onActivityResumed both set.
            // Example: remainingTime 3000, resumeTime 10000, paused at 11500 gives elapsed 1500
            // and leaves 1500.
            long elapsedTime = currentTime - owner.resumeTime;
            owner.remainingTime -= elapsedTime;
            owner.cancelPauseTimer(adInfo);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Set before the check, so a later pause measures from this resume even when nothing
            // is rescheduled.
            owner.resumeTime = System.currentTimeMillis();
            Logger.d("----ubixreward_dev", "---onResumed " + owner.remainingTime + " " + owner.resumeTime);
            // At 0 or less no dismiss is posted; otherwise scheduleDismiss sets remainingTime to
            // this same value and stamps resumeTime again.
            if (owner.remainingTime > 0) {
                owner.scheduleDismiss(owner.remainingTime, adInfo);
            }
        }
    }


}
