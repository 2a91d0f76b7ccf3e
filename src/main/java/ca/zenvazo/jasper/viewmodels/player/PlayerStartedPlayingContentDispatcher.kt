/*
 * Reduces the player state stream to a Boolean that turns true once content starts playing and
 * false again when content is switched. Each state is folded into NOT_SET or PLAYING, mapped to a
 * flag and deduplicated.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class PlayerStartedPlayingContentDispatcher(playerState: Publisher<JasperPlayerState>) {
    /**
     * The accumulator only ever holds NOT_SET or PLAYING, the two values this returns.
     */
    private fun reduceToPlayingState(
        state: JasperPlayerState,
        newState: JasperPlayerState
    ): JasperPlayerState {
        return when (state) {
            JasperPlayerState.NOT_SET -> {
                // Example: NOT_SET then BUFFERING stays NOT_SET, while NOT_SET then PLAYING, or
                // any state not listed, gives PLAYING.
                if (pendingStates.contains(newState)) JasperPlayerState.NOT_SET else JasperPlayerState.PLAYING
            }
            else -> {
                // Once playing, only SWITCHING_CONTENT resets, so BUFFERING afterwards still
                // counts as playing.
                if (newState == JasperPlayerState.SWITCHING_CONTENT) JasperPlayerState.NOT_SET else JasperPlayerState.PLAYING
            }
        }
    }

    private val pendingStates = listOf(
        JasperPlayerState.NOT_SET,
        JasperPlayerState.SWITCHING_CONTENT,
        JasperPlayerState.CREATED,
        JasperPlayerState.LOADING_PLAYBACK_REQUEST,
        JasperPlayerState.IDLE,
        JasperPlayerState.BUFFERING,
        JasperPlayerState.BUFFERING_AD,
        JasperPlayerState.READY_TO_PLAY,
    )

    /**
     * distinctUntilChanged keeps repeated true values from re-emitting, and the result is shared
     * between subscribers.
     */
    private val startedPlayingPublisher: Publisher<Boolean> = playerState
        .scan(JasperPlayerState.NOT_SET) { state, newState ->
            reduceToPlayingState(state = state, newState = newState)
        }
        .map { it == JasperPlayerState.PLAYING }
        .distinctUntilChanged()
        .shared()

    val playerStartedPlayingContent: Publisher<Boolean>
        get() = startedPlayingPublisher
}
