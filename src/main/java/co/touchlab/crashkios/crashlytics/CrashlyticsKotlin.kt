/*
 * Single entry point for crash reporting: each call is forwarded to whichever CrashlyticsCalls
 * implementation is currently installed, starting with the no-op EmptyCalls until
 * enableCrashlytics replaces it.
 */
package co.touchlab.crashkios.crashlytics

import co.touchlab.crashkios.core.ThreadSafeVar

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CrashlyticsKotlin {
    private val implementationHolder = ThreadSafeVar<CrashlyticsCalls>(EmptyCalls)

    /**
     * Reads and writes go through the holder; anything reported before this is replaced is dropped
     * by EmptyCalls.
     */
    var implementation: CrashlyticsCalls by implementationHolder


    fun sendHandledException(throwable: Throwable) {
        implementation.sendHandledException(throwable)
    }


    fun sendFatalException(throwable: Throwable) {
        implementation.sendFatalException(throwable)
    }


    fun logMessage(message: String) {
        implementation.logMessage(message)
    }


    fun setCustomValue(key: String, value: Any) {
        implementation.setCustomValue(key, value)
    }


    fun setUserId(identifier: String) {
        implementation.setUserId(identifier)
    }
}
