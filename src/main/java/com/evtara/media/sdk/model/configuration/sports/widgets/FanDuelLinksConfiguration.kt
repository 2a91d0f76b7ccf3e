/*
 * Builds betting-slip link URLs from a serializable configuration. The slip template's
 * "{fdSelectedBets}" placeholder is filled with indexed market and selection pairs. If that result
 * is empty, the default link is used instead. Each configured bet attribute is then set as a query
 * parameter with Ktor's URLBuilder.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.URLBuilder
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class FanDuelLinksConfiguration(
    private val defaultDeepLinkUrl: String,
    private val bettingSlipDeepLinkUrl: String,
    private val betsAttributes: Map<String, String> = emptyMap(),
    val packageName: String? = null,
    val signUpDeeplinkUrl: String? = null,
) : java.io.Serializable {
    companion object {
        val EMPTY =
            FanDuelLinksConfiguration(
                defaultDeepLinkUrl = "",
                bettingSlipDeepLinkUrl = "",
                betsAttributes = emptyMap(),
                packageName = "",
                signUpDeeplinkUrl = null,
            )
    }

    internal fun bettingSlipUniversalLinkUrl(userBettingData: UserBettingData?): String? {
        // No URL work happens unless there is user data with at least one slip.
        if (userBettingData == null || userBettingData.gameBettingSlips.isNullOrEmpty()) return null

        val builtWebUrl = universalLinkUrl(buildSelectedBetsUrl(userBettingData)) ?: return null
        // Setting a parameter replaces any value the URL already had for that key, so configured
        // attributes win.
        return URLBuilder(builtWebUrl).apply {
            betsAttributes.forEach { attribute ->
                parameters[attribute.key] = attribute.value
            }
        }.buildString()
    }

    /**
     * Two bets (m1, b1) and (m2, b2) become
     * "marketId[0]=m1&selectionId[0]=b1&marketId[1]=m2&selectionId[1]=b2".
     */
    private fun buildSelectedBetsUrl(userBettingData: UserBettingData) =
        bettingSlipDeepLinkUrl.replace(
            oldValue = "{fdSelectedBets}",
            newValue =
                userBettingData.betIds.mapIndexed { index, it ->
                    "marketId[$index]=${it.marketId}&selectionId[$index]=${it.betId}"
                }.joinToString("&"),
        )

    /**
     * Returns the given link if non-empty, else a non-empty default, else null, so an empty string
     * never comes back.
     */
    internal fun universalLinkUrl(deeplink: String?): String? {
        if (deeplink.isNullOrEmpty().not()) return deeplink
        if (defaultDeepLinkUrl.isEmpty().not()) return defaultDeepLinkUrl

        return null
    }
}
