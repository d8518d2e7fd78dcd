/*
 * Runs the web SDK's launch path, licence check, WebView setup, JavaScript bridge, overlay view
 * and back handling under Robolectric, against a local HTTP server that setUp starts and that
 * answers the licence request with a refusal. Because that server never grants the licence, the
 * tests that need a loaded page call the activity's private handleResult by reflection with JSON
 * they build themselves. FenmetecPlus holds settings that persist from one test to the next, so
 * setUp resets all of them. The listener writes its callbacks into events, and the tests read that
 * list to see which effects the bridge and the back button reached.
 */
package websdk

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fenmetec.DisplayMode
import app.license.LicenseServerStandIn
import com.sun.net.httpserver.HttpServer
import fenmetec.R
import fenmetec.bridge.FenmetecEventListener
import fenmetec.bridge.FenmetecPlus
import fenmetec.bridge.JsBridge
import io.codef.finpongpluslib.ui.FenmetecPlusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** F1 to F4: launch, licence refusal, what lies behind the licence, the JS bridge, overlay and back. */
@RunWith(RobolectricTestRunner::class)
class WebSdkTest {
    private val events = mutableListOf<String>()
    private val listener = object : FenmetecEventListener {
        override fun onCustomAction(pageId: String, param: String, activity: Activity) { events += "page $pageId $param" }
        override fun onOpenURIScheme(type: String, url: String) { events += "scheme $type $url" }
        override fun onCloseActivity(activity: Activity) { events += "close"; activity.finish() }
    }
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LicenseServerStandIn.start()
        // Gives the SDK the server's port, which start picked freely because it was given port 0.
        // tearDown clears the property again.
        System.setProperty("fenmetec.licensePort", server.address.port.toString())
        // Fixes the default user agent so that a later test can check the exact suffix the SDK
        // appends to it.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 14) Chrome/120.0.6099.43 Mobile Safari/537.36")
        FenmetecPlus.eventListener = listener
        FenmetecPlus.token = "tok"
        // Reset in every test because these values live in a shared object and would otherwise
        // carry over from the previous test.
        FenmetecPlus.homeUrl = ""
        FenmetecPlus.displayMode = DisplayMode.NONE
        FenmetecPlus.backgroundColorId = 0
        FenmetecPlus.progressColorId = 0
    }

    @After
    fun tearDown() {
        System.clearProperty("fenmetec.licensePort")
        // stop(0) shuts the server down at once, without waiting for open exchanges.
        server.stop(0)
    }

    /** Opens the screen; the stand-in's refusal is left queued on the main looper, not run. */
    private fun openScreen(): FenmetecPlusActivity {
        FenmetecPlus.launch(RuntimeEnvironment.getApplication(), "0")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Only create() is run, so the activity is neither started nor resumed.
        val activity = Robolectric.buildActivity(FenmetecPlusActivity::class.java, intent).create().get()
        val end = System.currentTimeMillis() + 10_000
        // The loop waits on the real clock and ends when a 403 has been logged and the main looper
        // has pending work, or when 10 s have passed. It never idles the looper itself.
        while (System.currentTimeMillis() < end && (refusals() == 0 || shadowOf(Looper.getMainLooper()).isIdle)) Thread.sleep(10)
        return activity
    }

    /**
     * The server answers 403 only to a request carrying a bearer token (401 otherwise), so this
     * count shows how many authorised licence requests were refused.
     */
    private fun refusals() = ShadowLog.getLogsForTag("MobileApp").count { it.msg.endsWith("http error - 403") }

    /**
     * Reflection reaches the private handleResult so tests can feed it answers the server never
     * gives. Method.invoke wraps anything it throws in InvocationTargetException.
     */
    private fun handleResult(activity: FenmetecPlusActivity, result: String) =
        FenmetecPlusActivity::class.java.getDeclaredMethod("handleResult", String::class.java).apply { isAccessible = true }.invoke(activity, result)

    /**
     * Builds the answer shape handleResult reads: result.code and extraMessage pick the outcome,
     * and data.returnUrl is the page loaded on success.
     */
    private fun result(code: String, extra: String = "") =
        """{"result":{"code":"$code","message":"m","extraMessage":"$extra"},"data":{"returnUrl":"https://plus.example/home"}}"""

    private fun webView(activity: Activity) = activity.findViewById<WebView>(R.id.fenmetec_webview)

    @Test
    fun launchStopsWithoutListenerOrToken() {
        val app = RuntimeEnvironment.getApplication()
        FenmetecPlus.eventListener = null
        FenmetecPlus.launch(app, "0")
        // With no listener, launch only logs this line.
        assertTrue(ShadowLog.getLogsForTag("MobileApp").last().msg.endsWith("interface is null"))
        FenmetecPlus.eventListener = listener
        FenmetecPlus.token = ""
        FenmetecPlus.launch(app, "0")
        assertEquals("토큰이 존재하지 않습니다.", ShadowToast.getTextOfLatestToast())
        // No started activity was taken from the queue between the two launches, so this null
        // shows that neither call opened the screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun launchOpensTheScreenWhichAsksTheLicenceServerAndClosesWhenRefused() {
        val app = RuntimeEnvironment.getApplication()
        FenmetecPlus.launch(app, "7")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FenmetecPlusActivity::class.java.name, intent.component?.className)
        // The entry argument travels as the intent's "entry" extra.
        assertEquals("7", intent.getStringExtra("entry"))
        // setup() takes the activity through create, start, resume and visible, unlike openScreen,
        // so here the refusal is handled in full.
        val activity = Robolectric.buildActivity(FenmetecPlusActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // The licence answer arrives asynchronously, so the loop sleeps on the real clock and
        // idles the main looper until the activity finishes, for at most 10 s.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one licence request was refused, and handling it showed the toast below and
        // finished the screen.
        assertEquals(1, refusals())
        assertEquals("통신이 원활하지 않습니다", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun licenceResultLoadsTheReturnUrlOrTheErrorPageOrToasts() {
        val activity = openScreen()
        val web = shadowOf(webView(activity))
        // FP-00000 counts as success: the returnUrl from data is loaded.
        handleResult(activity, result("FP-00000"))
        assertEquals("https://plus.example/home", web.lastLoadedUrl)
        // The SDK appends the token as f_token and then f_gbn=plus to the fixed default user
        // agent, each ending in a semicolon.
        assertTrue(webView(activity).settings.userAgentString.endsWith("Mobile Safari/537.36;f_token=tok;f_gbn=plus;"))
        assertTrue(web.getJavascriptInterface("webkitAndroid") is JsBridge)
        // FP-00001 with a URL in extraMessage loads that URL and leaves the screen open.
        handleResult(activity, result("FP-00001", "https://plus.example/error"))
        assertEquals("https://plus.example/error", web.lastLoadedUrl)
        assertFalse(activity.isFinishing)
        // FP-00002 with "no page" in extraMessage instead toasts the code and the message on two
        // lines and finishes the screen.
        handleResult(activity, result("FP-00002", "no page"))
        assertEquals("errorCode:FP-00002\nmessage:m", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // an error answer with neither extraMessage nor data, or no JSON at all, toasts too
        handleResult(activity, """{"result":{"code":"FP-00003","message":"m"}}""")
        assertEquals("errorCode:FP-00003\nmessage:m", ShadowToast.getTextOfLatestToast())
        // Text that is not JSON falls back to the same toast as a refused licence.
        handleResult(activity, "<html>")
        assertEquals("통신이 원활하지 않습니다", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyTheHostTheServerNamedLoadsInTheScreen() {
        val activity = openScreen()
        handleResult(activity, result("FP-00000"))
        val web = webView(activity)
        assertFalse(web.settings.allowFileAccess)
        // Calls the WebViewClient directly with a main-frame GET that has a user gesture, the way
        // a link tap would reach it.
        fun open(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        open("https://plus.example/list")
        // A URL on the host of the returnUrl is loaded inside the WebView.
        assertEquals("https://plus.example/list", shadowOf(web).lastLoadedUrl)
        open("https://outside.example/page")
        assertEquals("https://plus.example/list", shadowOf(web).lastLoadedUrl)
        // A URL on another host leaves the page unchanged and starts an activity whose intent data
        // is that URL.
        assertEquals(Uri.parse("https://outside.example/page"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun bridgeActionsReachTheirEffects() {
        val activity = openScreen()
        handleResult(activity, result("FP-00000"))
        // The bridge is the object registered under the name webkitAndroid, so calling postMessage
        // here does what a script in the page would do.
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("webkitAndroid") as JsBridge
        // Each message has an action_code, a callback name and a param object that is spliced in
        // as raw JSON.
        fun post(code: String, param: String) = bridge.postMessage("""{"action_code":"$code","callback_method":"cb","param":$param}""")
        // After JSON decoding the value is SH\\OW with two backslashes; the listener receives
        // SHOW, so the bridge has removed them.
        post("1003", """{"pageId":"VV-001","param":"SH\\\\OW"}""")
        // 9998 produces no event; its only effect is the stored home URL checked at the end.
        post("9998", """{"homeUrl":"https://plus.example/home"}""")
        // JSON decoding leaves \/ in the value, and the listener still receives plain slashes.
        post("1002", """{"type":"3","urlscheme":"supertoss:\\/\\/pay"}""")
        // 9999 calls onCloseActivity, and the listener then finishes the activity.
        post("9999", "{}")
        assertEquals(listOf("page VV-001 SHOW", "scheme 3 supertoss://pay", "close"), events)
        assertEquals("https://plus.example/home", FenmetecPlus.homeUrl)
    }

    @Test
    fun overlayShowsAtTheTopAndFollowsTheStateWithTheHostColours() {
        val overlay = View(RuntimeEnvironment.getApplication())
        // The overlay is attached and hidden before the screen exists, so the activity has to
        // place it and apply the stored state when it is created. The colour ids are set before
        // openScreen for the same reason.
        FenmetecPlus.attachView(overlay)
        FenmetecPlus.updateState("HIDE")
        FenmetecPlus.backgroundColorId = android.R.color.holo_blue_dark
        FenmetecPlus.progressColorId = android.R.color.holo_red_dark
        val activity = openScreen()
        val root = activity.findViewById<ConstraintLayout>(R.id.root)
        assertSame(root, overlay.parent)
        // Its top is tied to the parent's top, which places it at the top of the root layout.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, (overlay.layoutParams as ConstraintLayout.LayoutParams).topToTop)
        assertEquals(View.GONE, overlay.visibility)
        // While the screen is open, updateState switches the attached view: SHOW gives VISIBLE and
        // HIDE gives GONE.
        FenmetecPlus.updateState("SHOW")
        assertEquals(View.VISIBLE, overlay.visibility)
        FenmetecPlus.updateState("HIDE")
        assertEquals(View.GONE, overlay.visibility)
        // The background colour id is applied to the root as a plain colour.
        assertEquals(activity.getColor(android.R.color.holo_blue_dark), (root.background as ColorDrawable).color)
    }

    @Test
    fun backGoesBackInThePageAndClosesAtTheHomeUrl() {
        val activity = openScreen()
        handleResult(activity, result("FP-00000"))
        // Back closes the screen only when the current page is this URL.
        FenmetecPlus.homeUrl = "https://plus.example/home"
        val web = webView(activity)
        val shadow = shadowOf(web)
        shadow.pushEntryToHistory("https://plus.example/home")
        // The history is home, then list, so the current page is list.
        shadow.pushEntryToHistory("https://plus.example/list")
        // Each back press follows an onPageFinished report for the current URL, the call a real
        // page load would make.
        shadow.webViewClient.onPageFinished(web, web.url)
        // Starting on list, back moves one step back in the WebView history and sends no close
        // event.
        activity.onBackPressed()
        assertEquals("https://plus.example/home", web.url)
        assertTrue(events.isEmpty())
        shadow.webViewClient.onPageFinished(web, web.url)
        // Now on the home URL, back calls onCloseActivity instead of going further back.
        activity.onBackPressed()
        assertEquals(listOf("close"), events)
    }
}
