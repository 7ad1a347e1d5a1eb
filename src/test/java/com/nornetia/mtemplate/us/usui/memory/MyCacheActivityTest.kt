/*
 * Tests MyCacheActivity, the downloads page: opening it from the Me page, listing only finished
 * downloads as "name title", showing the empty label when there are none, refreshing on a
 * DownloadFinishEvent, and the select mode of the first edit button. Downloads are seeded through
 * VideoDownloadDao or posted on the EventBus, and the rows are read straight from the
 * finished-list container.
 */
package com.nornetia.mtemplate.us.usui.memory

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import bus.EventBus
import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.database.local.table.VideoDownloadEntity
import com.lorletor.btemplate.begin.ui.MainFirstActivity
import com.nornetia.mtemplate.us.R
import event.DownloadFinishEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launch
import testing.server
import testing.startedIntents

@RunWith(RobolectricTestRunner::class)
class MyCacheActivityTest {

    /**
     * The entries differ only in stream id, title and complete, where 1 marks a finished download.
     */
    private fun download(stream: String, title: String, complete: Int) = VideoDownloadEntity().apply {
        id = 7; streamid = stream; name = "三体"; this.title = title; this.complete = complete
    }

    /**
     * The rows are the direct children of the finished-list container, in display order.
     */
    private fun rows(activity: MyCacheActivity) = activity.findViewById<ViewGroup>(R.id.ll_memory_finish_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(activity: MyCacheActivity) = rows(activity).map { it.findViewById<TextView>(R.id.tv_memory_finish_name).text.toString() }

    private fun checks(activity: MyCacheActivity) = rows(activity).map { it.findViewById<CheckBox>(R.id.cb_memory_finish).visibility }

    @Test
    fun theMePageOpensMyDownloadsListingTheFinishedOnes() {
        server()
        listOf(download("s-1", "第1集", 1), download("s-2", "第2集", 0), download("s-3", "第3集", 1)).forEach {
            VideoDownloadDao.getInstance().insertHistory(it)
        }
        launch(MainFirstActivity::class.java).findViewById<View>(R.id.tv_us_download).performClick()
        val activity = launch(MyCacheActivity::class.java, startedIntents().single())
        assertEquals("我的下载", activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // The unfinished second entry is left out.
        assertEquals(listOf("三体 第1集", "三体 第3集"), names(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_memory_finish_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_my_cache_second).visibility)
    }

    @Test
    fun aDownloadFinishEventUpdatesTheList() {
        val activity = launch(MyCacheActivity::class.java)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_memory_finish_empty).visibility)
        // The posted list replaces the shown rows right after post, filtered the same way, with no
        // settling.
        EventBus.getDefault().post(DownloadFinishEvent(arrayListOf(download("s-1", "第1集", 1), download("s-2", "第2集", 0))))
        assertEquals(listOf("三体 第1集"), names(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_memory_finish_empty).visibility)
    }

    @Test
    fun theFirstEditToggleSwitchesTheFinishedListsSelectModeAndTheSecondDoesNot() {
        VideoDownloadDao.getInstance().insertHistory(download("s-1", "第1集", 1))
        val activity = launch(MyCacheActivity::class.java)
        val edit = activity.findViewById<TextView>(R.id.tv_my_cache_first_edit)
        assertEquals(listOf(View.GONE), checks(activity))
        // The first edit button turns its label to the cancel text and shows every row's checkbox;
        // a row click then checks it.
        edit.performClick()
        assertEquals("取消", edit.text.toString())
        assertEquals(listOf(View.VISIBLE), checks(activity))
        rows(activity)[0].performClick()
        assertEquals(true, rows(activity)[0].findViewById<CheckBox>(R.id.cb_memory_finish).isChecked)

        val vm = activity.viewModel
        // The second edit command sets its own label and flags, and firstEditing also reads true,
        // while the finished list's checkboxes stay as they were.
        vm.secondEditCommand.execute()
        assertEquals(listOf("取消", true, true), listOf(vm.secondEditLabel.get(), vm.secondEditing.get(), vm.firstEditing.get()))
        assertEquals(listOf(View.VISIBLE), checks(activity))

        // Clicking the first edit button again ends select mode, restores the label and hides the
        // checkboxes.
        edit.performClick()
        assertEquals("编辑", edit.text.toString())
        assertEquals(listOf(View.GONE), checks(activity))
    }
}
