/*
 * Installs a process-wide uncaught-exception handler that saves a crash report for qualifying
 * throwables, then passes the crash on to whichever default handler was set before. Calling
 * enable() first uploads previously saved reports when automatic event logging is on, then
 * installs the handler once. An upload loads the stored report files, keeps the valid ones, sorts
 * them and sends at most five in one request. Stored reports are cleared only when the server
 * answers with a success flag.
 */
package app.crash

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import reports.CrashData
import reports.ErrorRecorder
import reports.ReportUtils
import utils.SdkUtils

class CrashReporter private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Persist a crash report for qualifying throwables before delegating to the previous handler
        if (ReportUtils.shouldRecord(e)) {
            ErrorRecorder.record(e)
            CrashData.Builder.create(e, CrashData.Type.CrashReport).save()
        }
        // Passing the crash to the earlier default handler keeps the platform's usual crash
        // handling; this is skipped when no handler was installed before.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val tag = CrashReporter::class.java.canonicalName
        private var instance: CrashReporter? = null

        private fun sendReports() {
            if (SdkUtils.isReportingDisabled()) {
                return
            }
            val files = ReportUtils.listReportFiles()
            val reports = files.map { file -> CrashData.Builder.load(file) }
                .filter { it.isValid() }
                .sortedWith { report1, report2 -> compareReports(report1, report2) }

            val data = JSONArray()
            // Caps the payload at five reports; with eight valid reports, only indices 0 to 4 are
            // sent.
            for (i in 0 until min(reports.size, 5)) {
                data.put(reports[i])
            }

            ReportUtils.sendReports("crash_reports", data) { response ->
                onUploadResponse(reports, response)
            }
        }

        private fun compareReports(left: CrashData, right: CrashData): Int {
            return left.compareTo(right)
        }

        private fun onUploadResponse(validReports: List<CrashData>, response: GraphResponse) {
            try {
                if (response.error == null) {
                    val data = response.jsonObject
                    // A missing body counts as failure, and a missing "success" key throws
                    // JSONException, which is swallowed, so in both cases the reports are not
                    // cleared.
                    val success = data?.getBoolean("success") ?: false
                    if (success) {
                        // Clears every valid report that was loaded, not just the ones placed in
                        // the payload.
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }

        /**
         * Synchronized on the companion so concurrent calls cannot both see a null instance and
         * install two handlers.
         */
        @Synchronized
        fun enable() {
            // The upload runs on every call, including calls made after the handler is already
            // installed.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            if (instance != null) {
                Log.w(tag, "Already enabled!")
                return
            }
            // Captured before it is replaced so the new handler can delegate to it.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReporter(previousHandler)

            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
