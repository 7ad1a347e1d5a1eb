/*
 * Tracks the app's activity lifecycle once it is registered on the Application. It counts how many
 * activities are currently started, and hands each resumed activity to WMDexAdHelper. Both fields
 * are static, so every caller shares one count and one flag.
 */
package app.dexloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.wangmai.appsdkdex.WMDexAdHelper;
import com.wangmai.common.utils.DebugLog;

import java.util.concurrent.atomic.AtomicInteger;

public class ActivityTracker {

    /**
     * Goes up on start and down on stop, so a value above zero means at least one activity is
     * between onStart and onStop. Example: A starts (1), B starts (2), A stops (1).
     */
    public static AtomicInteger activityStartCount = new AtomicInteger(0); // 当前处于启动状态的活动数量
    /**
     * Set before the callback is registered but never read in this class; callers that need a
     * single registration must check it themselves.
     */
    public static boolean lifecycleRegistered = false;

    /**
     * Each call with an Application registers a new callback object, so two calls would move the
     * count by two per event.
     */
    public static void registerLifecycleCallbacks(Context context) {
        if (context instanceof Application) {
            lifecycleRegistered = true;
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // 创建
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    activityStartCount.incrementAndGet(); // 活动启动时增加计数
                }

                // The most recently resumed activity becomes the one passed to WMDexAdHelper, so
                // it follows whichever screen came to the front last.
                @Override
                public void onActivityResumed(Activity activity) {
                    // 恢复
                    WMDexAdHelper.setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // 暂停
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityStartCount.decrementAndGet(); // 活动停止时减少计数
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    // 保存实例状态
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // 销毁
                }
            });
        } else {
            // A non-Application context cannot register lifecycle callbacks, so the call only logs
            // a warning and the count stays at zero.
            String msg = StringLookup.decode("hfuDpoufyu!jt!opu!bo!jotubodf!pg!uif!bqqmjdbujpo");
            DebugLog.common_w(msg);
        }
    }
}
