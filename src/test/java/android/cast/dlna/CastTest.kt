/*
 * Robolectric tests for casting. A CastAction must survive a Parcel round trip without its value
 * field. The video servlet, hosted in an embedded Jetty server, must serve files under external
 * storage by their absolute path and answer 404 for a missing file or one outside storage.
 */
package android.cast.dlna

import android.cast.dlna.core.http.ContentResourceServlet
import android.cast.dlna.dmr.CastAction
import android.os.Environment
import android.os.Parcel
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.servlet.ServletContextHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CastTest {

  @Test
  fun castActionCrossesAParcelWithoutItsValue() {
    val parcel = Parcel.obtain()
    // The last argument, "42", is the value that the round trip must drop.
    CastAction("play", "http://host/v.mp4", "<DIDL/>", "x", "42").writeToParcel(parcel, 0)
    // Writing left the position at the end, so the parcel is rewound before it is read back.
    parcel.setDataPosition(0)
    val back = CastAction.createFromParcel(parcel)
    assertEquals(listOf("play", "http://host/v.mp4", "<DIDL/>", "x"), listOf(back.name, back.uri, back.metadata, back.extra))
    assertNull(back.value)
  }

  @Test
  fun servletServesAStoredFileByItsPathAnd404sAMissingOneOrOneOutsideStorage() {
    // The file is created under external storage so the servlet can serve it; the second file, in
    // the default temp directory, lies outside storage.
    val file = File.createTempFile("cast", ".mp4", Environment.getExternalStorageDirectory().apply { mkdirs() }).apply { writeText("frames") }
    val outside = File.createTempFile("cast", ".mp4").apply { writeText("private"); deleteOnExit() }
    // Port 0 lets the OS pick a free port, which is read back from server.uri.
    val server = Server(InetSocketAddress("127.0.0.1", 0))
    server.handler = ServletContextHandler().apply { addServlet(ContentResourceServlet.VideoResourceServlet::class.java, "/") }
    server.start()
    try {
      val base = "http://127.0.0.1:${server.uri.port}"
      // The request path is the file's absolute path itself.
      assertEquals("frames", URL(base + file.absolutePath).readText())
      val missing = URL("$base/no/such/file.mp4").openConnection() as HttpURLConnection
      assertEquals(404, missing.responseCode)
      // A real, readable file outside storage still gets 404.
      assertEquals(404, (URL(base + outside.absolutePath).openConnection() as HttpURLConnection).responseCode)
    } finally {
      // Stopping in finally frees the port even when an assertion fails.
      server.stop()
    }
  }
}
