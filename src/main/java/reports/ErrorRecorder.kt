package reports

import android.util.Log

/** Records an uncaught throwable in the log before its report is saved. */
object ErrorRecorder {
    fun record(e: Throwable) {
        Log.e("ErrorRecorder", "Uncaught exception", e)
    }
}
