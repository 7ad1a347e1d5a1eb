/*
 * Robolectric tests for AdnHelper. It makes init managers and adapters from class names by
 * reflection, checks whether a network's SDK class can be loaded, and picks slot ids and keys from
 * a request. Its caches are static and keyed by adn id, so each test uses its own ids, 101 to 104,
 * to keep out of the others' way.
 */
package com.lantedex.base

import com.lantedex.base.adapter.AdapterRegistry
import com.lantedex.base.adapter.ProxyAdapter
import com.lantedex.base.bean.AdData
import com.lantedex.common.request.AdRequest
import com.lantedex.constant.AdnConstants
import com.lantedex.network.baidu.BdInitManager
import com.lantedex.network.baidu.BdSplashAdapter
import com.lantedex.network.fancy.FancySplashAdapter
import com.lantedex.network.gromore.GMInitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdnHelperTest {

  private fun request(adnId: Long) = AdRequest().apply { adnInfo.adnId = adnId }

  /**
   * A Baidu manager whose SDK check looks for the given class path instead.
   */
  private fun managerChecking(classPath: String) = object : BdInitManager() {
    override fun getAdnInitClassPath() = classPath
  }

  /** A manager is made by class name once per adn id, its adapters registered; a failed make caches nothing. */
  @Test
  fun initManagerIsMadeRegisteredAndCachedPerAdnId() {
    val req = request(101)
    // A missing class and a class that is not a manager both give null and register no adapters
    // for 101.
    assertNull(AdnHelper.getInitManager(req, "com.lantedex.network.NoSuchInitManager"))
    assertNull(AdnHelper.getInitManager(req, "java.lang.String"))
    assertFalse(AdapterRegistry.adapters.containsKey(101L))

    val manager = AdnHelper.getInitManager(req, BdInitManager::class.java.name)
    assertTrue(manager is BdInitManager)
    // Making the manager registered its adapter classes under 101, with the Baidu splash adapter
    // at index 1.
    assertEquals(BdSplashAdapter::class.java, AdnConstants.INIT_ADAPTERS[101L]!![1])
    // A second call for 101 returns the cached manager even when given another class name.
    assertSame(manager, AdnHelper.getInitManager(req, GMInitManager::class.java.name))
  }

  /** Adapters are made through their no-arg constructor; anything else gives null. */
  @Test
  fun adaptersAreMadeByClassOrNameOrNotAtAll() {
    assertTrue(AdnHelper.createAdapterByName(FancySplashAdapter::class.java.name) is FancySplashAdapter)
    assertNull(AdnHelper.createAdapterByName("java.lang.String"))
    assertNull(AdnHelper.createAdapterByName(""))
    // Taken by class, ProxyAdapter gives null as well.
    assertNull(AdnHelper.createAdapter(ProxyAdapter::class.java))
  }

  /** A network passes when its SDK class loads, or when no class is known; passes are remembered, failures not. */
  @Test
  fun sdkCheckPassesForABundledSdkAndRemembersPasses() {
    val req = request(102)
    // A class path that does not load fails, and 102 is not remembered.
    assertFalse(AdnHelper.verifySdkAccess(req, managerChecking("com.baidu.NoSuchSdk")))
    assertFalse(AdnHelper.verifiedAdnIds.contains(102L))
    // After the real Baidu check passes, 102 is remembered, so the next check passes despite the
    // bad path.
    assertTrue(AdnHelper.verifySdkAccess(req, BdInitManager()))
    assertTrue(AdnHelper.verifySdkAccess(req, managerChecking("com.baidu.NoSuchSdk")))

    // An empty class path counts as no known class, so the check passes and is remembered.
    assertTrue(AdnHelper.verifySdkAccess(request(103), managerChecking("")))
    assertTrue(AdnHelper.verifiedAdnIds.contains(103L))
    // A null manager fails.
    assertFalse(AdnHelper.verifySdkAccess(request(104), null))
  }

  /** Ad types 1 to 5 pick their slot field; an empty field or another type takes the network's default. */
  @Test
  fun slotIdAndKeyFollowTheAdTypeWithDefaults() {
    val req = request(AdnConstants.BAIDU).apply { adnInfo.slotId3 = "reward-slot" }
    // A default is keyed by the adn id and the ad type, joined by an underscore.
    AdnConstants.DEFAULT_SLOT_IDS["${AdnConstants.BAIDU}_1"] = "default-splash"
    fun slotFor(adType: Int) = AdnHelper.getSlotId(AdData().apply { adInfo.adType = adType }, req)
    // slotId3 serves ad type 3, and ad type 1 has an empty field, so it falls back to the default.
    assertEquals("reward-slot", slotFor(3))
    assertEquals("default-splash", slotFor(1))
    // Type 9 has neither a field nor a default, so the result is empty.
    assertEquals("", slotFor(9))

    // Without its own key, the request gets Baidu's default key.
    assertEquals("baidu", AdnHelper.getAdnKey(req))
    req.adnInfo.adnKey = "own-key"
    assertEquals("own-key", AdnHelper.getAdnKey(req))
  }
}
