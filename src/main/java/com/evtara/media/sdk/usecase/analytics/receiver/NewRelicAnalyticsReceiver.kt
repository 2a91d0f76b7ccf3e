/*
 * Sends this SDK's analytics to the New Relic provider as custom events and session attributes.
 * The base class builds each attribute map, and the flags passed here make it use camel-case keys,
 * Pascal-case names and a "screen" prefix. Because includeGenericAttributes is false, page views
 * and events carry only contextual and custom attributes. Device and user attributes still reach
 * New Relic through updateAttributes, since a token change passes true explicitly.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.extensions.capitalize
import com.evtara.media.sdk.helper.analytics.AnalyticsContextFormatter
import com.evtara.media.sdk.helper.analytics.formattedCamelCaseKeysWithoutAppNameOrEmptyValueEntries
import com.evtara.media.sdk.usecase.analytics.provider.NewRelicAnalyticsProvider
import com.evtara.media.um.repository.TokenRepository
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
public class NewRelicAnalyticsReceiver(
    private val newRelic: NewRelicAnalyticsProvider,
    tokenRepository: TokenRepository,
    deviceInfo: DeviceInfo,
    json: Json,
    analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider,
    consentService: ConsentService
) : GenericAnalyticsReceiver(
    tokenRepository = tokenRepository,
    deviceInfo = deviceInfo,
    json = json,
    analyticsPlatformAttributesProvider = analyticsPlatformAttributesProvider,
    keyStyle = AnalyticsContextFormatter.KeyStyle.CAMEL_CASE,
    nameStyle = AnalyticsContextFormatter.NameStyle.PASCAL_CASE,
    screenNamePrefix = "screen",
    includeGenericAttributes = false,
    consentService = consentService,
) {

    public companion object {
        public const val ANALYTICS_VALUE_SCREEN_NAME_PART_DELIMITER: String = ":"
    }

    /**
     * Used only for page-view names, so a ":"-separated screen name has each part capitalized;
     * event names get only the space pass.
     */
    private fun formatScreenName(value: String) =
        // Capitalize each part between these delimiters
        value
            .capitalize(ANALYTICS_VALUE_SCREEN_NAME_PART_DELIMITER, ignoreCase = false)
            .capitalize(" ", ignoreCase = false)

    override fun setCommonPageInteractionName(currentPageName: String) {
        newRelic.setInteractionName(currentPageName)
    }

    /**
     * The pageSection argument is not used; every event is recorded under the "AppEvent" type with
     * its capitalized name.
     */
    override fun trackGenericEvent(pageSection: String, eventName: String, attributes: Map<String, Any>) {
        // Capitalize every word
        val formattedEventName = eventName.capitalize(" ", ignoreCase = false)

        newRelic.recordCustomEvent(
            "AppEvent",
            formattedEventName,
            formattedCamelCaseKeysWithoutAppNameOrEmptyValueEntries(attributes),
        )
    }

    override fun trackGenericPageViewed(screenName: String, attributes: Map<String, Any>) {
        newRelic.recordCustomEvent(
            "PageView",
            formatScreenName(screenName),
            formattedCamelCaseKeysWithoutAppNameOrEmptyValueEntries(attributes),
        )
    }

    /**
     * Receives device, token and generic attributes on each authentication token change, whatever
     * the includeGenericAttributes flag says.
     */
    override fun updateAttributes(attributes: Map<String, Any>) {
        newRelic.setAttributes(formattedCamelCaseKeysWithoutAppNameOrEmptyValueEntries(attributes))
    }
}
