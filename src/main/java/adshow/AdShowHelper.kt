/*
 * Both entry points run the same steps: they store the video and episode on the listener, make the
 * listener the ad's callback and then start the load.
 */
package adshow

import android.app.Activity
import android.widget.RelativeLayout
import app.ads.RewardVideoAd
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import rewardlistener.RewardAdListener

/**
 * Shows the reward video of a download (also named AdHelper; show is also named showRewardAd):
 * [ad] loads and plays itself, and [listener] follows it, downloading episode [collection] of
 * video [vodId] once it has rewarded.
 */
object AdShowHelper {

    @JvmStatic
    fun show(ad: RewardVideoAd, container: RelativeLayout, position: AdPositionInfoEntry, listener: RewardAdListener,
             activity: Activity?, vodId: Int, collection: Int) {
        // Set before setCallback and loadAd, so the listener already holds them when any callback
        // arrives.
        listener.vodId = vodId
        listener.collection = collection
        ad.setCallback(listener)
        ad.loadAd()
    }

    /**
     * Forwards every argument to show unchanged.
     */
    @JvmStatic
    fun showRewardAd(ad: RewardVideoAd, container: RelativeLayout, position: AdPositionInfoEntry, listener: RewardAdListener,
                     activity: Activity?, vodId: Int, collection: Int) = show(ad, container, position, listener, activity, vodId, collection)
}
