package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.service.NWGamesWidgetTeam
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException

// Collector that deserializes the widget team and rewrites values that fail to parse
class GamesWidgetTeamMapCollector(
    private val collector: FlowCollector<NWGamesWidgetTeam?>,
    private val impl: UserPreferencesRepositoryImpl,
    private val index: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            when {
                // An empty string emits a team with empty fields, never null, and is not decoded.
                value.isEmpty() -> NWGamesWidgetTeam("", "")
                else -> try{
                    // Only SerializationException is caught; any other failure propagates to the
                    // collector.
                    impl.json.decodeFromString<NWGamesWidgetTeam>(value)
                }catch (ex: SerializationException){
                    // Legacy value: treat the raw string as the team key and store it in the new format
                    val value = NWGamesWidgetTeam(
                        value,
                        ""
                    )
                    // The write-back finishes before the converted team is emitted downstream.
                    impl.setGamesWidgetTeam(index, value)
                    value
                }
            }
        )
    }
}
