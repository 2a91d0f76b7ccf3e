/*
 * Declares how a player's string-keyed stats map becomes display text driven by stats
 * configuration: a capped list of rich-text stats, one formatted stat, or one combined highlighted
 * stat.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.widgets.CombinedHighlightedStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsConfiguration
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsUseCase {
    fun richTextStatsForPlayer(
        stats: Map<String, String>,
        playerStatsConfigurations: List<PlayerStatsConfiguration.PlayerStats>,
        maxNumberOfStats: Int
    ): List<RichText>

    /**
     * Both single-stat methods take a nullable configuration and return a nullable String, so
     * callers must handle a missing result.
     */
    fun formattedStatForPlayer(
        stats: Map<String, String>,
        playerStatsConfiguration: PlayerStatsConfiguration.PlayerStats?
    ): String?

    fun formattedCombinedStatForPlayer(
        stats: Map<String, String>,
        combinedHighlightedStatsConfiguration: CombinedHighlightedStatsConfiguration?
    ): String?
}
