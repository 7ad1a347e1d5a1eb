/*
 * Exercises AdContainerView under Robolectric. create picks a container subtype from the unit's
 * kind string and leaves the parent as the current container, and playSplashAd reports through
 * ActionReporter either a play action or a visibility error. The reports gather in the shared
 * ActionReporter.reports list, so it is cleared before each test. The splash test idles the main
 * looper before it asserts, while the null-view case is asserted with no idling.
 */
package com.milavex.sdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.milavex.sdk.base.models.MilavexAdUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdContainerViewTest {

  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * The error text expected when a splash cannot be shown; each report is the unit's first
   * constructor argument, a space, then this text or the action name.
   */
  private val error = "action.splash.play.error {error=ad container not visible}"

  /**
   * reports is static and shared, so entries left by an earlier test would break the exact-list
   * assertions below.
   */
  @Before
  fun clearReports() = ActionReporter.reports.clear()

  @Test
  fun createPicksTheContainerForTheUnitKind() {
    val parent = FrameLayout(activity)
    assertTrue(AdContainerView.create(parent, MilavexAdUnit("v", "video")) is VideoContainerView)
    assertTrue(AdContainerView.create(parent, MilavexAdUnit("i", "image")) is ImageContainerView)
    // A kind with no container type gives null rather than a default container.
    assertNull(AdContainerView.create(parent, MilavexAdUnit("n", "native")))
    // After these calls getCurrentContainer returns the parent that was passed to create,
    // including after the call that returned null.
    assertSame(parent, AdContainerView.getCurrentContainer())
  }

  @Test
  fun splashReportsPlayWhenShownAndTheVisibilityErrorWhenHidden() {
    val parent = FrameLayout(activity)
    val splash = View(activity)
    // The splash view's 200 by 100 layout size is what the unit's width and height end up holding
    // once the looper idles.
    parent.addView(splash, 200, 100)
    activity.setContentView(parent)
    val shown = MilavexAdUnit("shown", "video")
    AdContainerView.create(parent, shown)!!.playSplashAd(shown, splash)
    // The play report and the unit size are only checked after pending main-looper work runs.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(200, 100), listOf(shown.width, shown.height))
    // Hiding the parent makes the next play report the visibility error, even though the splash
    // view itself is unchanged.
    parent.visibility = View.GONE
    val hidden = MilavexAdUnit("hidden", "image")
    AdContainerView.create(parent, hidden)!!.playSplashAd(hidden, splash)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("shown action.splash.play", "hidden $error"), ActionReporter.reports)
  }

  @Test
  fun aMissingSplashViewIsReportedAtOnce() {
    val unit = MilavexAdUnit("none", "video")
    // With a null splash view the error is asserted with no looper idle, so it is reported within
    // the call.
    AdContainerView.create(FrameLayout(activity), unit)!!.playSplashAd(unit, null)
    assertEquals(listOf("none $error"), ActionReporter.reports)
  }
}
