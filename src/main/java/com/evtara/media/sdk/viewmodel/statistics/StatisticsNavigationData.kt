/*
 * Serializable navigation payload carrying the statistics tables to show and the sport, plus
 * optional league, team, competitor and table identifiers that default to null.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Instrumented
@Serializable
data class StatisticsNavigationData(
    val statisticsTableConfigurations: List<StatisticsTableConfiguration>,
    val sportType: Sport,
    val leagueDataCrunchId: String? = null,
    val teamDataCrunchId: String? = null,
    val competitorId: Int? = null,
    val tableNavigationData: TableNavigationData? = null
) {
    companion object {
        /**
         * Exposes the generated serializer as a static method so Java callers can serialize this
         * payload.
         */
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<StatisticsNavigationData> = serializer()
    }
}
