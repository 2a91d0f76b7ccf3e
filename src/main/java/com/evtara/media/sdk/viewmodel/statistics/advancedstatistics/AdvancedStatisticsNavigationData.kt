package com.evtara.media.sdk.viewmodel.statistics.advancedstatistics

import com.evtara.media.sdk.model.configuration.navigation.statistics.AdvancedStatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

/**
 * A data class that contains the information needed to open an Advanced Statistics View
 *
 * @property advancedStatisticsTableConfiguration the configuration that includes all the stats tables to display
 * @property leagueDatacrunchId the league datacrunch id for the given event
 * @property sportType sport of the event
 * @property eventId id of the given event
 */
@Instrumented
@Serializable
data class AdvancedStatisticsNavigationData(
    val advancedStatisticsTableConfiguration: AdvancedStatisticsTableConfiguration,
    val leagueDatacrunchId: String,
    val sportType: Sport,
    val eventId: String
) {
    companion object {
        /**
         * Exposes the generated serializer to Java callers.
         */
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<AdvancedStatisticsNavigationData> = serializer()
    }
}
