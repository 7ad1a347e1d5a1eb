/*
 * Initialises the SDK with an app id, fills DeviceInfo and a DeviceContext, and prints the app,
 * device and user parts of a bid request built from them. It then inserts one device analytics
 * row, reads every row of the point table back, and decrypts each item with Cipher. Last, it plays
 * a splash into a visible parent and into a gone parent, printing each container's class and the
 * unit's size, followed by everything ActionReporter collected.
 */
package examples

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.milavex.sdk.ActionReporter
import com.milavex.sdk.AdContainerView
import com.milavex.sdk.Cipher
import com.milavex.sdk.DbHelper
import com.milavex.sdk.DeviceContext
import com.milavex.sdk.DeviceInfo
import com.milavex.sdk.MilaVexSdk
import com.milavex.sdk.RtbRequestFactory
import com.milavex.sdk.base.models.MilavexAdUnit
import com.milavex.sdk.share.common.mta.PointEntityDevice
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the milavex SDK's core: builds a bid request for a described device, writes a device
 * analytics row and reads it back decrypted, then plays a splash into a shown and a hidden container.
 */
object MilavexExample {
  @JvmStatic
  fun main(args: Array<String>) {
    MilaVexSdk.getInstance().init(RuntimeEnvironment.getApplication(), "demo-app-7")
    // Some fields are static on DeviceInfo and others live on its getInstance object; all of them
    // are set before any builder runs.
    DeviceInfo.osVersion = "14"
    DeviceInfo.manufacturer = "Acme Mobile"
    DeviceInfo.brand = "Acme"
    DeviceInfo.model = "Acme X2"
    DeviceInfo.ip = "10.0.2.15"
    DeviceInfo.macAddress = "02:00:00:00:00:01"
    DeviceInfo.getInstance().apply {
      appName = "Demo"
      appVersion = "3.2.1"
      packageName = "com.example.demo"
      carrier = "46001"
      connectionType = 2
      ssid = "home-wifi"
      displayMetrics.widthPixels = 1080
      displayMetrics.heightPixels = 2400
      displayMetrics.density = 2.75f
      ppi = 440
      batteryLevel = 0.8f
    }
    // The context carries the device ids and a GPS location, and it feeds both the device builder
    // and the analytics row.
    val context = DeviceContext().apply {
      did = "860000000000001"
      oaid = "8f1e-oaid"
      dpid = "a1b2c3d4e5f60718"
      location = Location("gps").apply { latitude = 31.2304; longitude = 121.4737 }
    }

    println("== bid request")
    println(RtbRequestFactory.buildAppBuilder().build())
    println(RtbRequestFactory.buildDeviceBuilder(context).build())
    println(RtbRequestFactory.buildUserBuilder().build())

    println("== device analytics row")
    // The anonymous row supplies the shared context, does not block this action type, and takes
    // its app id from the SDK instance.
    val row = object : PointEntityDevice() {
      override fun getDeviceContext() = context
      override fun isAcTypeBlock() = false
      override fun appId(): String = MilaVexSdk.getInstance().appId
    }
    row.setCategory("device")
    row.setAc_type("start")
    row.setOptions(hashMapOf("scene" to "splash"))
    row.insertPointDB_CurThread()
    DbHelper.getHelper().readableDatabase.rawQuery("SELECT item, encryption FROM point", null).use {
      while (it.moveToNext()) {
        // Only the first 40 characters of the stored item are printed. The full value is decrypted
        // with the key string below and pretty-printed with an indent of 2.
        println("stored (encryption=${it.getInt(1)}): ${it.getString(0).take(40)}...")
        println(JSONObject(Cipher.decrypt(it.getString(0), "gt_android_point")).toString(2))
      }
    }

    println("== splash")
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // Pairs a video unit with a visible parent and an image unit with a GONE parent. The printed
    // container class and unit size show what create and playSplashAd made of each.
    for ((kind, shown) in listOf("video" to true, "image" to false)) {
      val parent = FrameLayout(activity)
      val splash = View(activity)
      parent.addView(splash, 720, 1280)
      parent.visibility = if (shown) View.VISIBLE else View.GONE
      activity.setContentView(parent)
      val unit = MilavexAdUnit(if (shown) "splash-shown" else "splash-hidden", kind)
      val container = AdContainerView.create(parent, unit)
      parent.addView(container)
      container.playSplashAd(unit, splash)
      // Runs every due main-looper task so that the splash work is finished before the unit size
      // is read.
      shadowOf(Looper.getMainLooper()).idle()
      println("${container.javaClass.simpleName} in a ${if (shown) "shown" else "hidden"} container: ad size ${unit.width}x${unit.height}")
    }
    ActionReporter.reports.forEach { println("reported: $it") }
  }
}
