/*
 * Robolectric tests for the DLNA logger and the local server URL. DlnaLogger's sink, minimum level
 * and thread flag are static and settable, and restore puts them back after each test so the
 * others see plain dispatch at level 30. buildUrl is checked once through the Wi‑Fi transport info
 * of the active network and once, with the SDK level forced below S, through WifiManager's
 * connection info.
 */
package app.dlna

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class DlnaTest {

  private val context: Context get() = RuntimeEnvironment.getApplication()
  /**
   * A single Wi‑Fi info with a fixed address, used by both URL tests.
   */
  private val wifi = ShadowWifiInfo.newInstance().also {
    shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.23"))
  }

  @After
  fun restore() {
    DlnaLogger.sink = DlnaLogger.LogWriter(DlnaLogger::dispatch)
    DlnaLogger.minLevel = 30
    DlnaLogger.includeThread = false
  }

  @Test
  fun loggerFiltersByLevelAndPrefixesTheTag() {
    val lines = mutableListOf<String>()
    // Captures each line instead of dispatching it; the throwable is ignored.
    DlnaLogger.sink = DlnaLogger.LogWriter { level, tag, message, _ -> lines += "$level $tag $message" }
    val logger = getLogger("Cast")
    logger.info("found")
    // Raising the minimum to 40 drops the info line at 30 and keeps the warn line at 40.
    DlnaLogger.minLevel = 40
    logger.info("dropped")
    logger.warn("late")
    // With threads included, the thread name is added to the tag in brackets.
    DlnaLogger.includeThread = true
    logger.error("broken", IllegalStateException())
    // Every tag gets the DLNA_ prefix, and info, warn and error map to levels 30, 40 and 50.
    assertEquals(listOf("30 DLNA_Cast found", "40 DLNA_Cast late", "50 DLNA_Cast[${Thread.currentThread().name}] broken"), lines)
  }

  @Test
  fun urlTakesTheWifiAddressOfTheActiveNetwork() {
    val cm = context.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(caps).setTransportInfo(wifi)
    // Only the active network's capabilities are set, so the address must come from their
    // transport info.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    // With no port given, the URL uses 9091.
    assertEquals("http://192.168.1.23:9091/", LocalServerUrl.buildUrl(context))
  }

  @Test
  fun urlFindsTheWifiAddressBeforeAndroidS() {
    // Forcing SDK_INT to R sends buildUrl down the path used before S.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
      assertEquals("http://192.168.1.23:8080/", LocalServerUrl.buildUrl(context, 8080))
    } finally {
      // Restored in finally, so a failed assertion cannot leave later tests running at R.
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
  }
}
