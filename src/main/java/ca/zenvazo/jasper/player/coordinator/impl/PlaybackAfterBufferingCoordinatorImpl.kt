/*
 * Works out which play/pause action a toggle should send, and remembers whether playback should
 * carry on once buffering ends. The remembered intent is kept in a behavior subject that starts at
 * true. startMonitoring updates it from user interactions: Play sets it true, and Pause or Stop
 * set it false. reset sets it back to true. The toggle publisher switches on every player state
 * and removes consecutive duplicates. Its upstream is shared among subscribers. The intent only
 * changes after startMonitoring has been called.
 */
package ca.zenvazo.jasper.player.coordinator.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.coordinator.PlaybackAfterBufferingCoordinator
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class PlaybackAfterBufferingCoordinatorImpl(
    private val userInteractionPublisher: Publisher<JasperUserInteraction>,
    playerState: Publisher<JasperPlayerState>
) : PlaybackAfterBufferingCoordinator {

    /**
     * Each new player state cancels the inner publisher from the previous state. So only the
     * latest state decides the offered action, and equal consecutive actions are emitted once.
     */
    override val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction> =
        playerState.switchMap { state ->
            when {
                // While buffering, this follows later changes to the intent. True gives Pause and
                // false gives Play, so a user who paused before buffering is offered Play.
                state.isBuffering() -> shouldPlayWhenResuming.map { it.toPlaybackInteraction() }
                state.isPlaying() -> just(JasperUserInteraction.Pause)
                else -> just(JasperUserInteraction.Play)
            }
        }.distinctUntilChanged()
            .shared()

    /**
     * Starting at true means that buffering before any Play, Pause or Stop is treated as wanting
     * to play.
     */
    override val shouldPlayWhenResuming: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

    /**
     * Restores the initial intent. During buffering, the toggle then offers Pause.
     */
    override fun reset() = shouldPlayWhenResuming.setValue(true)

    /**
     * Each call adds another subscription, bound to the given manager. Cancelling the manager
     * stops further intent updates.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        userInteractionPublisher
            .filter { interaction ->
                interaction is JasperUserInteraction.Play || interaction is JasperUserInteraction.Pause || interaction is JasperUserInteraction.Stop
            }
            .subscribe(cancellableManager, ::updateShouldPlayWhenResuming)
    }

    /**
     * Only Play, Pause and Stop arrive here, because of the filter in startMonitoring.
     */
    private fun updateShouldPlayWhenResuming(userInteraction: JasperUserInteraction) {
        when (userInteraction) {
            is JasperUserInteraction.Play -> shouldPlayWhenResuming.setValue(true)
            is JasperUserInteraction.Pause, is JasperUserInteraction.Stop -> shouldPlayWhenResuming.setValue(false)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Maps the intent to the opposite control: wanting to play offers Pause, and not wanting to
     * play offers Play.
     */
    private fun Boolean.toPlaybackInteraction(): JasperUserInteraction = if (this) JasperUserInteraction.Pause else JasperUserInteraction.Play
}
