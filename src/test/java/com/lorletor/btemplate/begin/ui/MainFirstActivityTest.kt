/*
 * Checks the home screen's last-watched hint, built from the play history table, and the p2p
 * config it stores from the backend. It also checks the home view model's rules for showing the
 * hint and its commands. Finally, it checks that the dependency module hands out new view models
 * each time while all of them share one PrinyRepository.
 */
package com.lorletor.btemplate.begin.ui

import android.view.View
import android.widget.TextView
import com.brarador.htemplate.priny.ui.more.PrinyMoreViewModelRoot
import com.brarador.htemplate.priny.ui.present.PrinyPresentViewModel
import com.brarador.htemplate.priny.viewmodel.PrinyFragmentViewModel
import com.crease.componentd.data.database.local.VideoLookHistoryDao
import com.crease.componentd.data.database.local.table.VideoLookHistoryEntry
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.viewmodel.PrinyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import repository.PrinyRepository
import testing.launch
import testing.server
import testing.setting
import testing.settleUntil

@RunWith(RobolectricTestRunner::class)
class MainFirstActivityTest {

    /**
     * Inserts a history row with the video's length and watched position in milliseconds.
     */
    private fun watched(id: Int, name: String, duration: Long, position: Long) =
        VideoLookHistoryDao.getInstance().insertHistory(VideoLookHistoryEntry().also {
            it.id = id; it.name = name; it.duration = duration; it.contentPosition = position
        })

    @Test
    fun homeShowsTheLastWatchedVideoAndLoadsTheP2pConfig() {
        server("""{"conf": {"p2p_config": "{\"port\": 8090}"}}""")
        watched(1, "旧片", 60_000, 1_000)
        // 3,754,000 ms is 1:02:34 (3600 + 120 + 34 s), so the title shows hours when there are
        // any. The hint names 流浪地球, not the earlier 旧片.
        watched(2, "流浪地球", 7_200_000, 3_754_000)
        val activity = launch(MainFirstActivity::class.java)
        settleUntil { setting("p2p_config") != null }
        val bar = activity.findViewById<View>(R.id.ll_main_history)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("上次观看 流浪地球  1:02:34", activity.findViewById<TextView>(R.id.tv_main_history_title).text.toString())
        // The p2p config is stored as the raw string received.
        assertEquals("{\"port\": 8090}", setting("p2p_config"))

        activity.findViewById<View>(R.id.tv_main_history_close).performClick()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun theHintShowsOnlyWithMoreThanASecondLeft() {
        server()
        // With no history the hint is hidden. 59,000 of 60,000 ms leaves exactly one second, still
        // hidden; 58,999 leaves more and shows, formatted 00:58 without hours.
        assertFalse(PrinyViewModel().historyVisible.get()!!)
        watched(1, "看完", 60_000, 59_000)
        assertFalse(PrinyViewModel().historyVisible.get()!!)
        watched(2, "没看完", 60_000, 58_999)
        val vm = PrinyViewModel()
        assertEquals("上次观看 没看完  00:58", vm.title.get())
        // The commands emit events carrying the history row and the URL that was set.
        vm.openHistoryCommand.execute()
        assertEquals(2, vm.historyEntryEvent.value!!.id)
        vm.url.set("https://example.com/a")
        vm.openUrlCommand.execute()
        assertEquals("https://example.com/a", vm.urlEvent.value)
    }

    @Test
    fun theHomeModuleGivesEachViewModelOverOneRepository() {
        server()
        val koin = GlobalContext.get()
        val fragment = koin.get<PrinyFragmentViewModel>()
        // Each get returns a new view model, while all three hold the same repository instance,
        // read through their private field.
        assertNotSame(fragment, koin.get<PrinyFragmentViewModel>())
        val repository = koin.get<PrinyRepository>()
        for (model in listOf(fragment, koin.get<PrinyPresentViewModel>(), koin.get<PrinyMoreViewModelRoot>())) {
            assertSame(repository, ReflectionHelpers.getField<Any>(model, "repository"))
        }
    }
}
