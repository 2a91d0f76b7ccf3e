// Stand-in for CrashKiOS' Android Crashlytics binding (crashkios' crashlytics module is not served by
// the registry): each call goes to Firebase Crashlytics (served, in the build).
package co.touchlab.crashkios.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsCallsActual : CrashlyticsCalls {
    override fun sendHandledException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    // Crashlytics reports an uncaught crash through its own handler; one handed here is recorded.
    override fun sendFatalException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun setCustomValue(key: String, value: Any) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
    }

    override fun setUserId(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }
}
