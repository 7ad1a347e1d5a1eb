/*
 * Robolectric tests for the custom init managers and the Fancy splash adapter. Listener callbacks
 * are recorded in order as short text, either in events or as init's result. The main looper is
 * idled by hand, so each step only runs when idle moves the clock.
 */
package com.lantedex.network

import android.os.Looper
import android.widget.FrameLayout
import com.lantedex.api.UMTAdConfig
import com.lantedex.api.UMTCustomInitManager
import com.lantedex.api.bean.AdnReadyStatus
import com.lantedex.api.custom.UMTAdnServerConfig
import com.lantedex.base.bean.AdData
import com.lantedex.common.request.AdRequest
import com.lantedex.network.adx.AdxInitManager
import com.lantedex.network.baidu.BdInitManager
import com.lantedex.network.fancy.FancySplashAdapter
import com.lantedex.network.gromore.GMInitManager
import com.lantedex.splash.api.UMTCustomSplashAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UmtNetworksTest {

  private val context = RuntimeEnvironment.getApplication()
  private val events = mutableListOf<String>()

  /**
   * Runs the main looper's tasks that fall due within the given time; 0 runs only those already
   * due.
   */
  private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  /**
   * Returns which init callback fired once the looper has idled, or "none" if neither did.
   */
  private fun init(manager: UMTCustomInitManager, appId: String): String {
    var result = "none"
    manager.init(context, AdRequest().apply { adnInfo.adnAppId = appId }, object : UMTCustomInitManager.InitListener {
      override fun onInitSuccess() { result = "success" }
      override fun onInitFail(code: String, msg: String) { result = "fail $code" }
    })
    idle()
    return result
  }

  /**
   * Gives the adapter empty ad data, records every splash callback in events, and starts a load
   * with the given slot and bidding type.
   */
  private fun splash(slotId: String, biddingType: Int): FancySplashAdapter = FancySplashAdapter().apply {
    ad = AdData()
    adnConfig = AdRequest()
    setSplashListener(object : UMTCustomSplashAdapter.SplashListener {
      override fun onAdDataLoadSucc(price: Int) { events += "data $price" }
      override fun onLoadFail(code: String, msg: String) { events += "load fail $code" }
      override fun onAdCacheSucc(price: Int) { events += "cache $price" }
      override fun onAdCacheFail(code: String, msg: String) { events += "cache fail $code" }
      override fun onAdShow() { events += "show" }
      override fun onAdShowError(code: String, msg: String) { events += "show error $code" }
      override fun onAdClick() { events += "click" }
      override fun onAdDismiss(dismissType: Int) { events += "dismiss $dismissType" }
    })
    load(context, UMTAdConfig(0, 0), UMTAdnServerConfig(AdRequest().apply { config.adnSlotId = slotId; config.biddingType = biddingType }))
  }

  /** Each init manager hands its network's init result to the base callbacks. */
  @Test
  fun initManagersReportTheNetworksInitResult() {
    assertEquals("success", init(AdxInitManager(), "adx"))
    assertEquals("success", init(BdInitManager(), "bd"))
    // An empty app id fails with 40001 for the Baidu manager and 4001 for GMInitManager.
    assertEquals("fail 40001", init(BdInitManager(), ""))
    assertEquals("fail 4001", init(GMInitManager(), ""))
    assertEquals("success", init(GMInitManager(), "gm"))
  }

  /** Load, render into the cache with the bid price, show, click, and dismiss on time over. */
  @Test
  fun fancySplashRunsFromLoadToTimeOver() {
    val adapter = splash("slot-1", biddingType = 1)
    // The adapter is not ready until the looper runs the load.
    assertEquals(AdnReadyStatus.ADN_NOT_READY, adapter.isReady)
    idle()
    assertEquals(AdnReadyStatus.ADN_READY, adapter.isReady)
    val container = FrameLayout(context)
    // show adds the ad view as the container's first child.
    adapter.show(container)
    container.getChildAt(0).performClick()
    // Five seconds outlasts the display, so the ad is dismissed with type 1.
    idle(5000)
    // Bidding type 1 reports a price of 1500 both on data load and on cache.
    assertEquals(listOf("data 1500", "cache 1500", "show", "click", "dismiss 1"), events)
    // Dismissal removes the ad view from the container.
    assertEquals(0, container.childCount)
  }

  /** No price outside bidding type 1; a render error after show is a show error; skip dismisses; a bad slot fails the load. */
  @Test
  fun fancySplashReportsErrorsAndSkips() {
    // Bidding type 0 reports a price of 0.
    val adapter = splash("slot-2", biddingType = 0)
    idle()
    val container = FrameLayout(context)
    adapter.show(container)
    // A second show into the same container gives show error 40102. Clicking the second child of
    // the ad view then skips, which dismisses with type 2.
    adapter.show(container)
    (container.getChildAt(0) as FrameLayout).getChildAt(1).performClick()
    // An empty slot fails the load with 40101 once the looper idles.
    splash("", biddingType = 0)
    idle()
    assertEquals(listOf("data 0", "cache 0", "show", "show error 40102", "dismiss 2", "load fail 40101"), events)
  }
}
