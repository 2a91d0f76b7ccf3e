/*
 * Sends a handled error to Crashlytics and New Relic, wrapping it in an Exception for New Relic.
 */
package ca.talveno.mobile.android.common.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic

fun Throwable.reportNonFatal() {
    FirebaseCrashlytics.getInstance().recordException(this)
    NewRelic.recordHandledException(Exception(this.message, this));
}
