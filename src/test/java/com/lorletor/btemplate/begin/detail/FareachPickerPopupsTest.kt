/*
 * Opens the detail screen through Robolectric controllers and drives its popups and dialogs as a
 * user would. `find` and `tap` locate visible views by their text and climb to a clickable parent.
 * `latestPopup` and `dialog` return whatever was shown last. The assertions read the view model
 * and the requests the server received. Every screen opened is kept so that `closeScreens` can
 * destroy it, and `setUp` makes the app online first. Each episode has two play sources, whose
 * URLs start with "a" for the first and "b" for the second, so a URL shows which source was
 * picked.
 */
package com.lorletor.btemplate.begin.detail

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import com.lorletor.btemplate.begin.widget.fareach.FareachBarrageHorizalDialog
import com.lorletor.btemplate.begin.widget.fareach.FareachTvAndComicSetNumPop
import com.lorletor.btemplate.begin.widget.fareach.LandSelectorPopup
import com.lorletor.btemplate.begin.widget.fareach.LandTvSetPopup
import com.lorletor.btemplate.begin.widget.fareach.VarietySetPopup
import config.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.app
import testing.latestPopup
import testing.online
import testing.server
import testing.settle
import testing.settleUntil
import testing.startedIntents

/** The detail screen's pickers, intro, comment and bullet-comment popups, opened from its controls. */
@RunWith(RobolectricTestRunner::class)
class FareachPickerPopupsTest {
    /**
     * Holds every screen a test opens, so that all of them are destroyed afterwards, including
     * second screens.
     */
    private val controllers = mutableListOf<ActivityController<FareachInfoActivity>>()

    /**
     * Ids are video × 100 + number. With `desc`, each episode also carries "第n期" as `title_desc`,
     * which the variety lists show instead of "第n集".
     */
    private fun episodes(video: Int, count: Int, desc: Boolean = false) = (1..count).joinToString(",") {
        """{"id": ${video * 100 + it}, "collection": $it, "title": "第${it}集", "title_desc": "${if (desc) "第${it}期" else ""}", "vod_url": "u/$video/$it",
        "vod_play_list": [{"name": "线路一", "url": "a/$video/$it"}, {"name": "线路二", "url": "b/$video/$it"}]}"""
    }

    /**
     * Videos 1 and 2 share this list, so both screens show the season strip.
     */
    private val seasons = """[{"id": 1, "extra_name": "第一季"}, {"id": 2, "extra_name": "第二季"}]"""

    /** A series in two seasons, a variety show without director, actors or year, two comments on video 1. */
    private val data = """{"users": [{"user_id": 1001, "token": "t1", "nickname": "小明"}], "videos": [
        {"id": 1, "vod_name": "山海情", "type_pid": 2, "vod_isend": 1, "vod_total": 3, "vod_collection": [${episodes(1, 3)}], "extra_list": $seasons},
        {"id": 2, "vod_name": "山海情2", "type_pid": 2, "vod_isend": 0, "vod_serial": 2, "vod_collection": [${episodes(2, 2)}], "extra_list": $seasons},
        {"id": 4, "vod_name": "向往的生活", "type_pid": 3, "vod_director": "", "vod_collection": [${episodes(4, 3, true)}]}],
        "comments": [{"id": 1, "vod_id": 1, "user_id": 1001, "content": "我的", "user_info": {"nickname": "小明"}},
        {"id": 2, "vod_id": 1, "user_id": 1002, "content": "别人的", "user_info": {"nickname": "小红"}}]}"""

    private fun open(id: Int): FareachInfoActivity {
        val controller = Robolectric.buildActivity(FareachInfoActivity::class.java, Intent(app, FareachInfoActivity::class.java).putExtra("id", id)).setup()
        controllers += controller
        val activity = controller.get()
        // Waits for a play URL and for the comment list to be replaced (a reference check, so an
        // empty result also counts).
        settleUntil { activity.viewModel.playUrl.get()!!.isNotEmpty() && activity.viewModel.commentItems.get() !== emptyList<Any>() }
        return activity
    }

    @Before
    fun setUp() = online()

    /** Closes the screens, so that no screen of an earlier test takes this one's picks. */
    @After
    fun closeScreens() = controllers.forEach { it.pause().stop().destroy() }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Depth-first, skipping invisible views and all their children; returns the first `TextView`
     * whose whole text equals the given text.
     */
    private fun View.find(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Taps the view showing [text] (or the clickable view holding it). */
    private fun View.tap(text: String) {
        var view = find(text)!!
        // A label usually sits inside a clickable row or button, so the parents are climbed until
        // one takes clicks.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle(300)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Counts only the children laid out, and expects each row to be a `TextView`.
     */
    private fun View.rows(id: Int) = findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    private fun FareachInfoActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle(300)
    }

    @Test
    fun sourceAndEpisodePopupsReachTheScreen() {
        server(data)
        val activity = open(1)
        val vm = activity.viewModel
        // The first source plays by default.
        assertEquals("a/1/1", vm.playUrl.get())
        activity.tap(R.id.tv_fareach_source)
        val sources = latestPopup()
        assertEquals("选择播放源--线路一", sources.contentView.text(R.id.tv_fareach_name))
        // Tapping the source already playing keeps the popup open; picking the other one closes it
        // and switches to b/1/1.
        sources.contentView.tap("线路一")
        assertTrue(sources.isShowing)
        sources.contentView.tap("线路二")
        assertFalse(sources.isShowing)
        assertEquals("b/1/1", vm.playUrl.get())

        // The series' entries show in the strip; its sort reverses the grid, and a pick plays that episode on the source picked.
        activity.tap(R.id.tv_fareach_set_num)
        val episodes = latestPopup().contentView
        assertEquals(listOf("第一季", "第二季"), episodes.rows(R.id.rv_fareach_collection_list))
        episodes.tap("倒序")
        assertEquals("正序", episodes.text(R.id.tv_fareach_collection_sort))
        assertEquals(listOf("第3集", "第2集", "第1集"), episodes.rows(R.id.rv_fareach_list))
        episodes.tap("第3集")
        assertTrue(settleUntil { vm.playUrl.get() == "b/1/3" })
        assertFalse(latestPopup().isShowing)

        // Another season loads into the popup and the screen; its episode opens on its own screen.
        activity.tap(R.id.tv_fareach_set_num)
        val other = latestPopup().contentView
        // The second season loads into both the popup and the screen status. Its "第2集" is
        // zero-based position 1 and opens on a new screen for video 2, finishing this one.
        other.tap("第二季")
        assertTrue(settleUntil { other.rows(R.id.rv_fareach_list).size == 2 })
        assertEquals("更新至2集", activity.findViewById<TextView>(R.id.tv_fareach_episode_status).text.toString())
        other.tap("第2集")
        val opened = startedIntents().single()
        assertEquals(listOf(2, 1), listOf(opened.getIntExtra("id", 0), opened.getIntExtra("position", 0)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSeasonThatDoesNotLoadClosesTheLoadingDialogAndLeavesTheStripOnTheSeasonListed() {
        val server = server(data)
        // `remove` returns the removed video, which is kept so the test can put it back; the
        // server is left with videos 1 and 4.
        val second = server.data.getAsJsonArray("videos").remove(1)
        val activity = open(1)
        activity.tap(R.id.tv_fareach_set_num)
        val episodes = latestPopup().contentView
        // No such season on the server: the loading dialog closes.
        episodes.tap("第二季")
        // The request is sent, and the loading dialog closes when no season comes back.
        assertTrue(settleUntil { server.received("/api/video/collection_list").size == 1 })
        assertTrue(settleUntil { !dialog().isShowing })
        episodes.tap("第一季")

        // An answer that cannot be read: its message shows and the strip goes back to the first season, its list in the order the sort shows.
        server.data.getAsJsonArray("videos").add(second.asJsonObject.deepCopy().apply { addProperty("type_pid", "二") })
        // The sort is reversed before the failing load. Afterwards the first season is checked
        // again, and the sort label and the ascending list agree.
        episodes.tap("倒序")
        episodes.tap("第二季")
        assertTrue(settleUntil { ShadowToast.getLatestToast() != null })
        assertFalse(dialog().isShowing)
        assertEquals(listOf(0, true, false), listOf(activity.viewModel.getCollectionIndex().get()) + activity.viewModel.getCollectionList().map { it.isCheck })
        assertEquals(listOf("倒序", "第1集", "第2集", "第3集"), listOf(episodes.text(R.id.tv_fareach_collection_sort)) + episodes.rows(R.id.rv_fareach_list))

        // Puts the original video 2 back over the unreadable copy at index 2, so the season now
        // loads its 2 episodes.
        server.data.getAsJsonArray("videos").set(2, second)
        episodes.tap("第二季")
        assertTrue(settleUntil { episodes.rows(R.id.rv_fareach_list).size == 2 })
    }

    @Test
    fun varietyEpisodesKeepTheirIndexThroughTheSort() {
        server(data)
        val activity = open(4)
        activity.tap(R.id.tv_fareach_set_num)
        val list = latestPopup().contentView
        list.tap("倒序")
        assertEquals(listOf("第3期", "第2期", "第1期"), list.rows(R.id.rv_fareach_list))
        // After reversing, "第2期" sits in the middle row but still plays the second episode, a/4/2,
        // so the index survives the sort.
        list.tap("第2期")
        assertTrue(settleUntil { activity.viewModel.playUrl.get() == "a/4/2" })

        // The set-number popup's own sort bar reverses its variety list too.
        val video = activity.viewModel.entity.get()!!
        // Shown directly with the video's episodes, anchored under the player, to reach this
        // popup's own variety list.
        val setNum = FareachTvAndComicSetNumPop(activity, activity.viewModel, video, video.vod_collection, 0, null, null)
        setNum.showAsDropDown(activity.findViewById(R.id.rl_fareach_player))
        settle(300)
        setNum.contentView.tap("倒序")
        assertEquals(listOf("第3期", "第2期", "第1期"), setNum.contentView.rows(R.id.rv_fareach_variety_list))
    }

    @Test
    fun introShowsUnknownForEmptyFieldsAndClosesFromTheTop() {
        server(data)
        val activity = open(4)
        // An empty director and a missing actor list and year all show "未知"; "收起" closes the
        // intro.
        activity.tap(R.id.tv_fareach_intro)
        val intro = latestPopup()
        assertEquals(listOf("向往的生活", "导演：未知", "主演：未知", "上映时间：未知"),
            listOf(R.id.tv_fareach_name, R.id.tv_fareach_director, R.id.tv_fareach_actor, R.id.tv_fareach_time).map { intro.contentView.text(it) })
        intro.contentView.tap("收起")
        assertFalse(intro.isShowing)
    }

    @Test
    fun ownCommentsAreDeletedOthersReportedAndRepliesAdded() {
        val server = server(data)
        // Logging in as user 1001 makes comment 1 the user's own, so its menu offers "删除" while
        // others' comments offer "举报".
        AppConfig.setUserId(1001)
        AppConfig.setToken("t1")
        val activity = open(1)
        val vm = activity.viewModel
        val comments = activity.findViewById<View>(R.id.rv_fareach_comment)
        comments.tap("小明")
        assertEquals("删除", latestPopup().contentView.text(R.id.tv_fareach_content))
        // The deletion removes the comment from the server's data as well as from the list.
        latestPopup().contentView.tap("删除")
        assertTrue(settleUntil { vm.commentItems.get()!!.size == 1 })
        assertEquals(1, server.data.getAsJsonArray("comments").size())

        comments.tap("小红")
        val report = latestPopup()
        assertEquals("举报", report.contentView.text(R.id.tv_fareach_content))
        report.contentView.tap("举报")
        assertFalse(report.isShowing)
        assertTrue(settleUntil { server.received("/api/feedback/add").isNotEmpty() })
        // The report is sent with type "2" and a content that ends with the reported comment's
        // text.
        assertEquals(listOf("2", "2：别人的"), server.received("/api/feedback/add").single().let { listOf(it["type"], it["content"]) })

        // After the deletion only the other user's comment is left, so its "回复" is the first found
        // and the reply is addressed to "小红".
        comments.tap("回复")
        val reply = dialog()
        val input = reply.findViewById<EditText>(R.id.et_fareach_input)
        assertEquals(listOf("回复：小红", "0/1000"), listOf(input.hint.toString(), reply.window!!.decorView.text(R.id.tv_fareach_et_num)))
        input.setText("谢谢")
        // The counter shows the characters typed out of 1000; "谢谢" gives 2/1000.
        assertEquals("2/1000", reply.window!!.decorView.text(R.id.tv_fareach_et_num))
        reply.window!!.decorView.tap("发布")
        assertFalse(reply.isShowing)
        // The published reply is listed first and is stored under user 1001's id and nickname.
        assertTrue(settleUntil { vm.commentItems.get()!!.size == 2 })
        assertEquals("谢谢", vm.commentItems.get()!!.first().content.get().toString())
        assertEquals(listOf("1001", "小明"), server.data.getAsJsonArray("comments").last().asJsonObject.let {
            listOf(it["user_id"].asString, it["user_info"].asJsonObject["nickname"].asString) })
    }

    @Test
    fun bulletCommentInputCountsDownAndSends() {
        val server = server(data)
        val activity = open(1)
        activity.tap(R.id.tv_fareach_barrage)
        val input = dialog()
        val submit = input.findViewById<TextView>(R.id.bt_fareach_submit)
        // The counter counts down from 20, and submit stays disabled while the input is empty.
        assertEquals("20", input.window!!.decorView.text(R.id.tv_fareach_et_num))
        assertFalse(submit.isEnabled)
        input.findViewById<EditText>(R.id.et_fareach_input).setText(" 前方高能 ")
        // The counter counts the untrimmed input: " 前方高能 " is 6 characters, so 20 − 6 = 14, while
        // the text sent and shown is trimmed.
        assertEquals("14", input.window!!.decorView.text(R.id.tv_fareach_et_num))
        submit.performClick()
        assertFalse(input.isShowing)
        assertTrue(settleUntil { activity.viewModel.barrages.get() == "前方高能" })
        // The bullet comment is sent for the episode playing, 101.
        assertEquals("101", server.received("/api/barrage/add").single()["collection_id"])
    }

    @Test
    @Config(qualifiers = "+land")
    fun landscapePickersAndInputReachTheScreen() {
        val server = server(data)
        val activity = open(1)
        val vm = activity.viewModel
        activity.tap(R.id.tv_fareach_source)
        assertTrue(latestPopup() is LandSelectorPopup)
        latestPopup().contentView.tap("线路二")
        assertEquals("b/1/1", vm.playUrl.get())

        activity.tap(R.id.tv_fareach_set_num)
        val grid = latestPopup()
        assertTrue(grid is LandTvSetPopup)
        grid.contentView.tap("倒序")
        assertEquals(listOf("第3集", "第2集", "第1集"), grid.contentView.rows(R.id.rv_fareach_list))
        grid.contentView.tap("第3集")
        assertTrue(settleUntil { vm.playUrl.get() == "b/1/3" })

        activity.tap(R.id.tv_fareach_barrage)
        val input = dialog()
        assertTrue(input is FareachBarrageHorizalDialog)
        input.findViewById<EditText>(R.id.et_fareach_input).setText("好")
        // One character leaves 19. It is sent with episode 103, because episode 3 was picked just
        // before.
        assertEquals("19", input.window!!.decorView.text(R.id.tv_fareach_et_num))
        input.findViewById<View>(R.id.bt_fareach_submit).performClick()
        assertTrue(settleUntil { server.received("/api/barrage/add").isNotEmpty() })
        assertEquals(listOf("好", "103"), server.received("/api/barrage/add").single().let { listOf(it["content"], it["collection_id"]) })

        // A second screen in the same test; its controller is kept too, so both screens are
        // destroyed afterwards.
        val variety = open(4)
        variety.tap(R.id.tv_fareach_set_num)
        assertTrue(latestPopup() is VarietySetPopup)
        latestPopup().contentView.tap("倒序")
        latestPopup().contentView.tap("第3期")
        assertTrue(settleUntil { variety.viewModel.playUrl.get() == "a/4/3" })
    }
}
