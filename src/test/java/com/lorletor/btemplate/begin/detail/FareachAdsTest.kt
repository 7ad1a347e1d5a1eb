/*
 * Checks the detail screen's pause ad and feed ad against a local test server. `open` puts the ad
 * positions on `MyRootApplication` and then launches the screen, waiting until playback has
 * started. The tests tap the player control, and `events` reads back the ad reports the server
 * received. The ad positions are static on the application, so `noAdPositions` clears them after
 * each test. `device` gives every media source a fixed length before each test so that the player
 * can start. Show counts come from `AdNumShowDao`, and stored settings are read through the
 * testing helpers.
 */
package com.lorletor.btemplate.begin.detail

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import com.cat.sdk.ad.AdActivity
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.entry.ad.AdPositionEntry
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import inc.tutal.deck.util.basewidget.VideoPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import testing.launch
import testing.server
import testing.setting
import testing.settle
import testing.settleUntil
import testing.startedIntents
import testing.storeSetting

/** The pause ad and the feed ad of the detail screen: shown from the screen, counted and reported under their scenes. */
@RunWith(RobolectricTestRunner::class)
class FareachAdsTest {
    /**
     * One video with a single episode is enough for the screen to start playing; the player shadow
     * supplies the length of its URL.
     */
    private val data = """{"videos": [{"id": 1, "vod_name": "山海情", "type_pid": 2,
        "vod_collection": [{"id": 101, "collection": 1, "title": "第01集", "vod_url": "http://127.0.0.1/play/1/1.m3u8"}]}]}"""

    @Before
    fun device() {
        // Every source the shadow player opens reports a 60 000 ms length and a preparation delay
        // of 0.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun noAdPositions() {
        // The positions are held statically on the application, so without this reset one test's
        // ad slots would reach the next test's screen.
        MyRootApplication.adPosition = AdPositionEntry()
    }

    /** The screen of video 1, playing, with the pause and feed ad slots given (null: no such position). */
    private fun open(pause: String?, feed: String?): FareachInfoActivity {
        // Position 3 is the pause slot and position 4 the feed slot; a null argument leaves that
        // position null, so no ad of that kind is configured.
        MyRootApplication.adPosition = AdPositionEntry().apply {
            ad_position_3 = pause?.let { mutableListOf(AdPositionInfoEntry().apply { ad_id = 31; ad_type = 2; ad_source_id = 5; sdk_ad_id = it }) }
            ad_position_4 = feed?.let { mutableListOf(AdPositionInfoEntry().apply { ad_id = 41; ad_type = 3; ad_source_id = 5; sdk_ad_id = it }) }
        }
        val activity = launch(FareachInfoActivity::class.java, Intent().putExtra("id", 1))
        // The control reads "暂停" while the video plays and "播放" while it is paused, so waiting for
        // "暂停" means playback has begun before any tap.
        settleUntil { activity.control().text == "暂停" }
        return activity
    }

    /**
     * The player's second child is its play/pause control; its label tells the playing state.
     */
    private fun FareachInfoActivity.control() = findViewById<VideoPlayerView>(R.id.vp_fareach_player).getChildAt(1) as TextView

    private fun FareachInfoActivity.tapControl() {
        control().performClick()
        // The short settle lets the work posted by the click run before the test asserts.
        settle(300)
    }

    /** The ad reports the server received, sorted by event, once there are [count] of them (at most 10 s). */
    private fun events(server: BackendServer, count: Int): List<List<String?>> {
        // Waits until at least `count` reports have arrived, then sorts them by event code so the
        // expected lists do not depend on arrival order. The codes are strings, so they sort as
        // text; the stable sort keeps equal codes in arrival order.
        settleUntil { server.received("/api/log/ad").size >= count }
        return server.received("/api/log/ad").map { listOf(it["event"], it["scene_id"], it["ad_id"]) }.sortedBy { it[0] }
    }

    @Test
    fun pauseShowsThePauseAdOnceCountsAndReportsItAndPlaysOn() {
        val server = server(data)
        val activity = open("pause-1", null)
        activity.tapControl()
        assertEquals("播放", activity.control().text)
        // Robolectric only records started activities, so the test launches the ad screen itself
        // from the one intent the pause produced.
        val ad = launch(AdActivity::class.java, startedIntents().single())
        assertEquals(1, AdNumShowDao.getInstance().getNum(193))
        assertTrue((setting("pause_interstitial_show_time") as Long) > 0)

        // Played on and paused again while the ad is up: no second ad.
        activity.tapControl()
        activity.tapControl()
        assertTrue(startedIntents().isEmpty())
        (ad.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf(listOf("2", "19", "31"), listOf("5", "19", "31")), events(server, 2))
        activity.tapControl()
        assertEquals("暂停", activity.control().text)

        // Once the ad has closed, the next pause shows it again.
        activity.tapControl()
        // After the close, a new pause starts `AdActivity` again.
        assertEquals(AdActivity::class.java.name, startedIntents().single().component!!.className)
    }

    @Test
    fun aPauseAdThatFailsIsReportedWithoutItsIdAndTriedAgainAtTheNextPause() {
        val server = server(data)
        // Three taps mean pause, play, pause: both pauses try the ad, each failure is reported
        // with ad id "0", and nothing is counted as shown.
        val activity = open("", null)
        activity.tapControl()
        activity.tapControl()
        activity.tapControl()
        assertTrue(startedIntents().isEmpty())
        assertEquals(listOf(listOf("1", "19", "0"), listOf("1", "19", "0")), events(server, 2))
        assertEquals(0, AdNumShowDao.getInstance().getNum(193))
    }

    @Test
    fun feedAdFillsItsPlaceAndReportsEachEventUntilClosed() {
        val server = server(data)
        val activity = open(null, "feed-1")
        val place = activity.findViewById<FrameLayout>(R.id.fl_fareach_ad)
        val feed = place.getChildAt(0) as ViewGroup
        assertTrue((feed.getChildAt(0) as TextView).text.contains("feed-1"))
        // The feed view is made as wide as the screen.
        assertEquals(activity.resources.displayMetrics.widthPixels, feed.minimumWidth)
        feed.getChildAt(0).performClick()
        (feed.getChildAt(1) as Button).performClick()
        assertEquals(0, place.childCount)
        assertEquals(listOf(listOf("2", "21", "41"), listOf("3", "21", "41"), listOf("5", "21", "41")), events(server, 3))
    }

    @Test
    fun aFeedThatFailsLeavesItsPlaceEmptyAndHiddenAdsLoadNone() {
        val server = server(data)
        // A failed feed adds nothing to its place and sends one report.
        assertEquals(0, open(null, "").findViewById<FrameLayout>(R.id.fl_fareach_ad).childCount)
        assertEquals(listOf(listOf("1", "21", "0")), events(server, 1))

        // With `hide_ad` stored as 1, neither slot loads even though both are configured.
        storeSetting("hide_ad", 1)
        val hidden = open("pause-1", "feed-1")
        hidden.tapControl()
        assertTrue(startedIntents().isEmpty())
        assertEquals(0, hidden.findViewById<FrameLayout>(R.id.fl_fareach_ad).childCount)
        // `settleUntil` with a 1000 ms limit returns false when the condition never holds. Here
        // that means no report arrived beyond the one failure report from the first screen.
        assertFalse(settleUntil(1000) { server.received("/api/log/ad").size > 1 })
    }
}
