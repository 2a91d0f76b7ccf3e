/*
 * Starts the New Relic agent in the constructor, using an application token read from a raw
 * properties resource, so initialize has nothing left to do. The remaining methods pass events,
 * attributes and interaction names straight to New Relic's static API.
 */
package ca.talveno.mobile.android.analytics

import android.content.Context

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.openRawResourceProperties

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.usecase.analytics.provider.NewRelicAnalyticsProvider
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * <code>AndroidNewRelicAnalyticsProvider</code> is responsible for implementing the New Relic Analytics
 * Provider interface.
 */
@Instrumented
internal class AndroidNewRelicAnalyticsProvider(appContext: Context) : BaseAndroidAnalyticsProvider(),
    NewRelicAnalyticsProvider {

    // region AnalyticsProvider

    init {
        // The properties lookup is nullable. When it returns null, the token handed to New Relic
        // is null.
        val configuration = appContext.openRawResourceProperties(R.raw.newrelic)
        NewRelic.withApplicationToken(
            configuration?.getProperty("com.newrelic.application_token"),
        )
            .withCrashReportingEnabled(true)
            .start(appContext)
    }

    /**
     * Left empty because the agent is already started during construction, whatever the
     * configuration says.
     */
    override fun initialize(configuration: Configuration) {}

    // endregion

    // region NewRelicAnalyticsProvider

    override fun recordCustomEvent(eventType: String, eventName: String, eventAttributes: Map<String, Any>) {
        NewRelic.recordCustomEvent(
            eventType,
            eventName,
            eventAttributes,
        )
    }

    override fun setAttributes(attributes: Map<String, Any>) {
        // New Relic receives only String, Double and Boolean values here, so Int and Float are
        // widened first; an Int of 3 is sent as 3.0. Longs, lists and other types are logged and
        // skipped.
        attributes.forEach { (key, value) ->
            when (value) {
                is String -> NewRelic.setAttribute(key, value)
                is Double -> NewRelic.setAttribute(key, value)
                is Float -> NewRelic.setAttribute(key, value.toDouble())
                is Boolean -> NewRelic.setAttribute(key, value)
                is Int -> NewRelic.setAttribute(key, value.toDouble())
                else -> {
                    LogInstrumentation.w(logTag, "Skipping generic attribute \"$key\" because of unknown type")
                }
            }
        }
    }

    override fun setInteractionName(name: String) {
        NewRelic.setInteractionName(name)
    }

    // endregion

    companion object {
        /**
         * Tag for warnings about skipped attributes.
         */
        private val logTag: String = AndroidNewRelicAnalyticsProvider::class.java.simpleName
    }
}
