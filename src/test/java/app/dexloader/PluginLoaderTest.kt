/*
 * Robolectric tests for a plug-in loader and the activity tracker. The loader copies a built-in
 * plug-in from the assets into a cache directory, compares version strings, asks an update server
 * for newer versions, checks a download's CRC32, and installs it read-only. A PluginUpdateServer
 * stands in for the update endpoint and is closed after each test. The file names and the
 * preference key are used exactly as the loader writes them.
 */
package app.dexloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import com.wangmai.appsdkdex.WMDexAdHelper
import com.wangmai.common.utils.ConstantInfo
import com.wangmai.common.utils.SharedPreferencesHelper
import com.wangmai.okhttp.model.Response
import com.wangmai.server.PluginUpdateServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermission.OWNER_WRITE
import java.util.zip.CRC32
import testing.settleUntil

@RunWith(RobolectricTestRunner::class)
class PluginLoaderTest {

  /**
   * A getter, so each use reads the current test's application.
   */
  private val context: Context get() = RuntimeEnvironment.getApplication()
  private val cacheDir get() = PluginLoader.getPluginCacheDir(context)
  /**
   * The file a verified download is installed as.
   */
  private val installed get() = File(cacheDir, "xnefw`8/6/25/8")
  /**
   * The version recorded once a download is installed; it stays empty until then.
   */
  private val downloadedVersion get() = SharedPreferencesHelper.getInstance(context).getPreferencesString("nn`tq`l24")
  private var server: PluginUpdateServer? = null

  @After
  fun stop() {
    // Tests that start no server leave this null, and the call is skipped.
    server?.close()
  }

  /**
   * Runs the asynchronous export and waits up to 3000 ms for its callback; null means the callback
   * never came.
   */
  private fun export(on: Context = context): Boolean? {
    var result: Boolean? = null
    PluginLoader.exportPluginDex(on) { result = it }
    settleUntil(3000) { result != null }
    return result
  }

  /**
   * The CRC32 of the bytes, which the loader compares against the expected value for a download.
   */
  private fun crc(bytes: ByteArray) = CRC32().apply { update(bytes) }.value

  @Test
  fun versionsCompareNumericallyPartByPart() {
    // Each call returns the greater version. Parts compare as numbers, so 10 beats 9 where text
    // order would not, and a version that extends another wins even when the extra part is 0.
    assertEquals("1]/10", PluginLoader.compareVersions("1]/9", "1]/10"))
    assertEquals("1]/2]/1", PluginLoader.compareVersions("1]/2", "1]/2]/1"))
    assertEquals("1]/2]/0", PluginLoader.compareVersions("1]/2]/0", "1]/2"))
    assertEquals("8/25/8", PluginLoader.compareVersions("8/25/8", "9"))
    // isNewerVersion is strict, so an equal version is not newer.
    assertTrue(PluginLoader.isNewerVersion(context, "2]/0", "1]/9"))
    assertFalse(PluginLoader.isNewerVersion(context, "1]/9", "2]/0"))
    assertFalse(PluginLoader.isNewerVersion(context, "1]/9", "1]/9"))
  }

  @Test
  fun exportCopiesTheBuiltInPluginOnceAndRecordsItsVersion() {
    // No version is recorded before the first export.
    assertEquals("", PluginLoader.getLocalVersion(context))
    assertEquals(true, export())
    val exported = File(cacheDir, "xnefwdbm`8/6/25/8")
    // The copy holds the built-in asset's contents.
    assertEquals("built-in plug-in placeholder\n", exported.readText())
    assertEquals("8/25/8", PluginLoader.getLocalVersion(context))
    // Once a version is recorded, a second export still succeeds but does not copy again, so the
    // deleted file stays gone.
    exported.delete()
    assertEquals(true, export())
    assertFalse(exported.exists())
  }

  @Test
  fun exportAnswersFalseWhenItFails() {
    // Assets that throw make the export answer false through its callback instead of throwing to
    // the caller.
    val broken = object : ContextWrapper(context) {
      override fun getAssets(): AssetManager = throw IllegalStateException("no assets")
    }
    assertEquals(false, export(broken))
  }

  @Test
  fun updateInstallsANewerPluginReadOnly() {
    assertEquals(true, export())
    // The server offers version "8]/26]/0" with new bytes, and requestVersionInfo starts the
    // check.
    server = PluginUpdateServer().apply { hold("8]/26]/0", "new plug-in".toByteArray()) }
    PluginLoader.requestVersionInfo(context, "token", "key")
    // Waits up to 5000 ms for the installed version to be recorded.
    settleUntil(5000) { downloadedVersion.isNotEmpty() }
    assertEquals("8]/26]/0", downloadedVersion)
    assertEquals("new plug-in", installed.readText())
    // The install clears the owner's write bit.
    assertFalse(OWNER_WRITE in Files.getPosixFilePermissions(installed.toPath()))
  }

  @Test
  fun aPluginWhoseCrcDoesNotMatchIsRefused() {
    val download = File(cacheDir, "download").apply { writeText("damaged") }
    // With the right CRC the check passes, so the refusal below comes only from the mismatch.
    assertTrue(PluginLoader.verifyCrc(context, download.path, crc(download.readBytes())))
    // The expected CRC is off by one.
    PluginLoader.installDownloadedPlugin(context, Response.success(download), "9", cacheDir, crc(download.readBytes()) + 1)
    // A refused download is deleted, nothing is installed, and no version is recorded.
    assertFalse(download.exists())
    assertFalse(installed.exists())
    assertEquals("", downloadedVersion)
  }

  @Test
  fun anOlderVersionOrAFailedAnswerDownloadsNothing() {
    val plugin = "old plug-in".toByteArray()
    server = PluginUpdateServer().apply { hold("1]/2", plugin) }
    val url = ConstantInfo.getRealNameUrl() + "plugin"
    // The first answer offers 1]/2 against a local 1]/3, so it is older; the second offers a newer
    // 1]/4 but has status 1 instead of 0. The JSON keys are used as the loader reads them.
    PluginLoader.handleVersionResponse(context, Response.success("""{"sfu":0,"wfstjpo":"1]/2","epxompbeVsm":"$url","difdlTvn":${crc(plugin)}}"""), "1]/3")
    PluginLoader.handleVersionResponse(context, Response.success("""{"sfu":1,"wfstjpo":"1]/4","epxompbeVsm":"$url","difdlTvn":${crc(plugin)}}"""), "1]/3")
    // settleUntil returning false after 1500 ms shows that neither an install nor a recorded
    // version happened.
    assertFalse(settleUntil(1500) { installed.exists() || downloadedVersion != "" })
  }

  @Test
  fun trackerCountsStartedActivitiesAndHandsOnTheResumedOne() {
    // Resets the static tracker state that earlier tests may have set.
    ActivityTracker.lifecycleRegistered = false
    ActivityTracker.activityStartCount.set(0)
    // Registering through a plain ContextWrapper leaves the flag false; only the application
    // context registers.
    ActivityTracker.registerLifecycleCallbacks(ContextWrapper(context))
    assertFalse(ActivityTracker.lifecycleRegistered)
    ActivityTracker.registerLifecycleCallbacks(context)
    // setup runs create, start and resume, so one activity is counted as started.
    val controller = Robolectric.buildActivity(Activity::class.java).setup()
    assertEquals(1, ActivityTracker.activityStartCount.get())
    // The resumed activity becomes the helper's current activity.
    assertSame(controller.get(), WMDexAdHelper.getCurrentActivity())
    // Stopping the activity brings the count back to 0.
    controller.pause().stop()
    assertEquals(0, ActivityTracker.activityStartCount.get())
  }
}
