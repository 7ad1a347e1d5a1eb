/*
 * Drives the Me page and UsViewModel against a local test backend. server(json) seeds users and
 * sys_conf, storeSetting and setting write and read the app's stored settings, launch starts an
 * activity, and settleUntil runs pending work until its condition holds. getUsInitInfo fetches the
 * user and sys_conf, stores the converted config values and sends /api/log/update, which the tests
 * wait on as the sign that the flow has finished; loadUsUserInfo refreshes user info including VIP
 * state.
 */
package com.nornetia.mtemplate.us.usui

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.UserRoutes
import com.crease.componentd.data.MyRootApplication
import com.lorletor.btemplate.begin.ui.MainFirstActivity
import com.nornetia.mtemplate.us.R
import com.sun.net.httpserver.HttpServer
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.app
import testing.launch
import testing.server
import testing.setting
import testing.settleUntil
import testing.storeSetting
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UsViewModelTest {

    /**
     * Seed JSON for the backend; conf is spliced into sys_conf just before reload_count, so it
     * must end with a comma.
     */
    private fun data(createTime: String = "2024-05-01 10:00:00", conf: String = "", token: String = "t-1001") = """{"users": [{"user_id": 1001,
        "token": "$token", "nickname": "小明", "create_time": "$createTime", "invited_count": 3, "is_update": 1, "sex": 0,
        "birthday": "2000-01-01"}], "sys_conf": {"api_conf": ["http://127.0.0.1/"], "ad_view_time": 15, $conf "reload_count": 3}}"""

    /**
     * Stores a logged-in user, so init fetches this user rather than creating a guest as in the
     * guest test.
     */
    private fun loggedIn(token: String = "t-1001") {
        storeSetting("login_state", 1)
        storeSetting("nickname", "小明")
        storeSetting("user_id", 1001)
        storeSetting("token", token)
    }

    /**
     * Parsed in the default time zone to epoch milliseconds; grantVip takes seconds, hence the
     * division by 1000.
     */
    private fun time(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text)!!.time

    @Test
    fun mePageShowsTheServersUserAndStoresItsConfig() {
        val server = server(data(conf = """"hide_ad": "1", "is_open_1": "0","""))
        loggedIn()
        val activity = launch(MainFirstActivity::class.java)
        // Waits for both signals because the log update and the stored sex can arrive at different
        // times.
        settleUntil { server.received("/api/log/update").isNotEmpty() && setting("sex") != null }
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_us_logged_out).visibility)
        assertEquals(listOf("小明", "ID:1001", "已推广3人", "暂未享受免广告特权"),
            listOf(text(R.id.tv_us_nickname), text(R.id.tv_us_id), text(R.id.tv_us_invited), text(R.id.tv_us_ad_free)))
        // The config is converted on the way in: hide_ad "1" becomes 1, is_open_1 "0" becomes
        // false, ad_view_time 15 becomes 15000, and sex 0 from the server is stored as "2".
        assertEquals(listOf(1, false, 15000, 3, false, "2", "2000-01-01"), listOf("hide_ad", "is_open_1", "ad_view_time",
            "reload_count", "vip", "sex", "birthday").map { setting(it) })
        assertEquals(listOf("1"), server.received("/api/log/update").map { it["type"] })
        // The api_conf list is cached in the "cache" preferences as a JSON array string.
        assertEquals("[\"http://127.0.0.1/\"]", app.getSharedPreferences("cache", 0).getString("CACHE_DOMAIN_LIST", ""))

        // The copy button puts the user id on the clipboard as "1001".
        activity.findViewById<View>(R.id.tv_us_copy).performClick()
        assertEquals("1001", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aGuestGetsANewUserAndSendsTheInviteCode() {
        val server = server(data())
        // The channel string carries the invite code, which is sent as invited_by "AB12" with
        // is_install "1".
        MyRootApplication.channel = "app://open#invited#AB12#@#"
        try {
            val activity = launch(MainFirstActivity::class.java)
            settleUntil { setting("user_id") != null }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_us_logged_out).visibility)
        } finally {
            // channel is static, so it is restored so that later tests send no invite code.
            MyRootApplication.channel = null
        }
        assertEquals(listOf("AB12" to "1"), server.received("/api/init/info").map { it["invited_by"] to it["is_install"] })
        // The backend gives the new guest the next id after the seeded 1001.
        assertEquals(1002, setting("user_id"))
        // A new account gets register_day_flag 0 and no old_user_flag.
        assertEquals(0, setting("register_day_flag"))
        assertNull(setting("old_user_flag"))
        assertTrue((setting("token") as String).isNotEmpty())
    }

    @Test
    fun anAccountOlderThanADaySetsTheRegisterDayAndOldUserFlagsOnce() {
        server(data(createTime = "2024-05-01 10:00:00"))
        loggedIn()
        UsViewModel().getUsInitInfo("")
        settleUntil { setting("create_time") != null }
        // For an account created more than a day earlier, both flags become 1 and create_time is
        // stored as the server sent it.
        assertEquals(listOf(1, 1, "2024-05-01 10:00:00"), listOf("register_day_flag", "old_user_flag", "create_time").map { setting(it) })

        // Once register_day_flag is set, a later init leaves it alone, so the preset 5 survives.
        storeSetting("register_day_flag", 5)
        val server = server(data(createTime = "2024-05-01 10:00:00"))
        UsViewModel().getUsInitInfo("")
        settleUntil { server.received("/api/log/update").isNotEmpty() }
        assertEquals(5, setting("register_day_flag"))
    }

    @Test
    fun emptyHideAdOrIsOpen1KeepTheStoredValuesAndAnyOtherIsOpen1Opens() {
        var server = server(data(conf = """"hide_ad": "", "is_open_1": "","""))
        loggedIn()
        storeSetting("hide_ad", 1)
        storeSetting("is_open_1", false)
        UsViewModel().getUsInitInfo("")
        settleUntil { server.received("/api/log/update").isNotEmpty() }
        // Empty hide_ad and is_open_1 keep the stored values instead of overwriting them.
        assertEquals(listOf(1, false), listOf(setting("hide_ad"), setting("is_open_1")))

        server = server(data(conf = """"hide_ad": "0", "is_open_1": "2","""))
        UsViewModel().getUsInitInfo("")
        settleUntil { server.received("/api/log/update").isNotEmpty() }
        // "0" stores hide_ad 0, and an is_open_1 of "2", neither empty nor "0", stores true.
        assertEquals(listOf(0, true), listOf(setting("hide_ad"), setting("is_open_1")))
    }

    @Test
    fun aVipShowsTheDayItsAdFreeTimeEnds() {
        server(data(token = "t-vip"))
        loggedIn("t-vip")
        UserRoutes.grantVip("t-vip", time("2030-01-02 12:00:00") / 1000)
        val vm = UsViewModel()
        vm.loadUsUserInfo()
        settleUntil { setting("vip") == true }
        // The ad-free text is the prefix followed by only the yyyy-MM-dd part of the VIP end time.
        assertEquals("免广告至：2030-01-02", vm.adFreeText.get())
        assertEquals(true, setting("vip"))
    }

    @Test
    fun apiUrl2SendsTheLaterRequestsToThatDomain() {
        // A second server on a free port records request paths and answers code 204, so the
        // request completes with no data.
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val paths = mutableListOf<String>()
        other.createContext("/") { exchange ->
            synchronized(paths) { paths.add(exchange.requestURI.path) }
            val body = """{"code": 204, "message": "no data"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        other.start()
        val url = "http://127.0.0.1:${other.address.port}/"
        try {
            server(data(conf = """"api_url2": "$url","""))
            loggedIn()
            val vm = UsViewModel()
            vm.getUsInitInfo("")
            settleUntil { setting("api_url2") != null }
            assertEquals(url, setting("api_url2"))
            vm.loadUsUserInfo()
            // Once api_url2 is stored, the user-info request goes to that domain instead of the
            // main backend.
            assertTrue(settleUntil { synchronized(paths) { paths.contains("/api/user/info") } })
        } finally {
            // The global domain is process-wide, so it is reset to the main backend before that
            // server stops, and later tests don't call a dead address.
            RetrofitUrlManager.getInstance().setGlobalDomain(BackendServer.start().url())
            other.stop(0)
        }
    }
}
