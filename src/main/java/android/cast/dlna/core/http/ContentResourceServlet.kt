/*
 * Jetty servlet that maps a request path directly onto a device file; the two nested subclasses
 * add nothing and only give the same behaviour separate types.
 */
package android.cast.dlna.core.http

import android.os.Environment
import java.io.File

import org.eclipse.jetty.servlet.DefaultServlet
import org.eclipse.jetty.util.resource.Resource

/** Serves a file by its absolute path, only from inside the device's shared storage. */
open class ContentResourceServlet : DefaultServlet() {

    override fun getResource(pathInContext: String): Resource? = try {
        // The trailing separator stops a sibling folder whose name merely begins with the storage
        // path from passing the prefix check.
        val root = Environment.getExternalStorageDirectory().canonicalPath + File.separator
        // Canonicalising first resolves dot segments and symlinks, so the prefix test sees the
        // real location; missing or outside files give null.
        File(pathInContext).canonicalFile.takeIf { it.exists() && it.path.startsWith(root) }?.let { Resource.newResource(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

  class VideoResourceServlet : ContentResourceServlet()

  class AudioResourceServlet : ContentResourceServlet()
}
