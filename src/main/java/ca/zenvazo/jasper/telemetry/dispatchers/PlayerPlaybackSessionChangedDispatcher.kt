/*
 * Turns a stream of playback sessions into session-changed telemetry events. Each session's info
 * arrives as a DataState, equal consecutive states are dropped, and each state is mapped to a
 * CHANGED, ERROR or LOADING event. Each mapped event is then paired with the one before it and
 * kept only when the type differs or the playback request changed, so consumers see one event per
 * meaningful transition.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
object PlayerPlaybackSessionChangedDispatcher {
    /**
     * Data carries its own info and takes the context from that info. Error and Pending have no
     * info, so they call the supplied callback at mapping time to read whatever context is current
     * then, which may be null.
     */
    private fun toTelemetryEvent(
        getCurrentPlaybackSessionContext: () -> JasperPlaybackSessionContext?,
        playbackSessionInfoDataState: DataState<JasperPlaybackSessionInfo, Throwable>
    ): JasperPlaybackSessionChangedTelemetryEvent {
        return when (playbackSessionInfoDataState) {
            is DataState.Data -> JasperPlaybackSessionChangedTelemetryEvent(
                type = JasperPlaybackSessionChangedTelemetryEventType.CHANGED,
                properties = JasperPlaybackSessionChangedTelemetryEventProperties(
                    debugMessage = "Playback session changed",
                    playbackSessionInfo = playbackSessionInfoDataState.value,
                    playbackSessionContext = playbackSessionInfoDataState.value.playbackSessionContext
                )
            )

            is DataState.Error -> JasperPlaybackSessionChangedTelemetryEvent(
                type = JasperPlaybackSessionChangedTelemetryEventType.ERROR,
                properties = JasperPlaybackSessionChangedTelemetryEventProperties(
                    debugMessage = "Playback session changed",
                    playbackSessionInfo = null,
                    playbackSessionContext = getCurrentPlaybackSessionContext()
                )
            )

            is DataState.Pending -> JasperPlaybackSessionChangedTelemetryEvent(
                type = JasperPlaybackSessionChangedTelemetryEventType.LOADING,
                properties = JasperPlaybackSessionChangedTelemetryEventProperties(
                    debugMessage = "Playback session changed",
                    playbackSessionInfo = null,
                    playbackSessionContext = getCurrentPlaybackSessionContext()
                )
            )
        }
    }

    fun playerPlaybackSessionChangedEvents(
        playbackSession: Publisher<JasperPlaybackSession>,
        getCurrentPlaybackSessionContext: () -> JasperPlaybackSessionContext?,
    ): Publisher<JasperPlaybackSessionChangedTelemetryEvent> {
        // withPreviousValue sits after the mapping and before the filter, so each event is
        // compared with the last mapped event even when that one was filtered out. Example:
        // CHANGED(request A), then CHANGED(request A with other fields different), then
        // CHANGED(request B) yields only the first and third.
        return playbackSession.sessionInfo()
            .distinctUntilChanged()
            .map { toTelemetryEvent(getCurrentPlaybackSessionContext, it) }
            .withPreviousValue()
            .filter { pair ->
                val (previousEvent, currentEvent) = pair

                // Emit on a type change, or when the playback request changed within the same type
                if (previousEvent == null || previousEvent.type != currentEvent.type) {
                    true
                } else {
                    // ERROR and LOADING events carry no session info, so both requests are null
                    // here and a repeat of either type is always dropped.
                    val currentPlaybackRequest = currentEvent.properties.playbackSessionInfo?.playbackRequest
                    val previousPlaybackRequest = previousEvent.properties.playbackSessionInfo?.playbackRequest
                    currentPlaybackRequest != previousPlaybackRequest
                }
            }
            .map { pair ->
                val (_, currentEvent) = pair
                // The previous event was only needed for the comparison, so downstream receives
                // the bare current event.
                currentEvent
            }
    }
}
