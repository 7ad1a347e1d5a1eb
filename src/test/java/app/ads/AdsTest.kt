/*
 * Robolectric tests for interstitial and reward video ads against a local test server. The SDK's
 * ad screen is launched from the single intent it started. The tests then check the reports sent
 * to /api/log/ad, the stored show count, the recorded show time, the application's enabled flag,
 * and the callbacks that a reward ad passes on.
 */
package app.ads

import android.app.Activity
import com.cat.sdk.ad.AdActivity
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.launch
import testing.server
import testing.setting
import testing.settle
import testing.settleUntil
import testing.startedIntents

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A fully set-up activity that hosts the ads.
     */
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Every position has ad id 7, type 2 and source 5, and only the slot changes; an empty slot
     * makes the load fail.
     */
    private fun position(slot: String) = AdPositionInfoEntry().apply { ad_id = 7; ad_type = 2; ad_source_id = 5; sdk_ad_id = slot }

    /** Opens the ad screen the SDK started and returns it. */
    private fun adScreen(): AdActivity = launch(AdActivity::class.java, startedIntents().single())

    @Test
    fun interstitialCountsItsSceneAndReportsEachEventWithIt() {
        val server = server()
        // The last argument, 18, is the scene id that appears in every report below.
        InterstitialAd(host, true, 18).loadWithPosition(position("rank-1"))
        settle(200)
        // Clicking the first child of the content root's first child acts as the click on the ad.
        val ad = adScreen()
        (ad.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup)
            .getChildAt(0).performClick()
        // Back closes the ad, which brings the reports to three.
        ad.onBackPressed()
        // Polls until all three reports arrive, so the test does not depend on when they are sent.
        assertTrue(settleUntil { server.received("/api/log/ad").size == 3 })
        // Exactly one show is stored under key 153.
        assertEquals(1, AdNumShowDao.getInstance().getNum(153))
        assertTrue((setting("rank_interstitial_show_time") as Long) > 0)
        // After the interstitial has shown, MyRootApplication.enabled is false.
        assertFalse(MyRootApplication.enabled)
        // The reports are compared as a set because the order they arrive in is not asserted; each
        // carries scene 18, ad 7 and status 1.
        assertEquals(
            setOf(listOf("2", "18", "7", "1"), listOf("3", "18", "7", "1"), listOf("5", "18", "7", "1")),
            server.received("/api/log/ad").map { listOf(it["event"], it["scene_id"], it["ad_id"], it["status"]) }.toSet()
        )
    }

    @Test
    fun failedInterstitialReportsEventOneWithoutAdId() {
        val server = server()
        // An empty slot with scene 9 makes the load fail.
        InterstitialAd(host, false, 9).loadWithPosition(position(""))
        // Waits for the failure report before checking that no screen was started.
        assertTrue(settleUntil { server.received("/api/log/ad").isNotEmpty() })
        assertEquals(emptyList<Any>(), startedIntents())
        // The failure sends only event 1, with ad id 0 and status 0 instead of the position's 7.
        assertEquals(listOf(listOf("1", "9", "0", "0")),
            server.received("/api/log/ad").map { listOf(it["event"], it["scene_id"], it["ad_id"], it["status"]) })
    }

    @Test
    fun rewardVideoPassesTheSdkEventsOnToItsCallback() {
        val calls = mutableListOf<String>()
        // "reward-1" is the slot that is loaded.
        val reward = RewardVideoAd(host, "reward-1")
        reward.setCallback(object : RewardVideoCallback {
            override fun onRewardVerify() { calls += "reward" }
            override fun onError(code: Int) { calls += "error $code" }
            override fun onVideoComplete() { calls += "complete" }
            override fun onRewardVideoCached() { calls += "cached" }
            override fun onAdShow() { calls += "show" }
            override fun onAdClose() { calls += "close" }
            override fun onAdClick() { calls += "click" }
        })
        reward.loadAd()
        settle(200)
        // Closing the screen ends the run; nothing was tapped, so no click is expected.
        adScreen().onBackPressed()
        // This is the order the callback sees, and onError and onAdClick are never called here.
        assertEquals(listOf("cached", "show", "complete", "reward", "close"), calls)
    }
}
