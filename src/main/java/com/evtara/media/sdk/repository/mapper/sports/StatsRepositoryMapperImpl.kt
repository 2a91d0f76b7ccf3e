/*
 * Merges two stats sources into one stream of StatisticsResponse lists and attaches a Player built
 * from each entry's key-value stats map. getCompetitorStats and the next-gen branch of getStats
 * map next-gen flows with mapValue, which changes only the value inside each DataState, and then
 * expose them as Publishers. The legacy branch first turns its Publisher into a flow so the same
 * mapping can run. Every path builds players through mapPlayer, which resolves the team SEO
 * identifier with LocalizeText.get and the injected brand.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.repository.StatsRepository
import com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class StatsRepositoryMapperImpl(
    private val statsRepository: StatsRepository,
    private val nextGenStatsRepository: NexGenStatsRepository,
    val brand: Brand
) : StatsRepositoryMapper {

    // Builds a player from the raw stats; null when no player SEO identifier is present.
    private fun mapPlayer(
        it: Map<String, String?>,
        playerId: Int?,
    ): Player? {
        // The camelCase key wins over the kebab-case one only when it is non-null, so an empty
        // camelCase value blocks the fallback and mapPlayer returns null.
        val playerSeoIdentifier =
            it["playerSeoIdentifier"] ?: it["player-seo-identifier"]
        if (playerSeoIdentifier.isNullOrEmpty()) {
            return null
        }
        // The id comes from the explicit argument first, then the parsed map value, then -1; for
        // example, with a null argument and a map value of "abc" the result is -1. A missing
        // French competitor identifier falls back to the plain one.
        return Player(
            playerId = playerId ?: it["playerId"]?.toIntOrNull() ?: -1,
            lastName = it["name"] ?: "",
            seoIdentifier = playerSeoIdentifier,
            teamSeoIdentifier = LocalizeText(
                it["competitorSeoIdentifier"] ?: "",
                it["competitorSeoIdentifierFr"] ?: it["competitorSeoIdentifier"] ?: ""
            ).get(brand),
            competitorId = it["competitorId"]?.toIntOrNull(),
            positionShort = it["positionShort"],
            positionShortFr = it["positionShortFr"]
        )
    }

    /**
     * Each raw stats map becomes one response, with playerId and competitorId parsed from the same
     * map.
     */
    override fun getCompetitorStats(url: String): Publisher<DataState<List<StatisticsResponse>, Throwable>> =
        nextGenStatsRepository.getCompetitorStats(url).mapValue { it ->
            it.stats.map {
                // A non-numeric value is treated as missing, like the toIntOrNull fallback inside
                // mapPlayer.
                val playerId = it.get("playerId")?.toIntOrNull()
                StatisticsResponse(
                    stats = it,
                    player = mapPlayer(it, playerId),
                    playerId = playerId,
                    competitorId = it.get("competitorId")?.toIntOrNull()
                )
            }
        }.asPublisher()

    override fun getStats(
        url: String,
        isNextGen: Boolean
    ): Publisher<DataState<List<StatisticsResponse>, Throwable>> {
        // isNextGen alone chooses the source; both branches return the same response type.
        return if (isNextGen) {
            nextGenStatsRepository.getStats(url).mapValue {
                it.stats.map {
                    // Next-gen entries are already StatisticsResponse, so copy keeps every field
                    // and replaces only player, passing the entry's existing playerId as the
                    // explicit id.
                    it.copy(
                        player = mapPlayer(it.stats, it.playerId)
                    )
                }
            }.asPublisher()
        } else {
            // The legacy Publisher is converted to a flow with asFlow so mapValue can apply, and
            // is then converted back.
            statsRepository.getStats(url).asFlow().mapValue {
                it.map {
                    StatisticsResponse(
                        stats = it.stats,
                        player = mapPlayer(it.stats, it.playerId),
                        playerId = it.playerId,
                        competitorId = it.competitorId
                    )
                }
            }.asPublisher()
        }
    }

    companion object
}
