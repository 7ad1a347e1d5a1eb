/*
 * Runs inside an Android host under Robolectric, where the main looper only advances when idle is
 * called. For each of four networks, main builds an AdRequest, gets the init manager through
 * AdnHelper from the adn id and class name, and prints its versions, the bundled-SDK check and
 * that adn id's adapter table. It then inits the manager and idles, so that callbacks posted to
 * the main looper print before the next network begins. The splash part fills a request and an
 * AdData, derives the slot id from both, creates the adapter by class name and wires in ad, config
 * and listener before load. The cache-success callback chains the readiness check and the call to
 * show.
 */
package examples

import android.os.Looper
import android.widget.FrameLayout
import com.lantedex.api.UMTAdConfig
import com.lantedex.api.UMTCustomInitManager
import com.lantedex.api.custom.UMTAdnServerConfig
import com.lantedex.base.AdnHelper
import com.lantedex.base.bean.AdData
import com.lantedex.common.request.AdRequest
import com.lantedex.constant.AdnConstants
import com.lantedex.splash.api.UMTCustomSplashAdapter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Plays the UMT mediation core: asks AdnHelper for each network's init manager by adn id, checks its
 * SDK and inits it (a Baidu account without an app id fails), then creates the PTG ("Fancy") splash
 * adapter by name, loads, checks and shows it, taps it and lets it run to its time-over dismiss.
 */
object UmtExample {
  /**
   * A getter, so each use returns the application Robolectric has set up at that moment.
   */
  private val context get() = RuntimeEnvironment.getApplication()
  /**
   * Advances the main looper's clock by millis and runs whatever falls due; with 0 it runs only
   * what is already due.
   */
  private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  /**
   * Every network gets the same adnAppName, and a request id built from its adn id, for example
   * "req-12" for the last entry.
   */
  private fun request(adnId: Long, name: String, appId: String) = AdRequest().apply {
    adnInfo.adnId = adnId; adnInfo.adnName = name; adnInfo.adnAppId = appId; adnInfo.adnAppName = "video"
    timing.umtRequestId = "req-$adnId"
  }

  @JvmStatic
  fun main(args: Array<String>) {
    // Each triple holds the request, the init manager's class name and a label used only in the
    // output; the last one reuses the Baidu class with an empty app id.
    val networks = listOf(
      Triple(request(AdnConstants.ADX, "adx", "adx-app"), "com.lantedex.network.adx.AdxInitManager", "ADX"),
      Triple(request(AdnConstants.BAIDU, "baidu", "bd-app"), "com.lantedex.network.baidu.BdInitManager", "Baidu"),
      Triple(request(AdnConstants.GROMORE, "gromore", "gm-app"), "com.lantedex.network.gromore.GMInitManager", "GroMore"),
      Triple(request(12, "baidu-2", ""), "com.lantedex.network.baidu.BdInitManager", "Baidu, no app id"))
    for ((req, className, label) in networks) {
      val manager = AdnHelper.getInitManager(req, className)
      println("[$label] adn ${req.adnInfo.adnId}: ${manager.javaClass.simpleName} sdk ${manager.adnSDKVersion} adapter ${manager.adapterVersion}" +
        " sdk bundled ${AdnHelper.verifySdkAccess(req, manager)}")
      // The !! requires INIT_ADAPTERS to hold an entry for every adn id listed here, or a
      // NullPointerException ends the run.
      println("[$label] adapters ${AdnConstants.INIT_ADAPTERS[req.adnInfo.adnId]!!.mapValues { it.value.simpleName }}")
      manager.init(context, req, object : UMTCustomInitManager.InitListener {
        override fun onInitSuccess() = println("[$label] init success")
        override fun onInitFail(code: String, msg: String) = println("[$label] init fail $code $msg")
      })
      // Runs the init callbacks now, so each one prints under its own network's label.
      idle()
    }

    // The request and the ad are both filled in before getSlotId reads them.
    val req = request(AdnConstants.FANCY, "fancy", "ptg-app").apply { adnInfo.slotId1 = "ptg-splash-1"; config.biddingType = 1 }
    val ad = AdData().apply { adInfo.adType = 1; detail.settings.minPrice = 1000 }
    req.config.adnSlotId = AdnHelper.getSlotId(ad, req)
    // The cast throws ClassCastException if the named class is not a UMTCustomSplashAdapter.
    val adapter = AdnHelper.createAdapterByName("com.lantedex.network.fancy.FancySplashAdapter") as UMTCustomSplashAdapter
    adapter.ad = ad
    adapter.adnConfig = req
    val container = FrameLayout(context)
    // Set before load, so every callback that load triggers reaches this listener.
    adapter.setSplashListener(object : UMTCustomSplashAdapter.SplashListener {
      override fun onAdDataLoadSucc(price: Int) = println("[Fancy] data loaded, price $price")
      override fun onLoadFail(code: String, msg: String) = println("[Fancy] load fail $code $msg")
      // show is reached only from here, after caching succeeds and checkAdnSuccStatus returns
      // null.
      override fun onAdCacheSucc(price: Int) {
        println("[Fancy] cached, price $price, materials ${adapter.materialInfos.map { it.materialId }}")
        val error = adapter.checkAdnSuccStatus(adapter.isReady())
        println("[Fancy] ready check: ${error ?: "passed"}")
        if (error == null) adapter.show(container)
      }
      override fun onAdCacheFail(code: String, msg: String) = println("[Fancy] cache fail $code $msg")
      override fun onAdShow() = println("[Fancy] shown: ${container.childCount} view in the container")
      override fun onAdShowError(code: String, msg: String) = println("[Fancy] show error $code $msg")
      override fun onAdClick() = println("[Fancy] clicked")
      override fun onAdDismiss(dismissType: Int) = println("[Fancy] dismissed, type $dismissType, ${container.childCount} view left")
    })
    println("[Fancy] load slot ${req.config.adnSlotId}")
    adapter.load(context, UMTAdConfig(360, 640), UMTAdnServerConfig(req))
    idle()
    // The ?. skips the tap when show never added a view to the container.
    container.getChildAt(0)?.performClick()
    // Five simulated seconds let the splash's own countdown end in the dismiss callback.
    idle(5000)
    adapter.destroy()
    println("[Fancy] destroyed, ready ${adapter.isReady()}")
  }
}
