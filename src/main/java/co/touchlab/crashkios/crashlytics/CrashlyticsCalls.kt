/*
 * Crash-reporting operations that CrashlyticsKotlin forwards every call to; EmptyCalls and the
 * implementation installed by enableCrashlytics both fulfil it.
 */
package co.touchlab.crashkios.crashlytics

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface CrashlyticsCalls {
    fun sendHandledException(throwable: Throwable)

    fun sendFatalException(throwable: Throwable)

    fun logMessage(message: String)

    fun setCustomValue(key: String, value: Any)

    fun setUserId(identifier: String)
}
