/*
 * Checks the uploader's video list screen against a fake backend holding twelve videos of uploader
 * 7 and one of another uploader. The tests cover paging by ten, refreshing back to page 1, marking
 * the video the screen was opened from, and what a tap on a row does. The refresh layout's
 * no-more-data state is read by reflection from its private field.
 */
package com.lorletor.btemplate.begin.detail

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginActivity
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import testing.launch
import testing.server
import testing.settleUntil
import testing.startedIntents

@RunWith(RobolectricTestRunner::class)
class MyFareachOriginActivityTest {
    /** Uploader 7 has videos 1 to 12; video 20 is another uploader's. */
    private val data = """{"videos": [${(1..12).joinToString(",") { """{"id": $it, "vod_name": "v$it", "type_pid": 1, "upload_id": 7}""" }},
        {"id": 20, "vod_name": "other", "type_pid": 1, "upload_id": 8}]}"""

    /**
     * Opens the list with the id of the current video plus the uploader's name and avatar extras;
     * the name is shown exactly as passed.
     */
    private fun open(id: Int) = launch(MyFareachOriginActivity::class.java,
        Intent().putExtra("id", id).putExtra("uploadNickName", "影视君").putExtra("uploadHeadUrl", "h.png"))

    private fun MyFareachOriginActivity.refresh() = findViewById<SmartRefreshLayout>(R.id.refresh_depth_layout)

    private fun SmartRefreshLayout.noMoreData() = ReflectionHelpers.getField<Boolean>(this, "mFooterNoMoreData")

    @Test
    fun loadsTheUploadersVideosPageByPageAndRefreshesFromTheFirst() {
        val server = server(data)
        val activity = open(3)
        val vm = activity.viewModel
        // The first page holds ids 1 to 10 of the twelve, and only video 3, the one passed as id,
        // is marked selected.
        assertTrue(settleUntil { vm.items.get()?.size == 10 })
        assertEquals("影视君", activity.findViewById<TextView>(R.id.tv_origin_nick_name).text.toString())
        assertEquals((1..10).toList(), vm.items.get()!!.map { it.entity.id })
        assertEquals(listOf(3), vm.items.get()!!.filter { it.entity.is_selected == 1 }.map { it.entity.id })
        assertFalse(activity.refresh().noMoreData())

        // Loading more requests page 2, appends ids 11 and 12 and sets no-more-data. A refresh
        // then requests page 1 again, cuts the list back to ten and clears the flag.
        activity.refresh().autoLoadMore()
        assertTrue(settleUntil { vm.items.get()!!.size == 12 && activity.refresh().noMoreData() })
        assertEquals((1..12).toList(), vm.items.get()!!.map { it.entity.id })
        assertEquals(listOf("1", "2"), server.received("/api/search/screen").map { it["page"] })

        activity.refresh().autoRefresh()
        assertTrue(settleUntil { vm.items.get()!!.size == 10 && !activity.refresh().noMoreData() })
        assertEquals("1", server.received("/api/search/screen").last()["page"])
    }

    @Test
    fun aTapOpensTheVideoAndTheVideoItWasOpenedFromGoesBack() {
        server(data)
        val activity = open(2)
        val items = activity.findViewById<RecyclerView>(R.id.rv_fareach_origin)
        assertTrue(settleUntil { items.findViewHolderForAdapterPosition(1) != null })
        // Takes the intents started so far, so that single() below sees only the tap's intent.
        startedIntents()
        // Row 0 is video 1, a different video, so the tap opens a new detail screen. Row 1 is
        // video 2, the one the list was opened from, so the screen just finishes and starts
        // nothing.
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = startedIntents().single()
        assertEquals(FareachInfoActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("id", 0))
        assertFalse(activity.isFinishing)

        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(startedIntents().isEmpty())
    }
}
