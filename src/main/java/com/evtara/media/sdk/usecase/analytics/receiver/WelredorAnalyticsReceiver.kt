/*
 * Sends page views to the Welredor provider and links the signed-in account to it as an identity
 * alias. A token change first runs the base receiver's handling. Then, when the token holds a
 * value, it sets a single "bell_id" alias from the access token's account id. Page views are
 * tracked under one fixed event type, with their attributes reformatted by a shared helper.
 * Generic events are not overridden here.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.analytics.formattedWelredorKeysWithoutEmptyValueEntries
import com.evtara.media.sdk.usecase.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class WelredorAnalyticsReceiver(
    private val welredor: WelredorAnalyticsProvider,
    tokenRepository: TokenRepository,
    deviceInfo: DeviceInfo,
    json: Json,
    analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider,
    brand: Brand,
    consentService: ConsentService
) : GenericAnalyticsReceiver(
    tokenRepository = tokenRepository,
    deviceInfo = deviceInfo,
    json = json,
    analyticsPlatformAttributesProvider = analyticsPlatformAttributesProvider,
    brandName = brand.code,
    consentService = consentService,
) {

    override fun onAuthenticationTokenChanged(token: Token) {
        // The base handling runs first, so the superclass still reacts to every token before the
        // alias is set.
        super.onAuthenticationTokenChanged(token)
        // For any other token variant no call reaches the provider, so no alias is set or cleared
        // here.
        if (token is Token.Value) {
            welredor.setIdentity(
                listOf(
                    WelredorAnalyticsProvider.Alias(
                        "bell_id",
                        token.accessTokenInfo.accountId,
                    )
                )
            )
        }
    }

    override fun trackGenericPageViewed(screenName: String, attributes: Map<String, Any>) {
        // screenName itself is not sent; the page is described only by the formatted attribute
        // map.
        welredor.track(
            WELREDOR_EVENT_TYPE_PAGE_VIEW,
            formattedWelredorKeysWithoutEmptyValueEntries(attributes)
        )
    }

    companion object {
        /**
         * Event type string used for every page view sent by this receiver.
         */
        const val WELREDOR_EVENT_TYPE_PAGE_VIEW = "Pageview"
    }
}
