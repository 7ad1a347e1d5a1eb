/*
 * Resolves a path to an activity class by scanning the package's activities for matching
 * meta-data, then starts it with an Intent. build returns a Postcard that gathers int extras and
 * an optional transition before navigation looks the path up and starts the screen. The singleton
 * holds no state, so every Postcard stands alone.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Opens screens by route path. A screen takes its path from the "route" meta-data of its activity
 * in the manifest; extras and the transition travel with the request.
 */
public class RouteNavigator {
    private static final RouteNavigator INSTANCE = new RouteNavigator();

    public static RouteNavigator instance() {
        return INSTANCE;
    }

    public static RouteNavigator getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The activity registered under the path, or null. */
    static String find(Context context, String path) {
        try {
            // The manifest is read on every navigation, and the first activity whose route equals
            // path wins, so duplicate routes go to the one listed first.
            ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA).activities;
            for (ActivityInfo info : activities) {
                if (info.metaData != null && path.equals(info.metaData.getString("route"))) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    public static class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();
        /**
         * -1 means no transition was asked for, and overridePendingTransition is then skipped.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Postcard withTransition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        /** Starts the screen; false when no screen has the path. */
        public boolean navigation(Context context) {
            String target = find(context, path);
            if (target == null) {
                return false;
            }
            Intent intent = new Intent().setClassName(context, target).putExtras(extras);
            // A context that is not an activity has no task to join, so the start needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The transition must be overridden right after startActivity to apply to this launch.
            if (context instanceof Activity && enterAnim != -1) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
            return true;
        }

        /**
         * Same as navigation, for callers holding an activity.
         */
        public boolean navigate(Activity activity) {
            return navigation(activity);
        }
    }
}
