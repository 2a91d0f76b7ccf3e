/*
 * No-op CrashlyticsCalls used as CrashlyticsKotlin's default, so reporting calls made before
 * enableCrashlytics run without effect instead of failing.
 */
package co.touchlab.crashkios.crashlytics

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object EmptyCalls : CrashlyticsCalls {
    override fun sendHandledException(throwable: Throwable) {}
    override fun sendFatalException(throwable: Throwable) {}
    override fun logMessage(message: String) {}
    override fun setCustomValue(key: String, value: Any) {}
    override fun setUserId(identifier: String) {}
}
