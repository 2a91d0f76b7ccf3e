/*
 * Decodes one category of a competitor's player statistics and converts each keyed raw entry into
 * a Stat labelled by its key. The color defaults to black and is read from a string by
 * ColorAsStringSerializer.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.configuration.serializer.ColorAsStringSerializer
import com.evtara.media.sdk.model.configuration.sports.Stat
import com.evtara.media.sdk.model.configuration.sports.StatData
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
data class NextGenPlayerStatsResponse(
    @Serializable(with = ColorAsStringSerializer::class) val competitorColor: Color = Color.black,
    val category: String,
    private val statCategoryDetails: Map<String, Statistic> = mapOf(),
) {
    /**
     * Built once at construction and never serialized; a missing statCategoryDetails gives an
     * empty map.
     */
    @Transient
    val stats: Map<String, Stat> = statCategoryDetails.mapValues { (label, stat) ->
        Stat(label, stat.toStatData())
    }

    @Serializable
    @Instrumented
    data class Statistic(
        val ranking: String? = null,
        val value: String? = null,
        val leader: String? = null,
    ) {
        /**
         * Passes the three nullable strings through unchanged, with null as the fourth StatData
         * argument.
         */
        fun toStatData(): StatData {
            return StatData(
                ranking,
                value,
                leader,
                null,
            )
        }
    }
}
