/*
 * Routes A/B test and feature-flag lookups to the remote config, using the device id as the user
 * id, and sends tracked events to the analytics receiver. Each lookup returns the remote config's
 * publisher unchanged, so its emissions and errors come straight from that provider.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.repository.OptimizelyRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyDecisionForVariable
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyVariationResponse
import com.evtara.media.sdk.usecase.analytics.receiver.OptimizelyAnalyticsReceiver
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class OptimizelyRepositoryImpl(private val optimizelyAnalyticsReceiver: OptimizelyAnalyticsReceiver,
                               private val optimizelyRemoteConfig: OptimizelyRemoteConfig,
                               userPreferencesRepository: UserPreferencesRepository): OptimizelyRepository {

    /**
     * Read once when the instance is built. Because the class is a Koin single, a later change to
     * the stored device id is not seen by the lookups below.
     */
    val deviceId: String = userPreferencesRepository.deviceId

    override fun activateABTest(experimentKey: String): Publisher<OptimizelyVariationResponse> {
        return optimizelyRemoteConfig.activateABTest(experimentKey = experimentKey, userId = deviceId)
    }

    override fun getABVariation(experimentKey: String): Publisher<String> {
        return optimizelyRemoteConfig.getABVariationKey(experimentKey = experimentKey, userId = deviceId)
    }

    override fun getDecision(flagKey: String, variableKey: String): Publisher<OptimizelyDecisionForVariable> {
        return optimizelyRemoteConfig.getDecision(flag = flagKey, variable = variableKey, userId = deviceId)
    }

    override fun trackSpecificEvent(eventName: String) {
        // The event name fills both the context's second argument and the receiver's eventName,
        // while the context's first argument is null.
        optimizelyAnalyticsReceiver.onEvent(analyticsContext = AnalyticsContext.ActionContext(null, eventName), eventName = eventName)
    }
}
