@file:JvmName("ClusterWidgetGameStatusItemKt")

package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets

import com.evtara.media.sdk.usecase.ConfigurationUseCase

private val nonDigitRegex = Regex("[^0-9]")

/** Returns the digits of the last path segment of [customLink], or null if there are none. */
private fun parseEventIdFromLink(customLink: String?): String? {
    if (customLink != null) {
        // For example, "/scores/game-12a34" becomes "1234". Digits before the last slash are
        // ignored.
        val trailingId = nonDigitRegex.replace(
            input = customLink.substringAfterLast("/"),
            replacement = ""
        )
        
        if (trailingId.isNotBlank()) {
            return trailingId
        }
    }
    return null
}

/**
 * Builds the item from the next-gen ids when the league uses the next-gen sports API,
 * otherwise from the legacy datacrunch league id and the legacy event id.
 */
fun createClusterWidgetGameStatusItem(
    configurationUseCase: ConfigurationUseCase,
    nextGenLeagueId: String,
    nextGenEventId: String,
    legacyEventId: String? = null,
    customLink: String? = null,
): ClusterWidgetGameStatusItem? {
    // No item when there is no configuration or the next-gen league id is unknown.
    val league = configurationUseCase.currentConfiguration
        ?.getLeagueByNextGenId(nextGenLeagueId)
        ?: return null

    val gameId = if (league.useNextGenSportsApi) {
        nextGenEventId
    } else {
        // An explicit legacy id wins over one parsed from the link. With neither, there is no
        // item.
        legacyEventId
            ?: parseEventIdFromLink(customLink)
            ?: return null
    }

    return ClusterWidgetGameStatusItem(
        league = if (league.useNextGenSportsApi) nextGenLeagueId else league.datacrunchId,
        gameId = gameId
    )
}
