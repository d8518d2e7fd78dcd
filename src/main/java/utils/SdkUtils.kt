package utils

import reports.ReportUtils

object SdkUtils {
    /** Reporting is off until the host gives the reports an upload address. */
    fun isReportingDisabled() = ReportUtils.uploadUrl == null
}
