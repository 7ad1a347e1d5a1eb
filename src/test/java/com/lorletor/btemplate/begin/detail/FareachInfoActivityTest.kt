/*
 * Drives the detail screen end to end against the test server: opening by route, picking episodes
 * and seasons, commenting, collecting, the uploader link and the stay-time report. `open`
 * navigates by route, launches the activity from the intent this starts, and waits for comments
 * and a play URL. The tests then tap list rows and check both the view model's observable items
 * and the requests the server recorded. Video 9 is absent from the data, so `open` waits only for
 * the comments when asked for it.
 */
package com.lorletor.btemplate.begin.detail

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.crease.componentd.data.database.local.VideoCollectionDao
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginActivity
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import testing.app
import testing.launch
import testing.server
import testing.settle
import testing.settleUntil
import testing.startedIntents

@RunWith(RobolectricTestRunner::class)
class FareachInfoActivityTest {
    /**
     * Episode ids are video × 100 + number, so video 1's second episode is 102 with URL u/1/2; the
     * `collection_id` assertions rely on this.
     */
    private fun episodes(video: Int) = (1..3).joinToString(",") { """{"id": ${video * 100 + it}, "collection": $it, "title": "第${it}集", "vod_url": "u/$video/$it"}""" }

    /** Video 1 (a series, 3 episodes) and its second season, video 2, both of uploader 7. */
    private val data = """{"conf": {"vod_notice": "公告"}, "videos": [
        {"id": 1, "vod_name": "山海情", "type_pid": 2, "type_id": 13, "vod_isend": 1, "vod_total": 3, "upload_id": 7, "upload_nick_name": "影视君",
         "upload_head_url": "h.png", "vod_collection": [${episodes(1)}], "extra_list": [{"id": 1, "extra_name": "第一季"}, {"id": 2, "extra_name": "第二季"}]},
        {"id": 2, "vod_name": "山海情2", "type_pid": 2, "vod_isend": 0, "vod_serial": 2, "upload_id": 7, "vod_collection": [${episodes(2)}],
         "extra_list": [{"id": 1, "extra_name": "第一季"}, {"id": 2, "extra_name": "第二季"}]}]}"""

    private fun open(id: Int, position: Int = 0): FareachInfoActivity {
        // Going through the router under this path checks that the route reaches
        // `FareachInfoActivity`; the one recorded intent is then launched.
        RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", id).withInt("position", position).navigation(app)
        val activity = launch(FareachInfoActivity::class.java, startedIntents().single())
        // The comments loaded replace the empty list the screen starts with.
        settleUntil { activity.viewModel.commentItems.get() !== emptyList<Any>() && (id == 9 || activity.text(R.id.tv_fareach_play_url).isNotEmpty()) }
        return activity
    }

    private fun FareachInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FareachInfoActivity.tap(list: Int, position: Int) {
        // The row must already be laid out, or the `!!` fails the test; the settle leaves time for
        // the requests the tap sends.
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1000)
    }

    @Test
    fun opensByRouteShowsTheVideoAndPlaysTheEpisodeAsked() {
        val server = server(data)
        // Position 1 is zero-based, so the second episode plays: id 102, URL u/1/2, and the middle
        // title is selected.
        val activity = open(1, 1)
        val vm = activity.viewModel
        settleUntil { server.received("/api/user_history/add").size == 1 && server.received("/api/log/vod").isNotEmpty() && activity.text(R.id.tv_fareach_notice).isNotEmpty() }
        assertEquals(listOf("山海情", "3集全", "公告", "UP主：影视君", "u/1/2"), listOf(R.id.tv_fareach_name, R.id.tv_fareach_episode_status,
            R.id.tv_fareach_notice, R.id.tv_fareach_upload_name, R.id.tv_fareach_play_url).map { activity.text(it) })
        assertEquals(listOf(false, true, false), vm.titleItems.get()!!.map { it.selected.get() })
        // Video 1 is the first season entry, so the first season is selected.
        assertEquals(listOf(true, false), vm.extraItems.get()!!.map { it.selected.get() })
        assertEquals("102", server.received("/api/video/collection").single()["collection_id"])
        assertEquals("102", server.received("/api/log/vod").single()["collection_id"])
        assertEquals("102", server.received("/api/user_history/add").single()["collection_id"])

        // Tapping index 2 plays episode 103 and adds a second history entry for the same video.
        activity.tap(R.id.rv_fareach_title, 2)
        settleUntil { server.received("/api/user_history/add").size == 2 }
        assertEquals("u/1/3", activity.text(R.id.tv_fareach_play_url))
        assertEquals(listOf(false, false, true), vm.titleItems.get()!!.map { it.selected.get() })
        assertEquals(listOf("1", "1"), server.received("/api/user_history/add").map { it["vod_id"] })

        // One collection request comes from the opening and one from the tap; reload makes it
        // three. Dropping the first leaves 103 twice, because reload asks again for the current
        // episode.
        activity.findViewById<TextView>(R.id.tv_fareach_reload).performClick()
        settleUntil { server.received("/api/video/collection").size == 3 }
        assertEquals(listOf("103", "103"), server.received("/api/video/collection").drop(1).map { it["collection_id"] })
        assertEquals(1, server.received("/api/log/reload").size)

        // Video 9 is not on the server, so its answer ends in a "no data" toast.
        open(9)
        settleUntil { ShadowToast.getTextOfLatestToast() == "no data" }
        assertEquals("no data", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anotherSeasonListsItsEpisodesAndOpensThemOnTheirOwnScreen() {
        server(data)
        val activity = open(1)
        val vm = activity.viewModel
        // The second season loads video 2 into this same screen. The status comes from video 2's
        // serial, no title is selected, and the URL still plays video 1's first episode.
        activity.tap(R.id.rv_fareach_extra, 1)
        settleUntil { vm.getCurrentVodId() == 2 }
        assertEquals(2, vm.getCurrentVodId())
        assertEquals("更新至2集", activity.text(R.id.tv_fareach_episode_status))
        assertEquals(listOf(false, false, false), vm.titleItems.get()!!.map { it.selected.get() })
        assertEquals("u/1/1", activity.text(R.id.tv_fareach_play_url))

        // An episode of the other season starts a new screen with id 2 and zero-based position 1,
        // and this screen finishes.
        activity.tap(R.id.rv_fareach_title, 1)
        val opened = startedIntents().single()
        assertEquals(listOf(2, 1), listOf(opened.getIntExtra("id", 0), opened.getIntExtra("position", 0)))
        assertTrue(activity.isFinishing)

        // Back on the first season, the vod id returns to 1 and the playing first episode is
        // selected again.
        activity.tap(R.id.rv_fareach_extra, 0)
        assertEquals(1, vm.getCurrentVodId())
        assertEquals(listOf(true, false, false), vm.titleItems.get()!!.map { it.selected.get() })
    }

    @Test
    fun anAddedCommentIsListed() {
        val server = server(data)
        val activity = open(1)
        val send = activity.findViewById<TextView>(R.id.tv_fareach_send)
        // An empty comment only shows a toast and sends nothing.
        send.performClick()
        settle(500)
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server.received("/api/discuss/add").isEmpty())

        // The surrounding spaces are trimmed before the comment is listed, and the input is
        // cleared afterwards. Reopening the screen lists 1 comment, so the comment reached the
        // server.
        activity.findViewById<EditText>(R.id.et_fareach_comment).setText(" 好看 ")
        send.performClick()
        val vm = activity.viewModel
        settleUntil { vm.commentItems.get()!!.isNotEmpty() }
        assertEquals(listOf("好看"), vm.commentItems.get()!!.map { it.content.get().toString() })
        assertEquals("", activity.text(R.id.et_fareach_comment))
        assertEquals("1", server.received("/api/discuss/add").single()["vod_id"])
        assertEquals(1, open(1).viewModel.commentItems.get()!!.size)
    }

    @Test
    fun collectStoresTheVideoOnce() {
        val server = server(data)
        val activity = open(1)
        assertEquals("收藏", activity.text(R.id.tv_fareach_collect))
        // The first tap stores video 1 locally and sends its vod, parent type and type ids (1, 2,
        // 13). A second tap only shows a toast, with no second request. A new screen reads the
        // collected state back.
        activity.findViewById<android.view.View>(R.id.ll_fareach_collect).performClick()
        settleUntil { VideoCollectionDao.getInstance().isExist(1) }
        assertEquals("已收藏", activity.text(R.id.tv_fareach_collect))
        assertEquals("已收藏，可在我的页面快速找到", ShadowToast.getTextOfLatestToast())
        assertTrue(VideoCollectionDao.getInstance().isExist(1))
        assertEquals(listOf("1", "2", "13"), server.received("/api/user_vod/add").single().let { listOf(it["vod_id"], it["type_pid"], it["type_id"]) })

        activity.findViewById<android.view.View>(R.id.ll_fareach_collect).performClick()
        settle(500)
        assertEquals("可在我的页面中取消收藏", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.received("/api/user_vod/add").size)
        assertEquals("已收藏", open(1).text(R.id.tv_fareach_collect))
    }

    @Test
    fun theUploaderOpensHisVideosAndTheStayTimeReachesTheServer() {
        val server = server(data)
        // Built through a controller so that the test can drive the screen through pause, stop and
        // destroy itself.
        val controller = org.robolectric.Robolectric.buildActivity(FareachInfoActivity::class.java,
            Intent(app, FareachInfoActivity::class.java).putExtra("id", 1)).setup()
        settleUntil { controller.get().text(R.id.tv_fareach_play_url).isNotEmpty() }
        val activity = controller.get()
        // The uploader's name opens `MyFareachOriginActivity` with 1 under "id" plus the
        // uploader's head URL and nickname.
        activity.findViewById<TextView>(R.id.tv_fareach_upload_name).performClick()
        val origin = startedIntents().single()
        assertEquals(MyFareachOriginActivity::class.java.name, origin.component!!.className)
        assertEquals(listOf<Any?>(1, "h.png", "影视君"),
            listOf(origin.getIntExtra("id", 0), origin.getStringExtra("uploadHeadUrl"), origin.getStringExtra("uploadNickName")))

        // Destroying the screen sends one stay-time report carrying vod id 1.
        controller.pause().stop().destroy()
        settleUntil { server.received("/api/log/stay_time").isNotEmpty() }
        assertEquals("1", server.received("/api/log/stay_time").single()["vod_id"])
    }
}
