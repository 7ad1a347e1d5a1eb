/*
 * Opens the main screen through the router with a fade, starts loading an interstitial for the
 * first of the given positions, then finishes the launching activity. positions must not be empty,
 * since first() throws on an empty list.
 */
package o1

import android.app.Activity
import app.ads.InterstitialAd
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import router.RouteNavigator

/** Shows the launch ad of ad position 1 over the main screen, which it opens itself. */
object AdPopupManager {
    /** The scene the launch ad is counted and reported under. */
    const val SCENE_LAUNCH = 1

    fun show(activity: Activity, positions: List<AdPositionInfoEntry>) {
        RouteNavigator.instance().build("/bootUp/MainFirstActivity")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigate(activity)
        InterstitialAd(activity, false, SCENE_LAUNCH).loadWithPosition(positions.first())
        activity.finish()
    }
}
