/*
 * Tests ImageDownloader against a loopback HttpServer on a free port. The server serves one 3 by 2
 * PNG for every path except /missing.png, which gets a 404, and counts requests per path.
 * Downloads run in the background while await idles the main looper, where results arrive. The
 * tests cover single callbacks, ImageViews, list callbacks, the cache, and the status codes passed
 * to the error callback.
 */
package imagecrash

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.widget.ImageView
import com.sun.net.httpserver.HttpServer
import download.ImageDownloader
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Images from a local HTTP server to a callback, an ImageView and a list callback. */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    /**
     * A 3 by 2 PNG, so the decoded size shows the image came from this server.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * Requests per path, to show that a cached URL is not fetched again.
     */
    private val hits = ConcurrentHashMap<String, AtomicInteger>()
    /**
     * Port 0 makes the system pick a free port; url() reads it back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
            val found = path != "/missing.png"
            // A length of -1 sends the 404 with no body; a 200 declares the exact PNG size.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            exchange.responseBody.use { if (found) it.write(png) }
        }
        start()
    }

    private fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name"

    /** Runs the main looper until [value] gives something. */
    private fun <T> await(value: () -> T?): T {
        // 500 rounds with a 10 ms sleep each: about five seconds before failing.
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail("nothing reached the main thread")
        // Never reached, since fail throws; it lets the function compile with return type T.
        throw AssertionError()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun bitmapsReachCallbackImageViewAndListWithCachedUrlsNotFetchedAgain() {
        val downloader = ImageDownloader()
        var single: Bitmap? = null
        downloader.load(url("a.png")) { single = it }
        assertEquals(listOf(3, 2), await { single }.let { listOf(it.width, it.height) })

        val view = ImageView(RuntimeEnvironment.getApplication())
        downloader.load(url("b.png"), view)
        assertEquals(3, await { view.drawable as BitmapDrawable? }.bitmap.width)

        var list: List<Bitmap>? = null
        // a.png was loaded already; one hit per path proves it came from the cache.
        downloader.load(listOf(url("a.png"), url("c.png"), url("d.png"))) { list = it }
        assertEquals(listOf(3, 3, 3), await { list }.map { it.width })
        assertEquals(listOf(1, 1, 1), listOf("/a.png", "/c.png", "/d.png").map { hits.getValue(it).get() })
        list = null
        // An empty list still gets an answer: an empty list.
        downloader.load(emptyList()) { list = it }
        assertEquals(emptyList<Bitmap>(), await { list })
    }

    @Test
    fun httpErrorOrNoAnswerReachesTheErrorCallback() {
        var error: Int? = null
        // onError receives the HTTP status of a failed request.
        val downloader = ImageDownloader(onError = { error = it })
        downloader.load(url("missing.png")) { fail("no bitmap for a 404") }
        assertEquals(404, await { error })
        // no server at all: no HTTP status, -1
        error = null
        // Opening and closing a socket leaves a port where nothing is expected to listen.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Both the ImageView path and the callback path report -1 when no connection is made.
        downloader.load("http://127.0.0.1:$closedPort/a.png", ImageView(RuntimeEnvironment.getApplication()))
        assertEquals(-1, await { error })
        error = null
        downloader.load("http://127.0.0.1:$closedPort/a.png") { fail("no bitmap without a server") }
        assertEquals(-1, await { error })
    }
}
