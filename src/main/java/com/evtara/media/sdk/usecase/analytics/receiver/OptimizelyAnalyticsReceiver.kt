/*
 * Forwards generic analytics events and page views to the Optimizely provider, keyed by a device
 * id taken from user preferences, and passes attribute updates through as they are. It plugs into
 * the base receiver by overriding three of its callbacks. Only event and screen names reach the
 * provider; the section and attribute maps are dropped. The other constructor dependencies go
 * straight to the superclass.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
@Instrumented
class OptimizelyAnalyticsReceiver(
    private val optimizelyAnalyticsProvider: OptimizelyAnalyticsProvider,
    tokenRepository: TokenRepository,
    deviceInfo: DeviceInfo,
    json: Json,
    analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider,
    brand: Brand,
    userPreferencesRepository: UserPreferencesRepository,
    consentService: ConsentService
) : GenericAnalyticsReceiver(
    tokenRepository = tokenRepository,
    deviceInfo = deviceInfo,
    json = json,
    analyticsPlatformAttributesProvider = analyticsPlatformAttributesProvider,
    brandName = brand.code,
    consentService = consentService
) {
    /**
     * Read once at construction, so this single instance keeps the id it saw first even if the
     * repository value changes later.
     */
    private val deviceId: String = userPreferencesRepository.deviceId

    override fun trackGenericEvent(
        pageSection: String,
        eventName: String,
        attributes: Map<String, Any>
    ) {
        // pageSection and attributes are ignored; only the name is sent.
        optimizelyAnalyticsProvider.trackEvent(deviceId, eventName)
    }

    override fun trackGenericPageViewed(screenName: String, attributes: Map<String, Any>) {
        // Page views go through the same trackEvent call as generic events, with the screen name
        // used as the event name.
        optimizelyAnalyticsProvider.trackEvent(deviceId, screenName)
    }

    override fun updateAttributes(attributes: Map<String, Any>) {
        // This is the one path by which attributes reach Optimizely.
        optimizelyAnalyticsProvider.updateAttributes(attributes)
    }
}
