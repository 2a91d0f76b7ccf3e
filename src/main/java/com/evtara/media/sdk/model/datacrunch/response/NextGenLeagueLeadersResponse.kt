/*
 * Holds league-leader stats for regular and postseason as nested maps whose levels may be null,
 * and exposes them as a map with non-null levels. On first read, the whole response is encoded to
 * JSON and decoded back through a nested map serializer. As a result, the outer keys come from the
 * encoded object's top-level fields.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.datacrunch.SafeMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class NextGenLeagueLeadersResponse(
        val id: String? = null,
        val leagueId: Int? = null,
        val provider: String? = null,
        val season: Int? = null,
        val regularSeason: Map<String, Map<String, List<NextGenPlayerStat>?>?>? = null,
        val postSeason: Map<String, Map<String, List<NextGenPlayerStat>?>?>? = null
) : SealedLeagueLeadersResponse, SealedSeasonStatsResponse {
    /**
     * Season type (regularSeason, postSeason) to its stats group map, read back from this response's JSON
     */
    val seasonTypeToStatsGroupMap: Map<String, Map<String, Map<String, List<NextGenPlayerStat>>>> by lazy {
        // Computed once on first read and then cached. Every field is a val, so the cached value
        // stays in step with the fields.
        buildStatsGroupMap(this)
    }

    private fun buildStatsGroupMap(
            response: NextGenLeagueLeadersResponse
    ): Map<String, Map<String, Map<String, List<NextGenPlayerStat>>>> {
        // Encoding and decoding both use the stats parser, so the same JSON settings apply in both
        // directions.
        return JsonParserFactory.stats.decodeFromString(
                StatsGroupMapSerializer,
                JsonParserFactory.stats.encodeToString(serializer(), response)
        )
    }

    companion object {
        /**
         * Decodes outer key to group key to a list of player stats. How nulls and non-map values
         * are handled is left to SafeMapSerializer.
         */
        private object StatsGroupMapSerializer : SafeMapSerializer<Map<String, Map<String, List<NextGenPlayerStat>>>>(
                MapSerializer(
                        String.serializer(),
                        MapSerializer(
                                String.serializer(),
                                ListSerializer(NextGenPlayerStat.serializer())
                        )
                )
        )
    }
}
