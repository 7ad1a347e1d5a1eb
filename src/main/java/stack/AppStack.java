/*
 * Keeps the app's activities in a list whose last entry is the one most recently created or
 * resumed, once this object is registered as the Application's lifecycle callbacks. Creation
 * appends an activity, resuming moves it to the end, and destruction removes it. prepare also
 * drops activities that are finishing but not yet destroyed, so getCurrent returns a live screen.
 * The list has no locking, and lifecycle callbacks arrive on the main thread.
 */
package stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The app's open screens, newest last, fed by the activity lifecycle. */
public class AppStack implements Application.ActivityLifecycleCallbacks {
    /**
     * A single eagerly created instance, shared by both static getters.
     */
    private static final AppStack INSTANCE = new AppStack();
    private final List<Activity> activities = new ArrayList<>();

    public static AppStack instance() {
        return INSTANCE;
    }

    public static AppStack getInstance() {
        return INSTANCE;
    }

    /** The screen on top, or null. */
    public Activity getCurrent() {
        // An empty list gives null rather than reading index -1.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity currentActivity() {
        return getCurrent();
    }

    public void clear() {
        activities.clear();
    }

    /** Drops the screens that are closing, so the top is a live one. */
    public void prepare() {
        // An activity that is finishing stays listed until onActivityDestroyed, so without this
        // step getCurrent could return a closing screen.
        activities.removeIf(Activity::isFinishing);
    }

    public void refreshStack() {
        prepare();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing first keeps each activity in the list only once, and re-adding moves it to the
        // top; for example [A, B] becomes [B, A] when A resumes.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
