/*
 * Counts how often the selected video track changes resolution and records when the last counted
 * change happened. startMonitoring pairs each emitted track with the one before it, and
 * onSelectedVideoChanged increments the counter only when width or height differ. The first
 * emission has no previous track, so it never counts.
 */
package ca.zenvazo.jasper.videoQuality

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import kotlin.time.Clock
import org.reactivestreams.Publisher

class VideoResolutionTracker {
    private val updateCount = Publishers.behaviorSubject(0)
    /**
     * Starts at construction time and is reset to now each time a resolution change is counted.
     */
    private val lastUpdateTime = Publishers.behaviorSubject(Clock.System.now())

    val numberOfUpdates: BehaviorSubject<Int>
        get() = updateCount

    // Counts a change whenever the resolution differs from the previously selected track.
    private fun onSelectedVideoChanged(videoPair: Pair<JasperPlayerTrack.Video?, JasperPlayerTrack.Video>) {
        // Only the first pair has a null previous track, so the starting selection is skipped.
        val previousVideo = videoPair.first ?: return
        val newVideo = videoPair.second
        // For example, 1280x720 to 1920x1080 counts, but a new track that keeps 1280x720 does not.
        if (previousVideo.height != newVideo.height || previousVideo.width != newVideo.width) {
            updateCount.value = updateCount.value?.plus(1)
            lastUpdateTime.value = Clock.System.now()
        }
    }

    fun startMonitoring(selectedVideoTrack: Publisher<JasperPlayerTrack.Video>, cancellableManager: CancellableManager) {
        // Each call adds another subscription, so calling this twice counts every change twice
        // until the manager cancels them.
        selectedVideoTrack.withPreviousValue().subscribe(cancellableManager) { onSelectedVideoChanged(it) }
    }
}
