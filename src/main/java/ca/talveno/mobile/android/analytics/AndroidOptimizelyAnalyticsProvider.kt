package ca.talveno.mobile.android.analytics

import android.content.Context

import ca.talveno.mobile.android.common.utility.LogHelper

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyDecisionForVariable
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyVariationResponse
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.newrelic.agent.android.instrumentation.Instrumented
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager

import java.util.concurrent.TimeUnit

/**
 * <code>AndroidOptimizelyAnalyticsProvider</code> is responsible to implement Optimizely analytics provider interface
 */
@Instrumented
internal class AndroidOptimizelyAnalyticsProvider(private val appContext: Context) : BaseAndroidAnalyticsProvider(),
    OptimizelyAnalyticsProvider, OptimizelyRemoteConfig {
    /**
     * Stays false until initialize finds Optimizely enabled, and is reset on every initialize
     * call. A missing config counts as disabled.
     */
    private var enabled: Boolean = false
    /**
     * Empty until onClientReady runs. Until then trackEvent drops events, and the publisher
     * methods below emit nothing.
     */
    private val clientSubject: BehaviorSubject<OptimizelyClient> = Publishers.behaviorSubject()
    private var userAttributes: Map<String, Any> = emptyMap()

    override fun initialize(configuration: Configuration) {
        configuration.analytics?.optimizely?.enabled.also { result ->
            enabled = result == true
        }
        if (!enabled) return

        // A missing sdkKey is passed as an empty string rather than skipping the build.
        OptimizelyManager.builder()
            .withSDKKey(configuration.analytics?.optimizely?.sdkKey ?: "")
            .withDatafileDownloadInterval(15, TimeUnit.MINUTES)
            .build(appContext)
            .initialize(appContext, null) { client ->
                onClientReady(client)
            }
    }

    override fun trackEvent(userId: String, event: String) {
        clientSubject.value?.let { client ->
            client.createUserContext(userId, userAttributes)?.takeIf { enabled }?.trackEvent(event)
        }
    }

    override fun getABVariationKey(experimentKey: String, userId: String) =
        clientSubject.filterNotNull { client ->
            if (!enabled) return@filterNotNull null
            // When disabled or when there is no variation, the null is filtered out, so
            // subscribers get no emission instead of a null.
            return@filterNotNull client.getVariation(experimentKey, userId)?.key
        }

    override fun activateABTest(experimentKey: String, userId: String) =
        clientSubject.filterNotNull { client ->
            if (!enabled) return@filterNotNull null
            return@filterNotNull client.activate(experimentKey, userId)?.let { optimizelyABTest ->
                OptimizelyVariationResponse(
                    id = optimizelyABTest.id,
                    key = optimizelyABTest.key,
                    featureEnabled = optimizelyABTest.featureEnabled,
                )
            }
        }

    override fun getDecision(flag: String, variable: String, userId: String) =
        clientSubject.filterNotNull { client ->
            val userContext = client.createUserContext(userId, userAttributes)

            // A null user context or decision emits nothing. The decision is requested whether or
            // not the provider is enabled.
            val decision = userContext?.decide(flag) ?: return@filterNotNull null
            if (enabled) {
                return@filterNotNull decision.run {
                    // The variable is read as a String whatever its declared type in the flag.
                    val value: String? = variables.getValue(variable, String::class.java)
                    OptimizelyDecisionForVariable(
                        flagKey = flagKey,
                        variationKey = variationKey,
                        variableKey = variable,
                        variableValue = value,
                        userId = userId
                    )
                }
            } else {
                // When disabled, a placeholder that echoes the requested flag and variable is
                // emitted, with no variation and no value. This differs from the A/B methods,
                // which emit nothing.
                return@filterNotNull OptimizelyDecisionForVariable(
                    flagKey = flag,
                    variationKey = null,
                    variableKey = variable,
                    variableValue = null,
                    userId = userId
                )
            }
        }


    override fun updateAttributes(attributes: Map<String, Any>) {
        // Replaces the whole map rather than merging. It applies only to user contexts created
        // after this call.
        userAttributes = attributes
    }

    /**
     * Called once the client is ready.
     * @param optimizely The Optimizely client.
     */
    private fun onClientReady(optimizely: OptimizelyClient) {
        // Successfully initialized:
        clientSubject.value = optimizely

        // The client has already been published above even when isValid is false; validity is only
        // logged.
        val valid = optimizely.isValid
        LogHelper.LOGD(logTag, "Optimizely client: $optimizely, isValid: $valid")
    }

    companion object {
        private val logTag = LogHelper.makeLogTag(AndroidOptimizelyAnalyticsProvider::class.java)
    }
}
