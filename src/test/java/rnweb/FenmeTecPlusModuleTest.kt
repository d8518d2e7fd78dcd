/*
 * Drives the FenmeTecPlus module through a ReactHost on a set-up Robolectric activity, with a
 * license server started for each test and its port passed by system property. setUp clears the
 * dialog activity, emits INIT_PREFERENCE with no data and starts the flow in RELEASE, so every
 * test begins with the web screen launched and done called once. Tests then work the web screen,
 * the overlay button, the URI scheme listener and the agreement sheets. They compare the events
 * the host records, in order, against the expected names and payloads.
 */
package rnweb

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fenmetec.ApiConfig
import app.fenmetec.ServerEnvironment
import app.license.LicenseServerStandIn
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.sun.net.httpserver.HttpServer
import fenmetec.bridge.FenmetecPlus
import host.ReactHost
import io.codef.finpongpluslib.ui.FenmetecPlusActivity
import io.evritor.reactnativefinpongpluslibrary.CustomButton
import io.evritor.reactnativefinpongpluslibrary.DialogActivity
import io.evritor.reactnativefinpongpluslibrary.FenmeTecPlusLibraryModule
import io.evritor.reactnativefinpongpluslibrary.FenmeTecPlusPackage
import io.evritor.reactnativefinpongpluslibrary.R
import io.evritor.reactnativefinpongpluslibrary.Singleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings
import org.robolectric.shadows.ShadowToast

/** R1 to R5: the module as the React Native host calls it, its web screen, dialog activity and sheets. */
@RunWith(RobolectricTestRunner::class)
class FenmeTecPlusModuleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var host: ReactHost
    private lateinit var module: FenmeTecPlusLibraryModule
    /**
     * Counts done callbacks; the start in setUp accounts for the first.
     */
    private var called = 0
    private val done = Callback { called++ }

    @Before
    fun setUp() {
        server = LicenseServerStandIn.start()
        System.setProperty("fenmetec.licensePort", server.address.port.toString())
        // Gives WebViews a Chrome 120 user agent, above the 71 that BaseUtilitiesTest shows
        // WebViewChecker accepting.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 14) Chrome/120.0.6099.43 Mobile Safari/537.36")
        host = ReactHost(Robolectric.buildActivity(Activity::class.java).setup().get())
        module = host.modules(FenmeTecPlusPackage()).single() as FenmeTecPlusLibraryModule
        // Singleton holds process-wide state, so it is cleared before each test.
        Singleton.dialogActivity = null
        module.emit("INIT_PREFERENCE", null)
        module.actionFenmeTecPlusStart("tok", "7", "RELEASE", "받기", done)
    }

    @After
    fun tearDown() {
        System.clearProperty("fenmetec.licensePort")
        server.stop(0)
    }

    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        // Idles after the click so posted UI work, such as opening a sheet, has finished before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Creates the activity from the intent the module last started, so it sees that intent's
     * extras; the activity is created but not resumed.
     */
    private fun webScreen(): FenmetecPlusActivity =
        Robolectric.buildActivity(FenmetecPlusActivity::class.java, shadowOf(app).nextStartedActivity).create().get()

    @Test
    fun packageGivesTheModuleWithItsConstantsAndAViewManagerOfFrameLayouts() {
        assertEquals("FenmeTecPlusLibrary", module.name)
        assertTrue(module.constants.keys.containsAll(listOf("DEV", "RELEASE", "STATUS_OF_DOWNLOAD", "ON_CANCELED")))
        // Each constant maps its own name to itself.
        assertTrue(module.constants.all { it.key == it.value })
        val manager = host.viewManagers(FenmeTecPlusPackage()).single()
        assertEquals("FenmeTecPlusLibrary", manager.name)
        // The view manager's views are plain FrameLayouts.
        assertTrue(manager.createView(1, ThemedReactContext(host.context, host.context), null, null, null) is FrameLayout)
    }

    @Test
    fun startLaunchesTheWebScreenWithItsOverlayAndEndFinishesIt() {
        assertEquals(ServerEnvironment.RELEASE, ApiConfig.environment)
        // Starting again with DEV switches ApiConfig to STAGING and calls done a second time; the
        // entry argument travels as the entry extra.
        module.actionFenmeTecPlusStart("tok", "5", "DEV", "받기", done)
        assertEquals(ServerEnvironment.STAGING, ApiConfig.environment)
        assertEquals(2, called)
        assertEquals("5", shadowOf(app).peekNextStartedActivity().getStringExtra("entry"))
        // The overlay CustomButton carries the label passed to start, and pressing it emits
        // ON_PRESS_DOWNLOAD with no data.
        val overlay = FenmetecPlus.anchorView as CustomButton
        assertEquals("받기", overlay.text.toString())
        overlay.performClick()
        assertEquals(listOf("ON_PRESS_DOWNLOAD" to null), host.events)

        val web = webScreen()
        val root = web.findViewById<ConstraintLayout>(fenmetec.R.id.root)
        assertEquals(web.getColor(R.color.fenmetec_background), (root.background as ColorDrawable).color)
        // The overlay stays hidden while the web screen is up, until openPage with SHOW makes it
        // visible again.
        assertEquals(View.GONE, overlay.visibility)
        FenmetecPlus.openPage("VV-001", "SHOW", "cb", web)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertFalse(web.isFinishing)
        // End finishes the web screen and calls done a third time, counting setUp's start and the
        // DEV start.
        module.actionFenmeTecPlusEnd(done)
        assertTrue(web.isFinishing)
        assertEquals(3, called)
    }

    @Test
    fun listenerOpensSchemesOrToastsAndCloseFinishesTheScreenAndCancels() {
        // While the URI resolves, the listener starts an intent with the URI as data and the
        // BROWSABLE category.
        FenmetecPlus.openUriScheme("3", "supertoss://pay", "cb")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("supertoss://pay", opened.dataString)
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
        // checkActivities(true) makes later starts fail when nothing resolves the intent, so the
        // same call now shows a toast instead.
        shadowOf(app).checkActivities(true)
        FenmetecPlus.openUriScheme("3", "supertoss://pay", "cb")
        assertEquals("토스 앱 없음", ShadowToast.getTextOfLatestToast())

        val web = webScreen()
        // Pressing back on the web screen finishes it and emits ON_CANCELED.
        web.onBackPressed()
        assertTrue(web.isFinishing)
        assertEquals(listOf("ON_CANCELED" to null), host.events)
    }

    @Test
    fun preferenceSetsTheFlagsAndDownloadStatusesOpenTheDialogOrToast() {
        // The preference map sets the Singleton fields the sheets read.
        module.emit("INIT_PREFERENCE", JavaOnlyMap.of("type", "UPDATE", "hasAgreedDownload", true,
            "hasAgreedCreatePortfolio", true, "isDirectDownloadAgreement", true))
        assertEquals("UPDATE", Singleton.portfolioType)
        assertTrue(Singleton.hasAgreedDownload && Singleton.hasAgreedCreatePortfolio && Singleton.isDirectDownloadAgreement)
        // SUCCESS starts DialogActivity, while FAILURE shows its message as a toast.
        module.emit("STATUS_OF_DOWNLOAD", JavaOnlyMap.of("status", "SUCCESS"))
        assertEquals(DialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        module.emit("STATUS_OF_DOWNLOAD", JavaOnlyMap.of("status", "FAILURE", "message", "실패"))
        assertEquals("실패", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sheetsAskForAgreementAndEmitTheirChecksAndPresses() {
        module.emit("STATUS_OF_DOWNLOAD", JavaOnlyMap.of("status", "SUCCESS"))
        // The dialog is built from the intent the SUCCESS status started and fully set up, so its
        // sheets attach.
        val dialog = Robolectric.buildActivity(DialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The last fragment is the sheet on top, such as an agreement sheet opened from a row.
        fun top() = dialog.supportFragmentManager.fragments.last().requireView()
        val download = Singleton.downloadSheet.requireView()
        click(download, R.id.direct_download_row)
        click(download, R.id.download_agreement_row) // not agreed yet: the agreement sheet opens
        click(top(), R.id.download_agree_button)
        // With agreement given, the action emits ON_PRESS_DOWNLOAD_WITH_AGREEMENT; the status
        // reply then opens the create sheet.
        click(download, R.id.action_button)
        module.emit("STATUS_OF_DOWNLOAD_WITH_AGREEMENT", JavaOnlyMap.of("status", "SUCCESS"))
        shadowOf(Looper.getMainLooper()).idle()
        val create = Singleton.createSheet.requireView()
        assertEquals("포트폴리오를 생성하려면\n동의가 필요해요", create.findViewById<TextView>(R.id.create_title).text.toString())
        click(create, R.id.create_agreement_row)
        click(top(), R.id.create_disagree_button)
        click(create, R.id.action_button) // disabled: no event
        click(create, R.id.create_agreement_row)
        click(top(), R.id.create_agree_button)
        click(create, R.id.action_button)
        // Events are expected in click order; each payload is turned into a HashMap so it compares
        // with plain Kotlin maps.
        assertEquals(listOf(
            "ON_PRESS_CHECK_WRAPPER" to mapOf("isCheckedDirectDownload" to true, "type" to "CHECK_DIRECT_DOWNLOAD"),
            "ON_PRESS_CHECK_WRAPPER" to mapOf("isCheckedDownloadAgreement" to true, "type" to "AGREE"),
            "ON_PRESS_DOWNLOAD_WITH_AGREEMENT" to null,
            "ON_PRESS_CHECK_WRAPPER" to mapOf("isCheckedCreatePortfolioAgreement" to false, "type" to "NOT_AGREE"),
            "ON_PRESS_CHECK_WRAPPER" to mapOf("isCheckedCreatePortfolioAgreement" to true, "type" to "AGREE"),
            "ON_PRESS_CREATE_PORTFOLIOS" to null,
        ), host.events.map { (name, data) -> name to (data as ReadableMap?)?.toHashMap() })
    }
}
