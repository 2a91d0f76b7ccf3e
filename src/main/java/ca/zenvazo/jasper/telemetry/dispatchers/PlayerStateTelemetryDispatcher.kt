/*
 * Builds playback telemetry from the player state combined with the current playback session info.
 * Two public entry points share the same combination step: one maps eight regular states to a
 * single event each, and the other reports only SWITCHING_CONTENT, enriching its session info with
 * the current context. Both use switchMap over one-shot publishers, so every combined pair yields
 * at most one event, and states a mapper does not handle produce nothing.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
object PlayerStateTelemetryDispatcher {

    /**
     * Each handled state becomes a single event whose type mirrors the state and whose info is the
     * paired session info unchanged; only the debug message varies per branch. Any other state,
     * SWITCHING_CONTENT included, falls to the else branch and emits nothing, leaving it to
     * switchingContentEvents.
     */
    private fun stateToEvents(statePair: Pair<JasperPlayerState, JasperPlaybackSessionInfo>): Publisher<JasperTelemetryEvent> =
        when (statePair.first) {
            // IDLE, like every branch below, wraps its event in just so it fits the Publisher
            // return type that switchMap needs.
            JasperPlayerState.IDLE -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.IDLE,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player idle"
                    )
                )
            )

            JasperPlayerState.PAUSED -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.PAUSED,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player paused"
                    )
                )
            )

            JasperPlayerState.PLAYING -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.PLAYING,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player started playing"
                    )
                )
            )

            JasperPlayerState.BUFFERING -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.BUFFERING,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player buffering"
                    )
                )
            )

            JasperPlayerState.ENDED -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.ENDED,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player ended playback"
                    )
                )
            )

            JasperPlayerState.READY_TO_PLAY -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.READY_TO_PLAY,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player ready"
                    )
                )
            )

            JasperPlayerState.DESTROYED -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.DESTROYED,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player destroyed"
                    )
                )
            )

            JasperPlayerState.ERROR -> just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.ERROR,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second,
                        debugMessage = "Player error"
                    )
                )
            )

            else -> Publishers.never()
        }

    /**
     * Only SWITCHING_CONTENT produces an event. Its session info is copied with the context
     * replaced by the callback's result, read when the pair arrives. Example: if the callback
     * returns null, the copy keeps the info's own context, so that context serves as the fallback.
     */
    private fun switchingContentEvents(
        getCurrentPlaybackSessionContext: () -> JasperPlaybackSessionContext?,
        statePair: Pair<JasperPlayerState, JasperPlaybackSessionInfo>
    ): Publisher<JasperTelemetryEvent> {
        return if (statePair.first == JasperPlayerState.SWITCHING_CONTENT) {
            just(
                JasperPlaybackTelemetryEvent(
                    type = JasperPlaybackTelemetryEventType.SWITCHING_CONTENT,
                    properties = JasperPlaybackTelemetryEventProperties(
                        playbackSessionInfo = statePair.second.copy(
                            playbackSessionContext = getCurrentPlaybackSessionContext() ?: statePair.second.playbackSessionContext
                        ),
                        debugMessage = "Player switching content"
                    )
                )
            )
        } else {
            // Every other state emits nothing, so this stream stays silent outside content
            // switches.
            Publishers.never()
        }
    }

    /**
     * Each pair that safeCombine emits yields its own event through stateToEvents, so no
     * deduplication by state happens here. switchMap replacing the inner publisher loses nothing,
     * because each inner publisher emits at most once.
     */
    fun playerStateEvents(
        playerState: Publisher<JasperPlayerState>,
        playbackSessionInfo: Publisher<JasperPlaybackSessionInfo>,
    ): Publisher<JasperTelemetryEvent> = playerState.safeCombine(playbackSessionInfo)
        .switchMap { stateToEvents(it) }

    /**
     * Takes the same two inputs as playerStateEvents plus the context callback. Subscribing to
     * both gives full coverage, since the states handled by the two mappers do not overlap.
     */
    fun switchingContentPlayerStateEvents(
        playerState: Publisher<JasperPlayerState>,
        playbackSessionInfo: Publisher<JasperPlaybackSessionInfo>,
        getCurrentPlaybackSessionContext: () -> JasperPlaybackSessionContext?,
    ): Publisher<JasperTelemetryEvent> = playerState.safeCombine(playbackSessionInfo)
        .switchMap { switchingContentEvents(getCurrentPlaybackSessionContext, it) }
}
