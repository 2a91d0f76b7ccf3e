/*
 * Turns analytics callbacks into crash-report data through FirebaseCrashlyticsProvider. Article
 * non-fatal errors are recorded as exceptions under the Article error domain. Generic events and
 * page views become log lines. Attribute updates are logged, forwarded, and followed by setting
 * the user id. Callbacks not overridden here fall to GenericAnalyticsReceiver, which gets the
 * token, device, JSON, attribute, brand and consent dependencies.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.um.repository.TokenRepository
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * Koin's Single gives one shared instance per container. brand.code is passed on as brandName.
 * Only the provider and the user preferences are kept as fields.
 */
@Single
class FirebaseCrashlyticsReceiver(
    private val crashlyticsProvider: FirebaseCrashlyticsProvider,
    tokenRepository: TokenRepository,
    deviceInfo: DeviceInfo,
    json: Json,
    analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider,
    brand: Brand,
    private val userPreferences: UserPreferencesRepository,
    consentService: ConsentService,
) : GenericAnalyticsReceiver(
    tokenRepository,
    deviceInfo,
    json,
    analyticsPlatformAttributesProvider,
    brandName = brand.code,
    consentService = consentService,
) {
    /**
     * Only error.message is passed on, not the Throwable itself. The recorded data is therefore
     * that message text, which may be null, together with values.
     */
    override fun onArticleNonFatal(
        error: Throwable,
        values: Map<String, String>,
    ) {
        crashlyticsProvider.recordException(
            AnalyticsConst.ErrorDomain.Article,
            error.message,
            values,
        )
    }

    /**
     * The attributes map is not part of the logged message; only the page section and event name
     * appear.
     */
    override fun trackGenericEvent(pageSection: String, eventName: String, attributes: Map<String, Any>) {
        crashlyticsProvider.logMessage("generic event - pageSection: $pageSection | eventName: $eventName")
    }

    override fun trackGenericPageViewed(screenName: String, attributes: Map<String, Any>) {
        crashlyticsProvider.logMessage("page viewed - screenName: $screenName")
    }

    /**
     * The order is fixed: log, then hand over the map, then set the user id. Because the id comes
     * from userPreferences.deviceId on every call, each update carries the currently stored device
     * id.
     */
    override fun updateAttributes(attributes: Map<String, Any>) {
        crashlyticsProvider.logMessage("updating attributes to $attributes")
        crashlyticsProvider.updateAttributes(attributes)
        crashlyticsProvider.setUserId(userPreferences.deviceId)
    }
}
