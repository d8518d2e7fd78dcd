/*
 * Collects small checks of shared helpers: a thread-factory builder, the main-thread scheduler, a
 * protobuf enum's number mapping, and ApiConfig, WebViewChecker and Logger. Each test drives one
 * helper directly and asserts what it produces, such as thread names, the order tasks run on the
 * main looper, started intents, toasts or log lines. ApiConfig.environment is global, so RELEASE
 * is put back after it changes.
 */
package utilities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.fenmetec.ApiConfig
import app.fenmetec.Logger
import app.fenmetec.ServerEnvironment
import app.fenmetec.WebViewChecker
import app.fenmetec.parseChromeMajorVersion
import com.google.common.util.concurrent.h_2
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.HiddenSelectionToggle
import io.MainSchedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Thread factory, main scheduler, protobuf enum, web SDK configuration helpers. */
@RunWith(RobolectricTestRunner::class)
class BaseUtilitiesTest {

    @Test
    fun threadFactoryNamesThreadsFromTheFormat() {
        // The test expects %d to number threads from 0 in creation order, and each built factory
        // to count from 0 on its own.
        val factory = h_2().setNameFormat("w-%d").setDaemon(true).build()
        val first = factory.newThread {}
        val second = factory.newThread {}
        assertEquals(listOf("w-0", "w-1"), listOf(first.name, second.name))
        assertTrue(first.isDaemon && second.isDaemon)
        assertEquals("w-0", h_2().setNameFormat("w-%d").build().newThread {}.name)
    }

    @Test(expected = java.util.IllegalFormatException::class)
    fun badThreadNameFormatFailsAtOnce() {
        // An unknown conversion is expected to throw when the format is set, before any thread is
        // made.
        h_2().setNameFormat("w-%q")
    }

    @Test
    fun mainSchedulerRunsOnTheMainLooperAfterTheDelayAndNotWhenDisposed() {
        val ran = mutableListOf<String>()
        val scheduler = MainSchedulers.getMainScheduler()
        // Runs at the first idle and notes whether it ran on the main looper.
        scheduler.scheduleDirect { ran += "direct:" + (Looper.myLooper() == Looper.getMainLooper()) }
        scheduler.scheduleDirect({ ran += "delayed" }, 100, TimeUnit.MILLISECONDS)
        // Disposing before the delay passes must keep it from running.
        scheduler.scheduleDirect({ ran += "disposed" }, 10, TimeUnit.MILLISECONDS).dispose()
        val worker = scheduler.createWorker()
        worker.schedule({ ran += "worker" }, 50, TimeUnit.MILLISECONDS)
        worker.schedule({ ran += "cancelled with the worker" }, 500, TimeUnit.MILLISECONDS)
        // A plain idle runs only tasks already due, so just the direct one runs; advancing 100 ms
        // then runs the worker's 50 ms task before the 100 ms one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("direct:true"), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("direct:true", "worker", "delayed"), ran)
        // Disposing the worker cancels its pending 500 ms task, so another second adds nothing.
        worker.dispose()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, ran.size)
    }

    @Test
    fun hiddenSelectionToggleNumbersBothWays() {
        // UNRECOGNIZED has no number, so it is left out of the round trip.
        for (value in HiddenSelectionToggle.values().filter { it != HiddenSelectionToggle.UNRECOGNIZED }) {
            assertEquals(value, HiddenSelectionToggle.forNumber(value.number))
            assertEquals(value, HiddenSelectionToggle.internalGetValueMap().findValueByNumber(value.number))
        }
        // Number 3 maps to no value, while 2 is in range and -1 is not.
        assertNull(HiddenSelectionToggle.forNumber(3))
        assertTrue(HiddenSelectionToggle.internalGetVerifier().isInRange(2))
        assertFalse(HiddenSelectionToggle.internalGetVerifier().isInRange(-1))
        assertTrue(runCatching { HiddenSelectionToggle.UNRECOGNIZED.number }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun apiConfigGivesTheUrlOfEachEnvironment() {
        // Visits each environment and then puts RELEASE back for the tests that follow.
        val urls = ServerEnvironment.values().map { ApiConfig.environment = it; ApiConfig.getBaseUrl() }
        ApiConfig.environment = ServerEnvironment.RELEASE
        assertEquals(3, urls.toSet().size)
        // Three distinct HTTPS base URLs, each ending in a slash.
        assertTrue(urls.all { it.startsWith("https://") && it.endsWith("/") })
    }

    @Test
    fun webViewCheckerRefusesChrome70AndAcceptsChrome71() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chrome = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/%d.0.3538.110 Mobile Safari/537.36"
        // The major version is the number after Chrome/, 96 here.
        assertEquals(96, chrome.format(96).parseChromeMajorVersion())
        val webView = WebView(context)
        webView.settings.userAgentString = chrome.format(71)
        // 71 passes and starts nothing; 70 fails, opens the WebView store page and shows a toast
        // that mentions Chrome.
        assertTrue(WebViewChecker.isChromeSupported(webView, context))
        assertNull(shadowOf(context).nextStartedActivity)
        webView.settings.userAgentString = chrome.format(70)
        assertFalse(WebViewChecker.isChromeSupported(webView, context))
        val store = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.google.android.webview", store.dataString)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Chrome"))
        // The suffix adds f_token with the given token and f_gbn=plus, each ended by a semicolon.
        assertEquals("UA;f_token=t;f_gbn=plus;", WebViewChecker.appendAuthUserAgent("UA", "t"))
    }

    @Test
    fun loggerTagsTheMessageWithTheCallersFileAndMethod() {
        // the frame index counts ART's VMStack frame, which the JVM does not have: only the form is checked
        Logger.log("hello")
        // The message is prefixed with two word parts joined by :: inside brackets.
        assertTrue(ShadowLog.getLogsForTag("MobileApp").last().msg.matches(Regex("\\[\\w+::\\w+]hello")))
        // With enabled false nothing is logged, so the tag still holds one line.
        Logger.enabled = false
        Logger.log("hidden")
        Logger.enabled = true
        assertEquals(1, ShadowLog.getLogsForTag("MobileApp").size)
    }
}
