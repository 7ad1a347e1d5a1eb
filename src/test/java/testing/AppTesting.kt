/*
 * Kotlin helpers for the Robolectric tests. They start the backend server with fresh data, advance
 * the main looper while other threads run, set the network state, read popups and started
 * activities, launch activities, and read or write the "app_config" preferences. settle and
 * settleUntil are how tests wait for posted and background work.
 */
package testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.PopupWindow
import backend.BackendServer
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The running app's context. */
val app: Context get() = RuntimeEnvironment.getApplication()

/** The stand-in backend, emptied, holding the given JSON data. */
fun server(data: String = "{}"): BackendServer = BackendServer.start().apply {
    // start returns the one running server, so reset drops calls and data from earlier tests. data
    // is assigned after the reset, since reset replaces it.
    reset()
    this.data = JsonParser.parseString(data).asJsonObject
}

/** Lets the main looper, its clock and the background requests run for [millis] ms. */
fun settle(millis: Long = 1000) {
    // Each step advances the looper clock 100 ms and sleeps 20 ms of real time. For example, 250
    // gives 3 steps, which is 300 ms.
    var t = 0L
    while (t < millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        t += 100
    }
}

/** Settles the main looper until [done] holds (at most [millis] ms of real time); false when it never did. */
fun settleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        // The limit is real time, checked before each settle, and done is tested first, so a
        // condition that already holds returns true at once.
        if (System.currentTimeMillis() > end) return false
        settle(100)
    }
    return true
}

/** The device is online (its network reaches the internet), or offline. */
fun online(on: Boolean = true) {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** The popup window shown last. */
fun latestPopup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

/** The activities started since the last call, in the order they were started. */
fun startedIntents(): List<Intent> =
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().reversed()

/** Starts the activity an intent names, as Android would. */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
    Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

/** Writes an app setting directly, as a value stored by an earlier run. */
fun storeSetting(key: String, value: Any) {
    val prefs = app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
    when (value) {
        is Int -> prefs.putInt(key, value)
        is Long -> prefs.putLong(key, value)
        is Boolean -> prefs.putBoolean(key, value)
        else -> prefs.putString(key, value.toString())
    }
    // Types other than Int, Long and Boolean are stored as their toString.
    prefs.commit()
}

fun setting(key: String): Any? = app.getSharedPreferences("app_config", Context.MODE_PRIVATE).all[key]
