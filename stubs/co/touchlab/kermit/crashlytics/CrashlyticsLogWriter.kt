// Stand-in for Kermit's Crashlytics log writer (kermit-crashlytics for Android is not served by the
// registry): logs at minSeverity and up go to CrashKiOS as messages; a throwable logged at
// minCrashSeverity and up is sent as a handled exception.
package co.touchlab.kermit.crashlytics

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

class CrashlyticsLogWriter(
    private val minSeverity: Severity = Severity.Info,
    private val minCrashSeverity: Severity? = Severity.Warn,
) : LogWriter() {
    override fun isLoggable(tag: String, severity: Severity): Boolean = severity >= minSeverity

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        CrashlyticsKotlin.logMessage("$severity: ($tag) $message")
        if (throwable != null && minCrashSeverity != null && severity >= minCrashSeverity) {
            CrashlyticsKotlin.sendHandledException(throwable)
        }
    }
}
