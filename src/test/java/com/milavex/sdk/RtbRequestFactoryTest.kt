/*
 * Checks that RtbRequestFactory's device, app and user builders read from the DeviceInfo
 * singleton, its static fields and an optional DeviceContext. The @Before method initialises the
 * SDK with an app id and fixes the device values so that each built field map is predictable. The
 * device builder prefers a given context's ids and location over DeviceInfo's, adds md5 fields,
 * and on a failure keeps the fields it has already added and logs the failure instead of throwing.
 */
package com.milavex.sdk

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import com.milavex.sdk.base.models.rtb.Geo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RtbRequestFactoryTest {

  private val app = RuntimeEnvironment.getApplication()
  private val info = DeviceInfo.getInstance()

  @Before
  fun describeDevice() {
    // init supplies the app id that buildAppBuilder reports as "id".
    MilaVexSdk.getInstance().init(app, "app-1")
    DeviceInfo.manufacturer = "Acme"
    DeviceInfo.model = "A1"
    // The mac address only shows up as the pinned macmd5 value.
    DeviceInfo.macAddress = "02:00:00:00:00:01"
    // Cleared so that buildUserBuilder falls back to the kept identity unless a test sets a custom
    // id.
    DeviceInfo.customUserId = null
    info.did = "info-did"
    info.oaid = "info-oaid"
    // This locale gives country "CN" and the upper-cased language "ZH" in the device map.
    info.locale = Locale("zh", "CN")
    info.displayMetrics.widthPixels = 1080
    info.displayMetrics.heightPixels = 2400
  }

  @Test
  fun deviceTakesIdsAndPlaceFromTheGivenContextWithTheirMd5() {
    val context = DeviceContext().apply {
      did = "ctx-did"
      oaid = "ctx-oaid"
      dpid = "ctx-dpid"
      location = Location("gps").apply { latitude = 31.25; longitude = 121.5 }
    }
    // The context's did and oaid take the place of the "info-" values set in @Before.
    val device = RtbRequestFactory.buildDeviceBuilder(context).build().fields
    assertEquals("ctx-did", device["did"])
    assertEquals("ctx-oaid", device["oid"])
    // The md5 fields are pinned as fixed hex digests rather than computed in the test.
    assertEquals("a1e4b49b7c6a72d61cd000c413e4148c", device["oidmd5"])
    assertEquals("e260cd26b37aa80fbcbf913970bce120", device["dpidmd5"])
    assertEquals("664af1a949e673a78e2e548696f69cd8", device["macmd5"])
    // Latitude and longitude are narrowed to Float in the geo object, so 31.25 and 121.5 compare
    // as 31.25f and 121.5f.
    assertEquals(mapOf("lat" to 31.25f, "lon" to 121.5f), (device["geo"] as Geo).fields)
    // devicetype is 1 for the Robolectric device, and width and height come from displayMetrics.
    assertEquals(listOf("Acme", "A1", 1080, 2400, 1, "CN", "ZH"),
      listOf("make", "model", "w", "h", "devicetype", "country", "language").map { device[it] })
  }

  @Test
  fun withoutContextDeviceInfoGivesTheIdsAndAFailureKeepsTheFieldsBeforeIt() {
    // A null locale makes the build fail partway: hard_disk_size is added before the failure,
    // while country and time_zone are missing after it.
    info.locale = null
    val device = RtbRequestFactory.buildDeviceBuilder(null).build().fields
    assertEquals("info-did", device["did"])
    assertEquals("info-oaid", device["oid"])
    // With no context there is nothing to supply dpid.
    assertFalse(device.containsKey("dpid"))
    assertTrue(device.containsKey("hard_disk_size"))
    assertFalse(device.containsKey("country"))
    assertFalse(device.containsKey("time_zone"))
    // The failure is logged under the SDK's tag, and the build still returns the partial map.
    assertTrue(ShadowLog.getLogsForTag("Milavex").any { it.msg == "Device Builder failed" })
  }

  @Test
  fun appSkipsEmptyValuesAndTakesTheInstallingStoresVersion() {
    // The empty appName has no key in the expected map, while bundle is still present as an empty
    // string.
    info.appName = ""
    info.appVersion = "2.3"
    info.packageName = ""
    val store = PackageInfo().apply {
      packageName = "com.store"
      longVersionCode = 77
      applicationInfo = ApplicationInfo().apply { packageName = "com.store" }
    }
    // The store package is installed and named as this app's installer, so the builder can read
    // its version code, which is reported as the string "77".
    shadowOf(app.packageManager).installPackage(store)
    app.packageManager.setInstallerPackageName(app.packageName, "com.store")
    assertEquals(mapOf("id" to "app-1", "ver" to "2.3", "bundle" to "", "store_ver" to "77"),
      RtbRequestFactory.buildAppBuilder().build().fields)
  }

  @Test
  fun userIsTheCustomIdElseTheKeptIdentity() {
    // Without a custom id the user id comes from a kept identity; the test only checks that it is
    // non-null.
    val anonymous = RtbRequestFactory.buildUserBuilder().build().fields["id"]
    assertNotNull(anonymous)
    DeviceInfo.customUserId = "u-42"
    assertEquals("u-42", RtbRequestFactory.buildUserBuilder().build().fields["id"])
  }
}
