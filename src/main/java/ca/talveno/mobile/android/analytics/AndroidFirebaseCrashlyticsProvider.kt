/*
 * Forwards log messages, exceptions, custom keys and the user id to Firebase Crashlytics, but only
 * after initialize confirms that a Crashlytics instance can be obtained. Before that, or if
 * obtaining it failed, each call returns without effect. The user id is stored in any case and
 * sent only when analytics consent is given, with an empty id otherwise, so a later consent change
 * can reapply the stored id.
 */
package ca.talveno.mobile.android.analytics

import ca.talveno.mobile.android.common.utility.LogHelper

import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.exception.SportsException
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.usecase.analytics.provider.FirebaseCrashlyticsProvider
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidFirebaseCrashlyticsProvider : BaseAndroidAnalyticsProvider(), FirebaseCrashlyticsProvider {
    private var userId = ""
    /**
     * Set only by initialize, so calls made before it are dropped rather than queued.
     */
    private var crashlyticsReady = false

    override fun initialize(configuration: Configuration) {
        crashlyticsReady =
            runCatching {
                com.google.firebase.crashlytics.FirebaseCrashlytics
                    .getInstance()
            }.isSuccess
        LogHelper.LOGD(logTag, "$logTag initialized Crashlytics: $crashlyticsReady")
    }

    override fun logMessage(message: String) {
        if (crashlyticsReady) {
            FirebaseCrashlytics
                .getInstance()
                .log(message)
        }
    }

    override fun recordException(
        errorDomain: AnalyticsConst.ErrorDomain,
        message: String?,
        attributes: Map<String, String>,
    ) {
        if (!crashlyticsReady) return

        // The attributes are set as custom keys just before the exception is recorded.
        updateAttributes(attributes)
        FirebaseCrashlytics.getInstance().recordException(SportsException(errorDomain, message))
    }

    override fun setUserId(userId: String) {
        // Remembered so that a later consent change can apply it
        this.userId = userId
        if (!crashlyticsReady) return

        val consentGiven =
            OneTrust.instance.isConsentGiven(OneTrustCategory.ANALYTICS)
        setUserIdWithConsent(userId, consentGiven)
    }

    override fun updateAttributes(attributes: Map<String, Any>) {
        if (!crashlyticsReady) return
        // An empty map returns early and leaves earlier custom keys untouched.
        if (attributes.isEmpty()) return

        val keysAndValuesBuilder = CustomKeysAndValues.Builder()
        attributes.forEach {
            // Each value is sent as its toString text; for example, the Int 3 becomes "3".
            keysAndValuesBuilder.putString(it.key, it.value.toString())
        }
        val keysAndValues = keysAndValuesBuilder.build()
        FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValues)
    }

    override fun updateUserConsent(consentGiven: Boolean) {
        if (!crashlyticsReady) return
        // Reapplies the last id given to setUserId, or the empty string if none was given.
        setUserIdWithConsent(userId, consentGiven)
    }

    private fun setUserIdWithConsent(
        userId: String,
        consentGiven: Boolean,
    ) {
        // Without consent, the id is overwritten with an empty string rather than left as it was.
        FirebaseCrashlytics.getInstance().setUserId(if (consentGiven) userId else "")
    }

    companion object {
        private val logTag = LogHelper.makeLogTag(AndroidFirebaseCrashlyticsProvider::class.java)
    }
}
