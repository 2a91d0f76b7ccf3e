package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.takeIfTrue
import com.evtara.media.sdk.helper.analytics.AnalyticsContextFormatter
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.getScopeKeyValues
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * An analytics receiver that represents the base analytics platform and tracks generic attributes
 * (device + user). Implementations should extend this base instead of [BaseAnalyticsReceiver]
 * so they get these common attributes.
 */
public abstract class GenericAnalyticsReceiver(
    private val tokenRepository: TokenRepository,
    private val deviceInfo: DeviceInfo,
    private val json: Json,
    private val analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider,
    keyStyle: AnalyticsContextFormatter.KeyStyle = AnalyticsContextFormatter.KeyStyle.DEFAULT,
    nameStyle: AnalyticsContextFormatter.NameStyle = AnalyticsContextFormatter.NameStyle.DEFAULT,
    screenNamePrefix: String = "",
    /**
     * Whether generic (device + user) attributes are included in page views and events.
     */
    private val includeGenericAttributes: Boolean = true,
    /**
     * The brand code the receiver reports for; the generic attributes come from the platform provider.
     */
    brandName: String = "",
    private val consentService: ConsentService,
) : BaseAnalyticsReceiver() {
    protected open val analyticsFormatter: AnalyticsContextFormatter =
        AnalyticsContextFormatter(keyStyle, nameStyle, screenNamePrefix)

    override fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) =
        trackSocialShare(analyticsContext, sharePlatform)

    override fun onArticleSharedV1(analyticsContext: AnalyticsContext, sharePlatform: String) =
        trackSocialShare(analyticsContext, sharePlatform)

    /**
     * Passes true so the device and user attributes always reach updateAttributes, even in
     * receivers built with includeGenericAttributes = false. The contextual map is empty because
     * no screen is involved.
     */
    override fun onAuthenticationTokenChanged(token: Token) {
        // Update the generic attributes with the new token's user and authStatus fields
        updateAttributes(createAttributes(emptyMap(), true, token))
    }

    override fun onCancelPlanAppStore(analyticsContext: AnalyticsContext) =
        onEvent(analyticsContext, "cancel subscription")

    /**
     * Converts article and gallery contexts into their AnalyticsContext counterparts so page views
     * go through the same formatter path as onPageView.
     */
    override fun onContentShown(analyticsContext: AcAnalyticsContext) =
        onPageView(
            when (analyticsContext) {
                is AcAnalyticsContext.ArticleContext -> with(analyticsContext) {
                    AnalyticsContext.ArticleContext(
                        parentContext,
                        id,
                        author,
                        version,
                        source,
                        title,
                        publishingDate,
                        isPreview,
                    )
                }
                is AcAnalyticsContext.GalleryContext -> with(analyticsContext) {
                    AnalyticsContext.GalleryContext(
                        parentContext,
                        id,
                        source,
                        title,
                        collectionAlias,
                        publishingDate,
                        sectionId,
                        mainSectionId,
                        keywords,
                        webUrl,
                    )
                }
            }
        )

    override fun onEvent(analyticsContext: AnalyticsContext, eventName: String) {
        trackEvent(analyticsContext, eventName, emptyMap())
    }

    override fun onFavouriteToggled(
        analyticsContext: AnalyticsContext,
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult,
    ) {
        trackEvent(
            analyticsContext,
            eventName = if (toggleResult == ToggleResult.ADDED) "event.favouritesAdd" else "event.favouritesRemove",
            customAttributes = buildFavouriteAttributes(toggleResult, leagueOrTeam),
        )
    }

    override fun onJasperInitializationError(analyticsContext: AnalyticsContext, throwable: Throwable) {
        // The full stack trace, not just the message, is sent as errorMessage.
        trackEvent(analyticsContext, "Jasper initialization crash", mapOf("errorMessage" to throwable.stackTraceToString()))
    }

    override fun onManageSubscriptionTapped(analyticsContext: AnalyticsContext) =
        onEvent(analyticsContext, "manage subscription")

    override fun onPageView(analyticsContext: AnalyticsContext) {
        // The screen name is extracted from the merged map, so it sees both contextual and generic
        // keys.
        val attributes = createAttributes(analyticsFormatter.buildContextualAttributes(analyticsContext))
        trackGenericPageViewed(analyticsFormatter.extractScreenName(attributes), attributes)
    }

    override fun onRestorePurchaseTapped(analyticsContext: AnalyticsContext) =
        onEvent(analyticsContext, "restore purchase")

    override fun onScoreboardLeagueTitleTapped(
        analyticsContext: AnalyticsContext,
        league: TeamEntity.League,
        collapsed: Boolean,
    ) = trackEvent(
        analyticsContext,
        if (collapsed) "collapse league" else "expand league",
        mapOf("league.name" to league.fullName.lowercase()),
    )

    override fun onScoreboardReorderLeagues(analyticsContext: AnalyticsContext, leagueIds: List<String>) =
        trackEvent(analyticsContext, "reorder leagues", mapOf("leagues" to leagueIds.joinToString(",")))

    override fun onSubscribeTapped(analyticsContext: AnalyticsContext) =
        onEvent(analyticsContext, "subscribe")

    /**
     * Accepts BmAnalyticsContext so both share callbacks, which pass different context types,
     * reach this method.
     */
    private fun trackSocialShare(analyticsContext: BmAnalyticsContext, sharePlatform: String) {
        trackEvent(
            analyticsContext,
            "event.socialShare",
            mapOf(
                "event.socialShare" to "1",
                "article.sharePlatform" to sharePlatform.lowercase(),
            ),
        )
    }

    private fun buildFavouriteAttributes(toggleResult: ToggleResult, leagueOrTeam: TeamEntity) =
        with(leagueOrTeam) {
            val nameKey = if (this is TeamEntity.League) "league.name" else "team.name"
            // Names are lowercased so the same team or league always reports one value.
            val name = fullName.lowercase()

            if (toggleResult == ToggleResult.ADDED) {
                favouritesAddAttributes(nameKey, name)
            } else {
                favouritesRemoveAttributes(nameKey, name)
            }
        }

    private fun favouritesAddAttributes(nameKey: String, name: String) = mapOf(
        "event.favouritesAdd" to "1",
        nameKey to name,
    )

    private fun favouritesRemoveAttributes(nameKey: String, name: String) = mapOf(
        "event.favouritesRemove" to "1",
        nameKey to name,
    )

    /**
     * Creates complete attributes by first adding generic attributes (device + user) and then adding
     * contextual/custom attributes.
     */
    private fun createAttributes(
        contextualAttributes: Map<String, Any>,
        includeGenericAttributes: Boolean = this.includeGenericAttributes,
        token: Token? = tokenRepository.currentToken,
    ) =
        if (includeGenericAttributes) {
            // With Map plus, later maps win on duplicate keys: contextual attributes override
            // token attributes, which override platform generic ones.
            getGenericAttributes() + buildTokenAttributes(token) + contextualAttributes
        } else {
            contextualAttributes
        }

    private fun buildTokenAttributes(token: Token?): Map<String, Any> {
        // Each branch of the when yields an authStatus key/value pair, which also() writes into
        // the map after the device and user attributes.
        val attributes: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            addDeviceAttributes(this)

            // A null token, or any token that is not Token.Value, gets only the device attributes
            // and authStatus "anonymous", never user attributes.
            when (token) {
                is Token.Value -> {
                    addUserAttributes(token, this)
                    userKey("authStatus") to "logged in"
                }
                else -> userKey("authStatus") to "anonymous"
            }.also { (key, value) ->
                this[key] = value
            }
        }

        return attributes
    }

    private fun addDeviceAttributes(attributes: MutableMap<String, Any>) {
        attributes[deviceKey("language")] = deviceInfo.locale
        attributes[deviceKey("rooted")] = deviceInfo.rooted
    }

    private fun addUserAttributes(token: Token.Value, attributes: MutableMap<String, Any>) {
        // Only included when there is analytics tracking consent
        token.accessTokenInfo.aisId.takeIf { consentService.analyticsConsent.value }?.let {
            attributes[userKey("aisuid")] = it
        }
        // A BDU provider name takes precedence; "site membership" is written only when that name
        // is null and the token is a DTC user.
        token.accessTokenInfo.bduProviderName?.let {
            attributes["BDUName"] = it
            attributes[userKey("authBDU")] = it
        } ?: run {
            // Also capture auth BDU when the user is logged in with a site membership (DTC user)
            token.accessTokenInfo.isDtcUser().takeIfTrue()?.let {
                attributes["BDUName"] = "site membership"
                attributes[userKey("authBDU")] = "site membership"
            }
        }
        // Only included when there is analytics tracking consent
        token.accessTokenInfo.profileId.takeIf { consentService.analyticsConsent.value }?.let {
            attributes[userKey("profileId")] = it
        }

        // Track the authMethod
        if (token.accessTokenInfo.isBduUser()) {
            attributes[userKey("authMethod")] = "choose provider"
        } else if (token.accessTokenInfo.isDtcUser()) {
            attributes[userKey("authMethod")] = "site membership"
        }

        attributes[userKey("accountLanguage")] = token.accessTokenInfo.localization
        // Only included when there is analytics tracking consent
        attributes[userKey("id")] = token.accessTokenInfo.accountId.takeIf { consentService.analyticsConsent.value }.orEmpty()
        attributes[userKey("isMasterProfile")] = token.accessTokenInfo.getScopeKeyValues().any { it.first == "master_profile" }
        // profileType is set only when a "maturity" scope exists. Its value is uppercased, and a
        // null value falls back to orDefault().
        token.accessTokenInfo.getScopeKeyValues().firstOrNull { it.first == "maturity" }?.let {
            attributes[userKey("profileType")] = it.second?.uppercase().orDefault()
        }
        // Comma-joined, e.g. two subscriptions become "a,b"; no subscriptions gives "".
        attributes[userKey("subscriptionType")] = token.accessTokenInfo.getSubscriptions().joinToString(",")
        // Stored as a JSON array string, e.g. scope ["a","b"] becomes "[\"a\",\"b\"]".
        attributes[userKey("tokenScope")] =
            json.encodeToJsonElement(ListSerializer(String.serializer()), token.accessTokenInfo.scope).toString()
    }

    private fun getGenericAttributes() = analyticsPlatformAttributesProvider.createGenericAttributes()
    private fun deviceKey(attributeName: String) = "device.$attributeName"

    private fun trackEvent(analyticsContext: BmAnalyticsContext, eventName: String, customAttributes: Map<String, Any>) {
        val attributes = createAttributes(
            analyticsFormatter.buildContextualAttributes(analyticsContext) + customAttributes,
        )

        // The extracted screen name is passed on as the event's pageSection.
        trackGenericEvent(analyticsFormatter.extractScreenName(attributes), eventName, attributes)
    }

    private fun userKey(attributeName: String) = "user.$attributeName"

    /**
     * Platform or implementation should override this to be able to set generic or custom attributes.
     * This method is used for authentication updates.
     *
     * @param attributes The generic attributes to update on the analytics platform
     */
    protected open fun updateAttributes(attributes: Map<String, Any>) = Unit

    /**
     * Platform or implementation should override this to be able to set additional specific page view
     * attributes. Use [setCommonPageInteractionName] to handle common parameters.
     *
     * @param screenName The screen name for this page view event
     * @param attributes The complete attributes for page tracking
     */
    protected open fun trackGenericPageViewed(screenName: String, attributes: Map<String, Any>) = Unit

    /**
     * Platform or implementation should override this to be able to set additional generic and/or
     * specific event attributes.
     *
     * @param pageSection The current page section for this event
     * @param eventName The event name
     * @param attributes The complete attributes for event tracking
     */
    protected open fun trackGenericEvent(
        pageSection: String,
        eventName: String,
        attributes: Map<String, Any>,
    ) = Unit

    public companion object
}
