/*
 * Exposes the user interaction for the next play/pause toggle and a nullable resume-play flag,
 * with start and reset operations.
 */
package ca.zenvazo.jasper.player.coordinator

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface PlaybackAfterBufferingCoordinator {
    val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
    val shouldPlayWhenResuming: Publisher<Boolean?>

    fun startMonitoring(cancellableManager: CancellableManager)

    fun reset()
}
