package android.cast.dlna.core.http

import java.io.File

import org.eclipse.jetty.servlet.DefaultServlet
import org.eclipse.jetty.util.resource.Resource

open class ContentResourceServlet : DefaultServlet() {

    override fun getResource(pathInContext: String): Resource? = try {
        File(pathInContext).takeIf { it.exists() }?.let { Resource.newResource(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

  class VideoResourceServlet : ContentResourceServlet()

  class AudioResourceServlet : ContentResourceServlet()
}
