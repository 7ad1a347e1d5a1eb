/*
 * Registers activity tracking, sets up one activity, then exports the built-in plug-in and waits
 * for its callback. Three updates follow on PluginUpdateServer, each published with a CRC32 that
 * is either correct or off by one. After each update it requests version info and waits until the
 * downloaded version stored in shared preferences changes. It then prints the installed file's
 * text and whether that file is read-only.
 */
package examples

import android.app.Activity
import app.dexloader.ActivityTracker
import app.dexloader.PluginLoader
import com.wangmai.appsdkdex.WMDexAdHelper
import com.wangmai.common.utils.SharedPreferencesHelper
import com.wangmai.server.PluginUpdateServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermission
import java.util.zip.CRC32
import testing.settleUntil

/**
 * Plays the ad SDK that loads its code as a plug-in: tracks the app's activities, exports the built-in
 * plug-in, then updates it three times from the stand-in update server on 127.0.0.1.
 */
object PluginLoaderExample {
  /**
   * A getter, so every use reads the current Robolectric application.
   */
  private val context get() = RuntimeEnvironment.getApplication()

  @JvmStatic
  fun main(args: Array<String>) {
    ActivityTracker.registerLifecycleCallbacks(context)
    Robolectric.buildActivity(Activity::class.java).setup()
    println("tracker: ${ActivityTracker.activityStartCount.get()} started activity, SDK told ${WMDexAdHelper.getCurrentActivity()}")
    var exported: Boolean? = null
    // The callback sets exported, and settleUntil is given 3000 as its limit while waiting for
    // exported to become non-null.
    PluginLoader.exportPluginDex(context) { exported = it }
    settleUntil(3000) { exported != null }
    println("export: $exported, local version ${PluginLoader.getLocalVersion(context)}")
    PluginUpdateServer().use { server ->
      update(server, "8]/26]/0", true)
      update(server, "8]/27]/0", false)
      update(server, "8/25/8", true)
    }
  }

  private fun update(server: PluginUpdateServer, version: String, rightChecksum: Boolean) {
    val plugin = "plug-in $version".toByteArray()
    val crc = CRC32().apply { update(plugin) }.value
    // A wrong checksum is the correct CRC32 plus one, so it never matches the plug-in bytes.
    server.hold(version, plugin, if (rightChecksum) crc else crc + 1)
    println("server holds $version with ${if (rightChecksum) "its" else "a wrong"} CRC32")
    // The version before the request is kept so that the wait ends on the first change.
    val before = downloadedVersion()
    PluginLoader.requestVersionInfo(context, "token", "key")
    settleUntil(3000) { downloadedVersion() != before }
    val installed = File(PluginLoader.getPluginCacheDir(context), "xnefw`8/6/25/8")
    // Read-only here means the file exists and its POSIX permissions lack owner write;
    // getPosixFilePermissions needs a POSIX file system.
    val readOnly = installed.exists() && PosixFilePermission.OWNER_WRITE !in Files.getPosixFilePermissions(installed.toPath())
    val state = if (installed.exists()) "\"${installed.readText()}\"${if (readOnly) " (read-only)" else ""}" else "none"
    println("  installed file $installed: $state; downloaded version ${downloadedVersion().ifEmpty { "none" }}")
  }

  /**
   * Reads the downloaded version string from shared preferences. update prints "none" when that
   * string is empty.
   */
  private fun downloadedVersion() = SharedPreferencesHelper.getInstance(context).getPreferencesString("nn`tq`l24")
}
