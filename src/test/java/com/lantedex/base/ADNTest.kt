/*
 * Robolectric tests for ADN. They cover its pre-success check of the bid price against the floor
 * and of readiness, the fetch time left in the request window, how SDK extras are trimmed, the
 * ecpm exported for each bidding type, and material reporting. ReportSender.sent collects the
 * reports each step sends and is cleared before every test, and AdnSettings.config is reset after
 * each one.
 */
package com.lantedex.base

import android.os.SystemClock
import com.lantedex.api.bean.AdnReadyStatus
import com.lantedex.api.bean.ReportMaterialInfo
import com.lantedex.base.bean.AdData
import com.lantedex.base.bean.AdnSettings
import com.lantedex.base.nano.AdnProto
import com.lantedex.common.request.AdRequest
import com.lantedex.constant.ErrorConstant
import com.lantedex.utils.report.ReportSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ADNTest {

  /**
   * Builds an ADN from the bidding type, the current price and the floor, which are the inputs the
   * price check reads.
   */
  private fun adn(biddingType: Int, price: Long = 0, minPrice: Long = 0) = ADN().apply {
    ad = AdData().apply { detail.settings.minPrice = minPrice }
    adnConfig = AdRequest().apply { config.biddingType = biddingType }
    adBean.currentPrice = price
  }

  /**
   * The code of each sent report, or null where a report has none.
   */
  private val sentCodes get() = ReportSender.sent.map { it["code"] }

  @Before
  fun clearReports() = ReportSender.sent.clear()

  @After
  fun clearSettings() {
    AdnSettings.config = null
  }

  /** A bid under the floor fails before readiness is looked at; a good bid is reported, then readiness decides. */
  @Test
  fun priceCheckComesBeforeReadinessAndIsReported() {
    // A price of 900 under a floor of 1000 fails, and only the price error is reported even though
    // the ADN is also not ready.
    val low = adn(1, price = 900, minPrice = 1000).checkAdnSuccStatus(AdnReadyStatus.ADN_NOT_READY)
    assertEquals(ErrorConstant.ADN_BIDDING_PRICE_INVALID.codeString, low!!.code)
    assertEquals(listOf(low.code), sentCodes)

    ReportSender.sent.clear()
    // A price of 1000 equals the floor and passes. A report with no code is sent, followed by the
    // not-ready one.
    val notReady = adn(1, price = 1000, minPrice = 1000).checkAdnSuccStatus(AdnReadyStatus.ADN_NOT_READY)
    assertEquals(ErrorConstant.ADN_NOT_READY_INVALID.codeString, notReady!!.code)
    assertEquals(listOf(null, notReady.code), sentCodes)

    ReportSender.sent.clear()
    assertNull(adn(1, price = 1000, minPrice = 1000).checkAdnSuccStatus(AdnReadyStatus.ADN_READY))
    // Bidding type 2 skips the floor, so a price of 1 against 1000 passes and sends nothing.
    assertNull(adn(2, price = 1, minPrice = 1000).checkAdnSuccStatus(AdnReadyStatus.ADN_READY))
    assertEquals(listOf(null), sentCodes)
  }

  /** The fetch time is what is left of the window less 10 ms, or 3000 ms when that is under 2000. */
  @Test
  fun fetchTimeIsTheRestOfTheWindowOrThreeSeconds() {
    val adn = adn(0).apply { ad.fetchWindow = 5000 }
    adn.ad.requestInfo.requestElapsedTime = SystemClock.elapsedRealtime() - 1500
    // 5000 − 1500 − 10 = 3490.
    assertEquals(3490, adn.fetchTime)
    adn.ad.requestInfo.requestElapsedTime = SystemClock.elapsedRealtime() - 4000
    // 5000 − 4000 − 10 = 990, which is under 2000, so the result is 3000.
    assertEquals(3000, adn.fetchTime)
  }

  /** Of the ADX entry only the platform fields stay; a malformed entry leaves the extras; other maps are kept whole. */
  @Test
  fun extraDataKeepsOnlyThePlatformFieldsOfTheAdxEntry() {
    val adn = adn(0)
    // price is dropped from the ADX entry.
    adn.setAdnExtraData(mapOf("lantedex_adx" to hashMapOf("platform_name" to "p", "platform_slot_id" to "s", "price" to 3)))
    val platform = mapOf("platform_name" to "p", "platform_slot_id" to "s")
    assertEquals(platform, adn.adBean.extras)
    // A non-map entry leaves the previous extras in place.
    adn.setAdnExtraData(mapOf("lantedex_adx" to "not a map"))
    assertEquals(platform, adn.adBean.extras)
    // Without the ADX key, the whole map replaces the old extras.
    adn.setAdnExtraData(mapOf("k" to 1))
    assertEquals(mapOf("k" to 1), adn.adBean.extras)
  }

  /** Bidding type 1 exports the given ecpm and writes it into the request; type 2 exports the configured price. */
  @Test
  fun exportedEcpmFollowsTheBiddingType() {
    val bidding = adn(1)
    bidding.setExportAdBeanEcpm(1234)
    assertEquals(1234, bidding.adBean.ecpm)
    // Type 1 also writes the ecpm into the request's extra as text.
    assertEquals("1234", bidding.adnConfig.extra.ecpm)

    // Type 2 ignores the argument 1234 and uses the adnPrice of 800.
    val fixed = adn(2).apply { adnConfig.config.adnPrice = 800 }
    fixed.setExportAdBeanEcpm(1234)
    assertEquals(800, fixed.adBean.ecpm)
  }

  /** Material ids come from the URLs (an empty URL drops the list); they are queried only when the settings switch it on. */
  @Test
  fun materialsGetIdsAndAreQueriedOnlyWhenSwitchedOn() {
    val adn = adn(0)
    val first = listOf(ReportMaterialInfo("http://cdn/a.png"))
    adn.reportMaterial(first)
    assertEquals(32, first[0].materialId.length)
    // The empty URL drops this whole list, so the first list stays.
    adn.reportMaterial(listOf(ReportMaterialInfo("http://cdn/b.png"), ReportMaterialInfo("")))
    assertSame(first, adn.materialInfos)

    // Neither the missing settings nor settings with the switch still off send anything.
    adn.checkMaterial()
    AdnSettings.config = AdnProto.Settings().apply { materialMinCount = 1; materialMinSize = 1 }
    adn.checkMaterial()
    assertTrue(ReportSender.sent.isEmpty())
    // Once the switch is on, one report carries the first material's id.
    AdnSettings.config.materialSwitch = 1
    adn.checkMaterial()
    assertEquals(listOf(first[0].materialId), ReportSender.sent.single()["material_ids"])
  }
}
