/*
 * Runs the launch screen against a fake backend and follows its start-up path. That path is the
 * consent popup on first launch, loading channels and ad positions, the start and invite requests,
 * and the hand-off to MainFirstActivity and, once launch_state is 1, to AdActivity. Further tests
 * cover the invite code in the launch data, the is_qsn ad filter, daily counter resets and the
 * environment checks that finish the screen. Settings are stored before begin() so the launch
 * already sees them.
 */
package com.lorletor.btemplate.begin.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import com.cat.sdk.ad.AdActivity
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.entry.ad.AdPositionEntry
import com.lorletor.btemplate.begin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import testing.app
import testing.latestPopup
import testing.launch
import testing.server
import testing.setting
import testing.settle
import testing.settleUntil
import testing.startedIntents
import testing.storeSetting

@RunWith(RobolectricTestRunner::class)
class BeginAtActivityTest {
    /**
     * One launch ad with ad_id 11 at ad_position_1 and one channel, 推荐; the ad log assert later
     * expects that ad id.
     */
    private val data = """{"ad_position": {"ad_position_1": [{"ad_id": 11, "ad_type": 2, "ad_source_id": 5, "sdk_ad_id": "launch-1"}]},
        "channels": [{"id": 1, "name": "推荐"}]}"""

    private fun started() = startedIntents().map { it.component!!.className }

    /** The activities started from now on, once there are [count] of them (at most 10 s). */
    private fun startedUntil(count: Int): List<Intent> {
        // Each poll's intents are appended, so ones seen on earlier polls are kept until count is
        // reached.
        val intents = mutableListOf<Intent>()
        settleUntil { intents += startedIntents(); intents.size >= count }
        return intents
    }

    /**
     * When given, the string becomes the intent's data URI, which is where the invite code is read
     * from.
     */
    private fun begin(data: String? = null): BeginAtActivity =
        launch(BeginAtActivity::class.java, Intent().apply { if (data != null) setData(Uri.parse(data)) })

    @Test
    fun firstLaunchAsksConsentThenLoadsAndOpensTheMainScreenAndTheNextLaunchShowsTheLaunchAd() {
        val server = server(data)
        val first = begin()
        // On first launch the consent popup shows, and accepting it leads to MainFirstActivity.
        settle(300)
        val popup = latestPopup()
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.tv_consent_accept).performClick()
        assertEquals(listOf(MainFirstActivity::class.java.name), startedUntil(1).map { it.component!!.className })
        // Waits until the channel titles are cached in the session preferences and both the invite
        // and start requests have been sent.
        assertTrue(settleUntil {
            app.getSharedPreferences("session", 0).getString("CACHE_HOME_TITLE_LIST_SY", "")!!.contains("推荐")
                && server.received("/api/invited/invite").isNotEmpty() && server.received("/api/log/start").isNotEmpty()
        })
        assertFalse(popup.isShowing)
        assertEquals(1, setting("launch_state"))
        assertEquals("launch-1", MyRootApplication.adPosition.ad_position_1!![0].sdk_ad_id)
        // With no launch data, the invite request carries an empty code.
        assertEquals(listOf(""), server.received("/api/invited/invite").map { it["code"] })
        assertTrue(first.isFinishing)

        // launch_state is now 1, so the second launch skips consent and starts MainFirstActivity
        // and then AdActivity.
        val second = begin()
        val intents = startedUntil(2)
        assertFalse(popup.isShowing)
        assertEquals(listOf(MainFirstActivity::class.java.name, AdActivity::class.java.name), intents.map { it.component!!.className })
        assertTrue(second.isFinishing)
        // Running the ad activity with its own intent logs event 2 for scene 1 and ad 11.
        launch(AdActivity::class.java, intents[1])
        settleUntil { server.received("/api/log/ad").isNotEmpty() }
        val shown = server.received("/api/log/ad").single()
        assertEquals(listOf("2", "1", "11"), listOf(shown["event"], shown["scene_id"], shown["ad_id"]))
    }

    @Test
    fun declinedConsentClosesTheApp() {
        server(data)
        val activity = begin()
        settle(300)
        latestPopup().contentView.findViewById<View>(R.id.tv_consent_cancel).performClick()
        assertTrue(settleUntil { activity.isFinishing })
        // Declining leaves launch_state unset or 0 and starts no activity.
        assertEquals(0, setting("launch_state") ?: 0)
        assertEquals(emptyList<String>(), started())
    }

    @Test
    fun serverWithoutAdPositionsStillReachesTheMainScreen() {
        // With no data the backend has no ad positions, yet the main screen is still reached.
        server()
        storeSetting("launch_state", 1)
        begin()
        assertEquals(listOf(MainFirstActivity::class.java.name), startedUntil(1).map { it.component!!.className })
    }

    @Test
    fun inviteCodeIsTakenFromTheLaunchData() {
        val server = server(data)
        storeSetting("launch_state", 1)
        // The code sits between "#invited#" and "#@#", so an empty segment sends "". The last
        // launch's data string is kept whole as MyRootApplication.channel.
        begin("app://open#invited#AB12#@#")
        settleUntil { server.received("/api/invited/invite").size == 1 }
        begin("app://open#invited##@#")
        settleUntil { server.received("/api/invited/invite").size == 2 }
        assertEquals(listOf("AB12", ""), server.received("/api/invited/invite").map { it["code"] })
        assertEquals("app://open#invited##@#", MyRootApplication.channel)
    }

    @Test
    fun qsnBuildsDropTheFirstSourceFourAdOfEachPosition() {
        // With is_qsn, the first source-4 ad of each position is dropped: [2, 4, 4] becomes [2,
        // 4], [4] becomes empty, and [5] is kept.
        server("""{"ad_position": {"ad_position_1": [{"ad_source_id": 2}, {"ad_source_id": 4}, {"ad_source_id": 4}],
            "ad_position_8": [{"ad_source_id": 4}], "ad_position_2": [{"ad_source_id": 5}]}}""")
        storeSetting("launch_state", 1)
        storeSetting("is_qsn", true)
        // adPosition is reset so the wait below can only pass on this launch's result.
        MyRootApplication.adPosition = AdPositionEntry()
        fun launchSources() = MyRootApplication.adPosition.ad_position_1?.map { it.ad_source_id }
        begin()
        assertTrue(settleUntil { launchSources() == listOf(2, 4) })
        val positions = MyRootApplication.adPosition
        assertEquals(emptyList<Int>(), positions.ad_position_8!!.map { it.ad_source_id })
        assertEquals(listOf(5), positions.ad_position_2!!.map { it.ad_source_id })

        // is_skip_ad_filter turns the filter off, so all three ads stay.
        storeSetting("is_skip_ad_filter", true)
        begin()
        assertTrue(settleUntil { launchSources() == listOf(2, 4, 4) })
    }

    @Test
    fun aNewDayResetsTheCountersAndAWeekAwaySetsTheStreakFlag() {
        server(data)
        storeSetting("launch_state", 1)
        // A stale last_date with an open 8 days ago resets the daily play count and the counter
        // set just below (read back as getNum(107)) to 0, records today, and sets streak_flag.
        storeSetting("last_date", "2000-01-01")
        storeSetting("daily_play_count", 5)
        storeSetting("last_open_time", System.currentTimeMillis() - 8 * 86400000L)
        AdNumShowDao.getInstance().updateInterstitialHomeGoogle(3)
        begin()
        assertEquals(0, setting("daily_play_count"))
        assertEquals(util.DateUtil.today(), setting("last_date"))
        assertEquals(0, AdNumShowDao.getInstance().getNum(107))
        assertEquals(1, setting("streak_flag"))
        // Installed more than a day ago, with no ad shown today.
        assertEquals(1, setting("popup_state"))

        // With last_date already today and one day since the last open, the count is kept and
        // streak_flag becomes 0.
        storeSetting("daily_play_count", 5)
        storeSetting("last_open_time", System.currentTimeMillis() - 86400000L)
        begin()
        assertEquals(5, setting("daily_play_count"))
        assertEquals(0, setting("streak_flag"))
    }

    @Test
    fun environmentChecksCloseTheAppOnVpnProxyEmulatorOrBlockedAccount() {
        server(data)
        storeSetting("launch_state", 1)
        // A VPN transport on the active network makes the screen finish. The capabilities are then
        // reset so the next check starts clean.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        assertTrue(begin().isFinishing)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

        // A system proxy also finishes it. The properties are cleared in finally because they are
        // process-wide and would affect later tests.
        System.setProperty("http.proxyHost", "10.0.0.1")
        System.setProperty("http.proxyPort", "8888")
        try {
            assertTrue(begin().isFinishing)
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }

        // An emulator-like FINGERPRINT finishes it as well. The real value is restored because
        // Build's fields are static for the whole process.
        val fingerprint = Build.FINGERPRINT
        ReflectionHelpers.setStaticField(Build::class.java, "FINGERPRINT", "generic/sdk_phone/emulator")
        try {
            assertTrue(begin().isFinishing)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "FINGERPRINT", fingerprint)
        }

        // is_break "1" finishes the screen, and it is set back to "0" for the last case.
        storeSetting("is_break", "1")
        assertTrue(begin().isFinishing)
        storeSetting("is_break", "0")

        // With local_vpn set, the screen stays open and MyRootApplication.receiver is set.
        storeSetting("local_vpn", true)
        assertFalse(begin().isFinishing)
        assertNotNull(MyRootApplication.receiver)
    }
}
