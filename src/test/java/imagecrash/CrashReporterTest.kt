package imagecrash

import android.os.Looper.getMainLooper
import app.crash.CrashReporter
import com.facebook.FacebookSdk
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reports.ReportUtils
import stubs.crash.ReportUploadServer

/** Crashes saved and passed on; the next enable sends the newest five, deleting them on success only. */
@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Waits for the upload's answer to be posted to the main thread and runs it. */
    private fun runUploadAnswer() {
        val looper = shadowOf(getMainLooper())
        repeat(500) {
            if (!looper.isIdle) return looper.idle()
            Thread.sleep(10)
        }
        fail("no answer to the upload")
    }

    @Test
    @Suppress("DEPRECATION")
    fun crashesAreSavedAndPassedOnThenSentAndDeletedOnSuccess() {
        // The host initialises the Facebook SDK; its own background work (settings from Facebook's
        // servers) is dropped here, so that nothing leaves this machine.
        FacebookSdk.setExecutor {}
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("token")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val original = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = CopyOnWriteArrayList<String>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e.message) }
        ReportUtils.reportDir = folder.root
        try {
            CrashReporter.enable()
            for (i in 1..6) {
                thread { throw IllegalStateException("crash $i") }.join()
                Thread.sleep(2)
            }
            assertEquals((1..6).map { "crash $it" }, passedOn)
            assertEquals(6, ReportUtils.listReportFiles().size)

            shadowOf(getMainLooper()).idle()
            ReportUtils.uploadUrl = ReportUploadServer().apply { close() }.url
            CrashReporter.enable()
            runUploadAnswer()
            assertEquals(6, ReportUtils.listReportFiles().size)

            ReportUploadServer().use { server ->
                ReportUtils.uploadUrl = server.url
                CrashReporter.enable()
                runUploadAnswer()
                assertEquals((6 downTo 2).map { "java.lang.IllegalStateException: crash $it" },
                    server.uploads.single().map { it.getString("reason") })
                assertEquals(0, ReportUtils.listReportFiles().size)
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original)
            ReportUtils.uploadUrl = null
        }
    }
}
