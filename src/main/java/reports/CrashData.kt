package reports

import java.io.File
import org.json.JSONObject

/**
 * One crash report: a JSON file in [ReportUtils.reportDir]. Reports order newest first; the
 * JSON text is what [toString] gives, and so what an upload carries.
 */
class CrashData private constructor(private val file: File, private val json: JSONObject?) : Comparable<CrashData> {

    enum class Type { CrashReport }

    private val timestamp get() = json?.optLong(TIMESTAMP) ?: 0

    fun isValid() = json != null && json.has(TYPE) && json.has(TIMESTAMP) && json.has(CALLSTACK)

    fun save() {
        file.parentFile?.mkdirs()
        file.writeText(json.toString())
    }

    fun clear() {
        file.delete()
    }

    override fun compareTo(other: CrashData) = other.timestamp.compareTo(timestamp)

    override fun toString() = json.toString()

    object Builder {
        fun create(e: Throwable, type: Type) = CrashData(
            ReportUtils.newReportFile(),
            JSONObject()
                .put(TYPE, type.name)
                .put(TIMESTAMP, System.currentTimeMillis())
                .put(REASON, e.toString())
                .put(CALLSTACK, e.stackTraceToString())
        )

        /** A file that cannot be read as JSON gives a report that is not valid. */
        fun load(file: File) = CrashData(file, runCatching { JSONObject(file.readText()) }.getOrNull())
    }

    private companion object {
        const val TYPE = "type"
        const val TIMESTAMP = "timestamp"
        const val REASON = "reason"
        const val CALLSTACK = "callstack"
    }
}
