/*
 * Tests that insertPointDB_CurThread on a PointEntityDevice stores one encrypted JSON row in the
 * point table, built from its getters, the DeviceInfo statics and its options, and that it stores
 * nothing when its type is blocked or the app id is empty. An anonymous subclass reads the device
 * context, the block flag and the app id from mutable fields, so each test changes the behaviour
 * by assigning them. The rows are read back through DbHelper and decrypted with Cipher for the
 * assertions.
 */
package com.milavex.sdk.share.common.mta

import android.location.Location
import com.milavex.sdk.Cipher
import com.milavex.sdk.DbHelper
import com.milavex.sdk.DeviceContext
import com.milavex.sdk.DeviceInfo
import com.milavex.sdk.MilaVexSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PointEntityTest {

  /**
   * blocked and app are read through the overrides on every insert, so changing them between
   * inserts changes only the calls that follow.
   */
  private var blocked = false
  private var app = "app-1"
  private val context = DeviceContext().apply {
    oaid = "ctx-oaid"
    location = Location("gps").apply { latitude = 31.5; longitude = 121.25 }
  }
  private val entity = object : PointEntityDevice() {
    override fun getDeviceContext() = context
    override fun isAcTypeBlock() = blocked
    override fun appId() = app
  }

  @Before
  fun describeDevice() {
    MilaVexSdk.getInstance().init(RuntimeEnvironment.getApplication(), "sdk-app")
    DeviceInfo.brand = "Acme"
    DeviceInfo.manufacturer = "Acme Corp"
    DeviceInfo.model = "A1"
  }

  /** The stored rows, decrypted, with their encryption flags. */
  private fun rows(): List<Pair<String, Int>> =
    DbHelper.getHelper().readableDatabase.rawQuery("SELECT item, encryption FROM point", null).use {
      // Decrypts each row's item column and pairs it with its encryption flag; the sequence ends
      // when moveToNext returns false.
      generateSequence { if (it.moveToNext()) Cipher.decrypt(it.getString(0), "gt_android_point") to it.getInt(1) else null }.toList()
    }

  @Test
  fun deviceRowIsStoredEncryptedFromItsGettersAndOptions() {
    entity.setCategory("device")
    entity.setAc_type("start")
    // The stored unique_key comes out as the app id "app-1", not the "replaced" option, while
    // scene passes through.
    entity.setOptions(hashMapOf("scene" to "splash", "unique_key" to "replaced"))
    entity.insertPointDB_CurThread()
    val (item, encryption) = rows().single()
    // The flag is 1 for a row whose item is stored encrypted.
    assertEquals(1, encryption)
    val json = JSONObject(item)
    // vender comes from DeviceInfo.manufacturer, and lat is stored as the string "31.5" rather
    // than a number.
    assertEquals(listOf("device", "start", "splash", "app-1", "1.0.0", "Acme", "Acme Corp", "A1", "31.5", "ctx-oaid"),
      listOf("category", "ac_type", "scene", "unique_key", "sdkver", "brand", "vender", "device_model", "lat", "oaid").map { json[it] })
  }

  @Test
  fun blockedTypesAndAnEmptyAppIdStoreNoRow() {
    entity.setCategory("device")
    blocked = true
    entity.insertPointDB_CurThread()
    blocked = false
    app = ""
    // Unblocked but with an empty app id, the insert is still skipped, so neither call leaves a
    // row.
    entity.insertPointDB_CurThread()
    assertEquals(0, rows().size)
  }

  /** Without a category the row comes from the fallback, which keeps the device's own values. */
  @Test
  fun fallbackRowKeepsTheDeviceBrandVendorAndPlace() {
    // With no category set, the insert takes the fallback path, whose row still carries brand,
    // vendor and location as strings.
    entity.insertPointDB_CurThread()
    val json = JSONObject(rows().single().first)
    assertEquals(listOf("Acme", "Acme Corp", "31.5", "121.25"), listOf("brand", "vender", "lat", "lng").map { json[it] })
  }
}
