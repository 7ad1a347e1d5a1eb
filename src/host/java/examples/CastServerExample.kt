/*
 * Starts an embedded Jetty server on the loopback interface with
 * ContentResourceServlet.VideoResourceServlet mapped at the root. It then fetches a file through
 * the server by its absolute path and prints the body. The server is stopped in finally, so it
 * stops even when the fetch throws. The file comes from the file system property, or else from a
 * fresh temporary file with one line of text in external storage.
 */
package examples

import android.cast.dlna.core.http.ContentResourceServlet
import android.os.Environment
import app.dlna.LocalServerUrl
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.servlet.ServletContextHandler
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

/** Plays the DLNA host: serves a file from shared storage through ContentResourceServlet on 127.0.0.1 at LocalServerUrl's port. */
object CastServerExample {
  @JvmStatic
  fun main(args: Array<String>) {
    val file = File(System.getProperty("file") ?: File.createTempFile("cast", ".txt", Environment.getExternalStorageDirectory().apply { mkdirs() }).apply { writeText("hello from the cast server") }.path)
    // The port is the last colon-separated part of the built URL once trailing slashes are
    // trimmed; for example, a URL ending in ":8192/" gives 8192. A URL with no numeric port makes
    // toInt throw NumberFormatException.
    val port = LocalServerUrl.buildUrl(RuntimeEnvironment.getApplication()).trimEnd('/').substringAfterLast(':').toInt()
    val server = Server()
    server.addConnector(ServerConnector(server).apply { host = "127.0.0.1"; this.port = port })
    server.handler = ServletContextHandler().apply { addServlet(ContentResourceServlet.VideoResourceServlet::class.java, "/") }
    server.start()
    try {
      // The absolute path already begins with a slash, so it forms the request path directly after
      // the port.
      val url = "http://127.0.0.1:$port${file.absolutePath}"
      println("GET $url")
      println(URL(url).readText())
    } finally {
      server.stop()
    }
  }
}
