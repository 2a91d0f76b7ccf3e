/*
 * Formats player stat values from a key-to-value map into display strings driven by stat
 * configurations. A single stat renders as title and value, and a combined stat joins two titles
 * and two values with hyphens. The rich text variant reuses the single-stat formatting, highlights
 * the value in each string and caps how many results are returned.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.sports.widgets.CombinedHighlightedStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsConfiguration
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PlayerDetailsUseCaseImpl : PlayerDetailsUseCase {
    /**
     * Returns null unless the configuration, both stat entries, both titles and both map values
     * are all present. For titles A and B with values 5 and 2, the result is "A-B: 5-2".
     */
    override fun formattedCombinedStatForPlayer(stats: Map<String, String>, combinedHighlightedStatsConfiguration: CombinedHighlightedStatsConfiguration?): String? {
        return combinedHighlightedStatsConfiguration?.let {
            val firstTitle = it.firstStat?.title
            val secondTitle = it.secondStat?.title
            val firstStat: String? = it.firstStat?.let { firstStat -> stats[firstStat.valueKey] }
            val secondStat: String? = it.secondStat?.let { stat -> stats[stat.valueKey] }

            return if (firstTitle != null && secondTitle != null && firstStat != null && secondStat != null) {
                "$firstTitle-$secondTitle: $firstStat-$secondStat"
            } else {
                null
            }
        }
    }

    /**
     * Returns null when there is no configuration or the map has no value for its key. Title "PTS"
     * with value 12 gives "PTS: 12".
     */
    override fun formattedStatForPlayer(stats: Map<String, String>, playerStatsConfiguration: PlayerStatsConfiguration.PlayerStats?): String? {
        return playerStatsConfiguration?.let {
            stats[it.valueKey]?.let { value -> "${it.title}: $value" }
        }
    }

    override fun richTextStatsForPlayer(stats: Map<String, String>, playerStatsConfigurations: List<PlayerStatsConfiguration.PlayerStats>, maxNumberOfStats: Int): List<RichText> {
        // Each configuration is paired with its raw value and its formatted string. The raw value
        // is needed to locate the highlighted range inside the formatted text.
        return playerStatsConfigurations
            .map {
                (stats[it.valueKey] to formattedStatForPlayer(stats, it))
            }
            .mapNotNull {
                if (it.first != null && it.second != null) {
                    // The highlight marks the value inside the formatted string, looked up with
                    // firstOccurrence = false, and styles it with the player-details stat
                    // appearance.
                    RichText(
                        text = it.second!!,
                        ranges = listOf(
                            RichTextRange(
                                range = it.second!!.rangeOf(it.first!!, firstOccurrence = false),
                                transform = TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.PLAYER_DETAILS_STAT)
                            )
                        )
                    )
                } else {
                    null
                }
            }.take(maxNumberOfStats)
    }
}
