/*
 * Tests the detail screen's download popups for a series, a movie and a variety show against a
 * fake backend and a P2P engine. A tap on an episode either starts a download at once from the
 * ad_download_num quota or goes through the reward-ad gate. In the gate, the ad_position_5
 * sources, the user flags, show counts and intervals decide between an ad, a direct download or
 * nothing. A started download is logged, checked through the collection request, recorded in
 * VideoDownloadDao and handed to the engine, and a tap on a running one offers to cancel it. Setup
 * resets the engine, the click throttle and the ad positions so each test starts from the same
 * state.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.cat.sdk.ad.AdActivity
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.entry.ad.AdPositionEntry
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import com.nornetia.mtemplate.us.usui.memory.MyCacheActivity
import helper.ActivityHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import p2p.P2pEngine
import testing.latestPopup
import testing.online
import testing.launch
import testing.server
import testing.settle
import testing.settleUntil
import testing.setting
import testing.startedIntents
import testing.storeSetting

@RunWith(RobolectricTestRunner::class)
class FareachDownloadPopTest {
    private val engine = P2pEngine.start()

    /**
     * Episode ids are video × 100 + number, so episode 2 of video 4 is 402. The title and
     * title_desc carry the number, so that episode shows as 第2期.
     */
    private fun episodes(video: Int, count: Int) = (1..count).joinToString(",") {
        """{"id": ${video * 100 + it}, "collection": $it, "title": "第0${it}集", "title_desc": "第${it}期", "vod_url": "http://v.cn/$video/$it.m3u8"}"""
    }

    /** A series (1, the episode grid), a movie (3) and a variety show (4). */
    private val data = """{"videos": [{"id": 1, "vod_name": "山海情", "type_pid": 2, "vod_collection": [${episodes(1, 8)}]},
        {"id": 3, "vod_name": "流浪地球", "type_pid": 1, "vod_collection": [${episodes(3, 2)}]},
        {"id": 4, "vod_name": "向往的生活", "type_pid": 3, "vod_collection": [${episodes(4, 3)}]}]}"""

    @Before
    fun setUp() {
        engine.reset()
        // At 60000 the other tests' downloads are still running while they are checked. The first
        // test lowers this to 1500 and waits for its download to complete.
        System.setProperty("p2p.download.ms", "60000")
        // ActivityHelper's lastClickTime is zeroed so the first tap isn't dropped as too close to
        // an earlier one. start() waits a second before each tap for the same reason.
        ActivityHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Each test starts with no ad positions unless it sets ad_position_5 itself.
        MyRootApplication.adPosition = AdPositionEntry()
        online()
    }

    private fun open(id: Int): FareachInfoActivity {
        val activity = launch(FareachInfoActivity::class.java, Intent().putExtra("id", id))
        assertTrue(settleUntil { activity.viewModel.entity.get() != null })
        return activity
    }

    /** Opens the screen's download popup. */
    private fun FareachInfoActivity.downloads(): PopupWindow {
        findViewById<View>(R.id.tv_fareach_download).performClick()
        settle(300)
        return latestPopup()
    }

    /**
     * Lays the list out before the lookup, because findViewHolderForAdapterPosition returns null
     * for rows not yet laid out.
     */
    private fun PopupWindow.item(position: Int) =
        contentView.findViewById<RecyclerView>(R.id.rv_fareach_list).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
            .findViewHolderForAdapterPosition(position)!!.itemView

    private fun PopupWindow.tap(position: Int) {
        item(position).performClick()
        settle(300)
    }

    /** Taps [position] (a second after the last tap) and waits until video [vodId] has [count] rows. */
    private fun PopupWindow.start(position: Int, vodId: Int, count: Int) {
        settle(1000)
        tap(position)
        assertTrue(settleUntil { rows(vodId).size == count })
    }

    /**
     * The row's download state text; in these tests it is empty, 下载中 or 已下载.
     */
    private fun PopupWindow.state(position: Int) = item(position).findViewById<TextView>(R.id.tv_item_download_state).text.toString()

    private fun rows() = VideoDownloadDao.getInstance().queryHistory()

    /** The rows of one video: a download an earlier test started may still land in this one's table. */
    private fun rows(vodId: Int) = rows().filter { it.id == vodId }

    private fun position(source: Int, num: Int = 0, newUserHasAd: Int = 1, interval: Int = 0) = AdPositionInfoEntry().apply {
        ad_source_id = source; sdk_ad_id = "reward-$source"; this.num = num; new_user_has_ad = newUserHasAd; interval_time = interval
    }

    @Test
    fun aFreeDownloadIsCountedVerifiedHandedToTheEngineAndListedInMyDownloadsOnceWhole() {
        val server = server(data)
        // One free download in quota: the tap uses it, ad_download_num drops to 0, and no ad is
        // involved.
        storeSetting("ad_download_num", 1)
        System.setProperty("p2p.download.ms", "1500")
        val pop = open(3).downloads()
        assertTrue(pop is FareachVideoDownloadPop)
        assertTrue(pop.contentView.findViewById<TextView>(R.id.tv_fareach_already_used).text.startsWith("已用"))
        pop.tap(0)
        assertTrue(settleUntil { rows().isNotEmpty() })
        // The log carries vod 3 and episode number 1. The collection request asks for episode id
        // 301 with an empty vod_token.
        assertEquals(listOf(mapOf("vod_id" to "3", "collection_id" to "1")), server.received("/api/log/download"))
        assertEquals(listOf("301", ""), server.received("/api/video/collection").last().let { listOf(it["collection_id"], it["vod_token"]) })
        val row = rows().single()
        assertEquals(listOf(3, 301, "流浪地球", "第01集", 0), listOf(row.id, row.collection_id, row.name, row.title, row.complete))
        // The engine knows the stream, so its percent is not negative; the cancel tests show -1
        // once a stream is gone.
        assertTrue(engine.percent(row.streamid) >= 0)
        assertEquals(0, setting("ad_download_num"))
        assertEquals("下载中", pop.state(0))

        // With 1.5 s downloads the row completes. My downloads then lists it by name and title,
        // and a new popup marks it 已下载.
        assertTrue(settleUntil { rows().single().complete == 1 })
        pop.contentView.findViewById<View>(R.id.rl_fareach_open_cache).performClick()
        val cache = launch(MyCacheActivity::class.java, startedIntents().last())
        assertEquals("流浪地球 第01集", cache.findViewById<TextView>(R.id.tv_memory_finish_name).text.toString())
        assertEquals("已下载", open(3).downloads().state(0))
    }

    @Test
    fun withNoQuotaLeftTheRewardVideoOfTheNextSourceShowsAndTheDownloadStartsAfterItsReward() {
        val server = server(data)
        // Ads are on for an old user with no free quota, and there are two source-5 entries, each
        // with num 2.
        storeSetting("ad_show_state", 1)
        storeSetting("old_user_flag", 1)
        MyRootApplication.adPosition.ad_position_5 = mutableListOf(position(5, num = 2), position(5, num = 2).apply { sdk_ad_id = "reward-2" })
        val pop = open(1).downloads()
        assertTrue(pop is FareachTvAndComicDownloadPop)
        // Tapping episode 2 closes the popup and starts AdActivity before any download. The
        // counters read as getNum(24) and getNum(103) reach 1, and last_ad_time is set to now.
        pop.tap(1)
        assertFalse(pop.isShowing)
        assertEquals(1, AdNumShowDao.getInstance().getNum(24))
        val ad = launch(AdActivity::class.java, startedIntents().single())
        assertEquals(1, AdNumShowDao.getInstance().getNum(103))
        assertTrue(System.currentTimeMillis() - (setting("last_ad_time") as Long) < 60_000)
        assertTrue(server.received("/api/log/download").isEmpty())

        // Only after leaving the ad is episode 2 (id 102) logged and stored.
        ad.onBackPressed()
        assertTrue(settleUntil { rows().isNotEmpty() })
        assertEquals(listOf(mapOf("vod_id" to "1", "collection_id" to "2")), server.received("/api/log/download"))
        assertEquals(listOf(1, 102), rows().single().let { listOf(it.id, it.collection_id) })
    }

    @Test
    fun aTapOnARunningDownloadShowsItsPercentAndConfirmingCancelsItInTheEngineAndDeletesItsRow() {
        server(data)
        storeSetting("ad_download_num", 5)
        val activity = open(4)
        // Episode 2 of the variety show (id 402) is started, the popup is dismissed and reopened,
        // and the row shows 第2期 from title_desc with 下载中.
        val first = activity.downloads()
        assertTrue(first is FareachVarietyDownloadPop)
        first.start(1, 4, 1)
        first.dismiss()
        settle(1000)
        val pop = activity.downloads()
        assertEquals(listOf("第2期", "下载中"), listOf(pop.item(1).findViewById<TextView>(R.id.tv_item_download_name).text.toString(), pop.state(1)))
        // Tapping a running row opens a confirm dialog with its percent; cancelling keeps the
        // download.
        pop.tap(1)
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_message).text.matches(Regex("该视频已下载\\d+%，是否取消下载？")))
        dialog.findViewById<View>(R.id.tv_cancel).performClick()

        // An episode started in this popup cancels its own download, not the one tapped before.
        pop.start(2, 4, 2)
        // The stream of episode 403 is kept so the engine can be checked after cancelling.
        val stream = rows(4).single { it.collection_id == 403 }.streamid
        // The second's wait lets the click throttle pass the next tap.
        settle(1000)
        pop.tap(2)
        assertTrue(settleUntil { dialog.isShowing })
        // Confirming deletes only row 403, leaves 402, and the engine drops the stream (-1).
        // runCatching covers the moment the list rebinds without that holder.
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(settleUntil { rows(4).size == 1 })
        assertEquals(402, rows(4).single().collection_id)
        assertEquals(-1, engine.percent(stream))
        assertTrue(settleUntil { runCatching { pop.state(2) }.getOrNull() == "" })
    }

    @Test
    fun aMovieKeepsEachStartedEpisodeMarkedAndCancelsTheOneTapped() {
        server(data)
        storeSetting("ad_download_num", 5)
        val activity = open(3)
        val first = activity.downloads()
        // Both movie episodes start and both show 下载中 on reopening; tapping episode 1 and
        // confirming removes 301 only.
        first.start(0, 3, 1)
        first.start(1, 3, 2)
        first.dismiss()
        val pop = activity.downloads()
        assertEquals(listOf("下载中", "下载中"), listOf(pop.state(0), pop.state(1)))
        val stream = rows(3).single { it.collection_id == 301 }.streamid
        settle(1000)
        pop.tap(0)
        assertTrue(settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(settleUntil { rows(3).size == 1 })
        assertEquals(302, rows(3).single().collection_id)
        assertEquals(-1, engine.percent(stream))
    }

    @Test
    fun withEveryRewardSourceCappedATapInEachDownloadPopupShowsNoAdSendsNothingAndMarksNothing() {
        val server = server(data)
        storeSetting("ad_show_state", 1)
        storeSetting("old_user_flag", 1)
        // The download reward count is already 1 and every source has num 1, so all sources are at
        // their cap.
        AdNumShowDao.getInstance().updateDownloadRewardNum(1)
        MyRootApplication.adPosition.ad_position_5 = mutableListOf(position(5, num = 1), position(5, num = 1))
        for (video in listOf(1, 3, 4)) {
            val pop = open(video).downloads()
            pop.tap(0)
            // settleUntil(2000) gives false when nothing is logged or stored within 2 s. No ad
            // starts, the popup stays open and the row's state stays empty, for each of the three
            // popup kinds.
            assertFalse(settleUntil(2000) { server.received("/api/log/download").isNotEmpty() || rows(video).isNotEmpty() })
            assertTrue(startedIntents().isEmpty())
            assertEquals(listOf(true, ""), listOf(pop.isShowing, pop.state(0)))
        }
    }

    /** What a tap on episode [episode] of the series leads to with these ad sources: "ad", "download" or "none". */
    private fun gate(activity: FareachInfoActivity, server: BackendServer, episode: Int, vararg sources: AdPositionInfoEntry): String {
        MyRootApplication.adPosition.ad_position_5 = sources.toMutableList()
        // A 1.5 s gap since the last tap so the click throttle lets this tap through.
        settle(1500)
        val before = server.received("/api/log/download").size
        activity.downloads().tap(episode)
        // Waits up to 2 s for a new log. A started ad takes precedence over a download when the
        // outcome is named.
        settleUntil(2000) { server.received("/api/log/download").size > before }
        return when {
            startedIntents().isNotEmpty() -> "ad"
            server.received("/api/log/download").size > before -> "download"
            else -> "none"
        }
    }

    @Test
    fun theAdGateLetsTheDownloadGoStraightOnWhereNoAdMayShowAndShowsNothingForSourceFour() {
        val server = server(data)
        storeSetting("ad_show_state", 1)
        storeSetting("old_user_flag", 1)
        val activity = open(1)
        // Source 4 closes the popup and keeps its place for the next tap, with no download.
        assertEquals("none", gate(activity, server, 1, position(5, num = 1), position(4)))
        // Even with no download, the counter read as getNum(24) reaches 1.
        assertEquals(1, AdNumShowDao.getInstance().getNum(24))
        // The same for a new user, whose skip lets the download go on.
        storeSetting("old_user_flag", 0)
        // For a new user, an entry with new_user_has_ad 0, whether of source 4 or 5, lets the
        // download go straight on.
        assertEquals("download", gate(activity, server, 2, position(4, newUserHasAd = 0)))
        assertEquals("download", gate(activity, server, 3, position(5, newUserHasAd = 0)))
        storeSetting("old_user_flag", 1)
        // Within a source's interval since the last reward video, and for a VIP, no ad.
        storeSetting("last_ad_time", System.currentTimeMillis())
        // With last_ad_time at now and interval_time 600, the source is still inside its interval,
        // so no ad shows.
        assertEquals("download", gate(activity, server, 4, position(5, interval = 600)))
        // last_ad_time is cleared so that only the vip flag keeps the ad away in the last case.
        storeSetting("last_ad_time", 0L)
        storeSetting("vip", true)
        assertEquals("download", gate(activity, server, 5, position(5)))
    }
}
