/*
 * Drives the video detail screen through Robolectric against a local fake backend seeded with one
 * two-episode series, and checks how the player, the more panel, the two feedback forms, the skip
 * settings, the speed sheet and the share dialog act on the player, stored settings, the database
 * and backend requests. Each test starts the screen with open(), which waits until a play address
 * is set. Taps then go through small helpers that each let the main looper run for a while, so
 * popups and requests triggered by a click exist before the asserts read them. The setup fixes
 * every media length at 60 s, goes online, tears Glide down and empties the share record, so no
 * test sees another's cover or share.
 */
package com.lorletor.btemplate.begin.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dlna.popup.LoadingPopup
import backend.BackendServer
import com.bumptech.glide.Glide
import com.crease.componentd.data.database.local.VideoSkipDao
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import com.lorletor.btemplate.begin.widget.fareach.FareachFeedbackPopup
import com.lorletor.btemplate.begin.widget.fareach.FareachMorePopup
import com.lorletor.btemplate.begin.widget.fareach.LandFeedbackPopup
import com.lorletor.btemplate.begin.widget.fareach.SkipHeadEndPopup
import config.AppConfig
import inc.tutal.deck.util.basewidget.VideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import share.ShareSender
import testing.app
import testing.latestPopup
import testing.launch
import testing.online
import testing.server
import testing.settle
import testing.settleUntil
import testing.startedIntents
import testing.storeSetting
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch

/** The detail screen's player and the popups of 倍速, 更多, 反馈 and 分享, from the screen. */
@RunWith(RobolectricTestRunner::class)
class FareachPlayerPopupsTest {
    /**
     * Inline image used as the video's cover. The share tests serve its Base64 part (after the
     * comma) as the cover bytes, and data.replace swaps this exact string for a served address.
     */
    private val cover = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAASCAIAAAC1qksFAAAAH0lEQVR42mOwzTtJU8QwasGoBaMWjFowasGoBfSwAAC//UUu5HahswAAAABJRU5ErkJggg=="
    /**
     * Backend seed for video 1 with episodes 101 and 102. open() passes position 1, and the
     * feedback form's prefilled "山海情 第02集 " shows that position 1 selects the second episode.
     */
    private val data = """{"sys_conf": {}, "videos": [{"id": 1, "vod_name": "山海情", "type_pid": 2, "type_id": 13, "vod_year": "2021",
        "vod_pic": "$cover", "vod_blurb": "移民的故事", "remarks": "全2集", "vod_collection": [
        {"id": 101, "collection": 1, "title": "第01集", "vod_url": "http://127.0.0.1/play/1/1.m3u8"},
        {"id": 102, "collection": 2, "title": "第02集", "vod_url": "http://127.0.0.1/play/1/2.m3u8"}]}]}"""

    @Before
    fun device() {
        // Every address plays as a 60 s video.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Each test starts online; the share test later turns the network off to check the refusal
        // path.
        online()
        // Glide and ShareSender.received live for the whole process, so both are cleared here.
        // Otherwise a cached cover or an earlier share would break shareBeforeTheCoverComes, which
        // asserts that nothing was sent before the cover arrives.
        Glide.tearDown()
        ShareSender.received.clear()
    }

    /**
     * Launches video 1 at position 1 and waits until the view model's play address is non-empty,
     * then waits 500 ms more so playback has begun before any position or message is read.
     */
    private fun open(): FareachInfoActivity {
        val activity = launch(FareachInfoActivity::class.java, Intent().putExtra("id", 1).putExtra("position", 1))
        settleUntil { activity.viewModel.playUrl.get()!!.isNotEmpty() }
        settle(500)
        return activity
    }

    /**
     * Clicks a view of the screen, then lets 300 ms of queued work run so a popup the click opens
     * is already showing when latestPopup() is called.
     */
    private fun FareachInfoActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle(300)
    }

    /**
     * The same click-and-settle, for a view inside a popup's content.
     */
    private fun PopupWindow.tap(id: Int) {
        contentView.findViewById<View>(id).performClick()
        settle(300)
    }

    /**
     * Clicks one row of a list inside this view. The list is measured and laid out first because
     * findViewHolderForAdapterPosition returns null for rows that haven't been laid out, and a
     * popup's list may not have had a layout pass yet.
     */
    private fun View.item(list: Int, position: Int) {
        val rv = findViewById<RecyclerView>(list)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(300)
    }

    private val FareachInfoActivity.playerView get() = findViewById<VideoPlayerView>(R.id.vp_fareach_player)

    /**
     * Reads the position in whole seconds from the player's status message, which contains text
     * like "31s/60s" for the 60 s media. The !! operators fail the test if there is no message or
     * no match.
     */
    private fun positionSeconds(activity: FareachInfoActivity) =
        Regex("(\\d+)s/60s").find(activity.playerView.player.getMessage()!!)!!.groupValues[1].toInt()

    @Test
    fun morePanelCollectsOnceLoggedInAndSetsShapeVolumeAndBrightness() {
        val server = server(data)
        val activity = open()
        // While logged out, collecting opens AccessResActivity and leaves the collect state false.
        activity.tap(R.id.tv_fareach_more)
        val more = latestPopup() as FareachMorePopup
        more.tap(R.id.ll_fareach_collection)
        assertTrue(startedIntents().single().component!!.className.endsWith("AccessResActivity"))
        assertFalse(activity.viewModel.collectState().get()!!)

        // After login, the tap sends one add request with vod_id 1. A third tap only shows a
        // toast, so the request count stays at 1.
        storeSetting("login_state", 1)
        more.tap(R.id.ll_fareach_collection)
        settleUntil { server.received("/api/user_vod/add").isNotEmpty() }
        assertTrue(activity.viewModel.collectState().get()!!)
        assertEquals("1", server.received("/api/user_vod/add").single()["vod_id"])
        more.tap(R.id.ll_fareach_collection)
        assertEquals("可在我的页面中取消收藏", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.received("/api/user_vod/add").size)

        val view = activity.playerView
        // The first tap on this size option sets resize mode 6. Measured at 320×200, the surface
        // becomes 266×200, that is 200 × 4 / 3 = 266.67 truncated, with the height kept.
        more.tap(R.id.tv_fareach_size_4)
        assertEquals(6, view.resizeMode)
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        assertEquals(listOf(266, 200), listOf(view.surface.measuredWidth, view.surface.measuredHeight))
        // A second tap on the same option toggles back to mode 0.
        more.tap(R.id.tv_fareach_size_4)
        assertEquals(0, view.resizeMode)
        more.tap(R.id.tv_fareach_fill)
        assertEquals(3, view.resizeMode)

        // Progress 100 on the volume bar maps to the music stream's maximum volume.
        more.contentView.findViewById<SeekBar>(R.id.seekBarVolume).progress = 100
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Progress 0 on the brightness bar becomes 1/255 in the window's screenBrightness, not 0.
        more.contentView.findViewById<SeekBar>(R.id.seekBarBright).progress = 0
        assertEquals(1f / 255f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun feedbackNeedsATagAndReachesTheServerFromBothForms() {
        val server = server(data)
        // The form's tag list comes from this comma-separated setting in order, so row 0 is 卡顿 and
        // row 1 is 无法播放.
        storeSetting("vod_feedback_tags", "卡顿,无法播放")
        val activity = open()
        activity.tap(R.id.tv_fareach_feedback)
        val form = latestPopup() as FareachFeedbackPopup
        assertEquals("山海情 第02集 ", form.contentView.findViewById<EditText>(R.id.et_fareach_input).text.toString())
        // Submitting with no tag picked only shows the 请选择标签 toast and sends nothing.
        form.tap(R.id.tv_fareach_feedback_submit)
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast())
        // Six taps on the name view, with a single settle after them, toast the current play
        // address followed by a line starting with "playing".
        repeat(6) { form.contentView.findViewById<View>(R.id.tv_fareach_name).performClick() }
        settle(300)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("http://127.0.0.1/play/1/2.m3u8\nplaying"))

        // Picking row 1 selects 无法播放. The submitted content is the prefilled text trimmed of its
        // trailing space, and the form closes once the request has gone.
        form.contentView.item(R.id.rv_fareach_list, 1)
        form.tap(R.id.tv_fareach_feedback_submit)
        settleUntil { server.received("/api/feedback/add").isNotEmpty() }
        assertFalse(form.isShowing)
        assertEquals(listOf("无法播放", "山海情 第02集", "1", "第02集"),
            server.received("/api/feedback/add").single().let { listOf(it["tag"], it["content"], it["vod_id"], it["collection_name"]) })

        // LandFeedbackPopup is reached through the more panel. Its input is trimmed too, so "  没声音
        // " is sent as "没声音", and its request is the second one recorded.
        activity.tap(R.id.tv_fareach_more)
        latestPopup().tap(R.id.ll_fareach_feedback)
        val land = latestPopup() as LandFeedbackPopup
        land.contentView.item(R.id.rv_fareach_list, 0)
        land.contentView.findViewById<EditText>(R.id.et_fareach_input).setText("  没声音 ")
        land.tap(R.id.tv_fareach_feedback_submit)
        settleUntil { server.received("/api/feedback/add").size == 2 }
        assertEquals(listOf("卡顿", "没声音"), server.received("/api/feedback/add")[1].let { listOf(it["tag"], it["content"]) })
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun skipIsStoredReadBackAndPlayedPastThenCleared() {
        server(data)
        val activity = open()
        activity.tap(R.id.tv_fareach_more)
        latestPopup().tap(R.id.ll_fareach_skip)
        val skip = latestPopup() as SkipHeadEndPopup
        // Head 30 and end 20, once confirmed, are stored in VideoSkipDao as a single row for video
        // 1.
        skip.contentView.findViewById<SeekBar>(R.id.seekBarHead).progress = 30
        skip.contentView.findViewById<SeekBar>(R.id.seekBarEnd).progress = 20
        skip.tap(R.id.bt_fareach_sure)
        assertEquals("片头尾设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(30, 20), VideoSkipDao.getInstance().queryItemSkipVideo(1).single().let { listOf(it.progress_head, it.progress_end) })

        // A new screen of the video starts past the opening, and its skip popup shows what was stored.
        val again = open()
        // The range 30..31 allows playback to have run up to a second past the skipped opening
        // before the read.
        assertTrue(positionSeconds(again) in 30..31)
        // At 20 s before the end, playback goes to the end.
        settle(15_000)
        // Fifteen seconds after starting near 30 s, the position would be about 45 s. That is past
        // the 40 s mark (60 − 20) where the end skip applies, so the player has jumped to 60.
        assertEquals(60, positionSeconds(again))
        again.tap(R.id.tv_fareach_more)
        latestPopup().tap(R.id.ll_fareach_skip)
        val shown = latestPopup()
        // The reopened skip popup shows the stored head and end as text.
        assertEquals(listOf("30", "20"), listOf(R.id.tv_fareach_head, R.id.tv_fareach_end).map { shown.contentView.findViewById<TextView>(it).text.toString() })

        // Setting both to 0 deletes the row instead of storing zeros, and the player's message
        // ends with "skip 0/0".
        shown.contentView.findViewById<SeekBar>(R.id.seekBarHead).progress = 0
        shown.contentView.findViewById<SeekBar>(R.id.seekBarEnd).progress = 0
        shown.tap(R.id.bt_fareach_sure)
        assertTrue(VideoSkipDao.getInstance().queryItemSkipVideo(1).isEmpty())
        assertTrue(again.playerView.player.getMessage()!!.endsWith("skip 0/0"))
    }

    @Test
    fun speedPickChangesThePlayerAndTheDefaultIsKeptForTheNextVideo() {
        server(data)
        val activity = open()
        activity.tap(R.id.tv_fareach_speed)
        // The speed picker is a dialog, so its lists are reached through the dialog window's decor
        // view.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Row 3 of the playback list is 1.5X. Picking it sets the player speed, the button text
        // and a toast.
        sheet.item(R.id.rv_mini_list, 3)
        assertEquals(1.5f, activity.playerView.player.speed)
        assertEquals("1.5X", activity.findViewById<TextView>(R.id.tv_fareach_speed).text.toString())
        assertEquals("为您切换1.5X播放", ShadowToast.getTextOfLatestToast())

        // This tap reveals the default-speed panel. Its row 4 is 2.0X, which is saved through
        // AppConfig and shown as the panel's name.
        sheet.findViewById<View>(R.id.rl_mini_ca_speed).performClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.ll_mini_ca_speed).visibility)
        sheet.item(R.id.rv_mini_cn_list, 4)
        assertEquals(2.0f, AppConfig.getPlaySpeed())
        assertEquals("2.0X", sheet.findViewById<TextView>(R.id.tv_mini_speed_name).text.toString())
        // Each grid keeps its own pick: the default list got the pick, the playback list kept 1.5X.
        sheet.findViewById<View>(R.id.iv_mini_back).performClick()
        // Rebinds and lays out a list, then returns which of its six rows are selected.
        // notifyDataSetChanged is called so the holders reflect the adapter's current selection
        // rather than their last binding.
        val picked = { list: Int ->
            val rv = sheet.findViewById<RecyclerView>(list)
            rv.adapter!!.notifyDataSetChanged()
            rv.measure(0, 0)
            rv.layout(0, 0, 1000, 1000)
            (0..5).filter { rv.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        }
        assertEquals(listOf(3), picked(R.id.rv_mini_list))
        assertEquals(listOf(4), picked(R.id.rv_mini_cn_list))
        // A fresh screen starts at the stored default 2.0, not the 1.5 picked on this one.
        assertEquals(2.0f, open().playerView.player.speed)
    }

    /**
     * Opens the screen with its cover held back, taps 分享 and 微信 before the cover comes, then lets
     * [answer] reply to the cover's request: the loading overlay waits until the share has gone.
     */
    private fun shareBeforeTheCoverComes(answer: (HttpExchange) -> Unit): FareachInfoActivity {
        // The cover server's handler blocks on this latch, so the cover request stays pending
        // until the test counts it down.
        val gate = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back from covers.address.
        val covers = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        covers.createContext("/") { exchange -> gate.await(); answer(exchange) }
        covers.start()
        // The seed's cover is replaced by this server's address, so the screen has to fetch it
        // over HTTP.
        server(data.replace(cover, "http://127.0.0.1:${covers.address.port}/cover.png"))
        val activity = open()
        try {
            activity.findViewById<View>(R.id.tv_fareach_share).performClick()
            settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // 微信 is tapped while the cover request is still blocked, so the share must wait with
            // the loading popup shown.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_fareach_wx).performClick()
            val loading = latestPopup() as LoadingPopup
            assertTrue(loading.isShowing)
            assertTrue(ShareSender.received.isEmpty())
            // Releasing the latch lets answer reply. After that the share is sent and the loading
            // popup closes.
            gate.countDown()
            assertTrue(settleUntil { ShareSender.received.isNotEmpty() })
            assertFalse(loading.isShowing)
        } finally {
            // A second countDown has no effect on a latch that is already released. If an assert
            // failed earlier, it frees the blocked handler before the server stops.
            gate.countDown()
            covers.stop(0)
        }
        return activity
    }

    /**
     * NATIVE graphics mode makes Robolectric really draw bitmaps, so the share image's pixels and
     * QR code can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareWaitsForTheCoverThenSendsAnImageWhoseQrCodeOpensTheVideo() {
        val activity = shareBeforeTheCoverComes { exchange ->
            val png = Base64.getDecoder().decode(cover.substringAfter(","))
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        val share = ShareSender.received.single()
        // A share through the 微信 entry records scene 2; the other share test gets 1 from
        // ll_fareach_pyq.
        assertEquals(2, share.scene)
        val image: Bitmap = share.image
        // The QR code in the image decodes to the backend's share address for vod_id 1.
        assertEquals(BackendServer.start().url() + "share?vod_id=1", ShareSender.qrCode(image))
        assertEquals(Color.rgb(0x3D, 0x6E, 0xC9), image.getPixel(image.width / 2, 60))

        // Offline, a second share is refused with a toast, the dialog stays open and the share
        // count stays at 1. shareData is assigned its own value so that its observers run again.
        online(false)
        activity.viewModel.shareData.value = activity.viewModel.shareData.value
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_fareach_pyq).performClick()
        settle(300)
        assertEquals("无网络可用", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, ShareSender.received.size)
    }

    @Test
    fun shareGoesOnWithoutACoverThatFailsOrAQrCodeWithNoShareData() {
        // A 404 with no body makes the cover fail, yet the 微信 share is still sent.
        val activity = shareBeforeTheCoverComes { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        // With shareData cleared, the share through ll_fareach_pyq is still sent, so scenes 2 and
        // 1 are recorded in that order.
        activity.viewModel.shareData.value = null
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_fareach_pyq).performClick()
        assertTrue(settleUntil { ShareSender.received.size == 2 })
        assertEquals(listOf(2, 1), ShareSender.received.map { it.scene })
    }
}
