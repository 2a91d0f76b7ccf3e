/*
 * Builds the overlay shown over a live stream when playback pauses: a thumbnail image that appears
 * only once it has loaded, inside an overlay whose visibility follows the player state. Player
 * states are reduced to a playing flag, and a configuration stream decides whether pausing may
 * reveal the overlay at all.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher

internal class JasperLiveBackgroundOverlayViewModelImpl(
    thumbnailUrl: Publisher<JasperOptional<String>>,
    playerState: Publisher<JasperPlayerState>,
    shouldDisplayOverlayOnPaused: Publisher<Boolean>
) : MutableViewModel(), JasperLiveBackgroundOverlayViewModel {

    /**
     * Other player states are dropped, so the last PLAYING or PAUSED value stays in effect; before
     * either arrives the player counts as playing, which keeps the overlay hidden. Example:
     * PLAYING, BUFFERING, PAUSED yields true, false.
     */
    private val playingState = playerState
        .filter { listOf(JasperPlayerState.PLAYING, JasperPlayerState.PAUSED).contains(it) }
        .map { it == JasperPlayerState.PLAYING }
        .startWith(true)
        .distinctUntilChanged()

    private val thumbnailFlow: Publisher<ImageFlow> = thumbnailUrl
        .map { url ->
            SimpleImageFlow(
                url = url.value
            )
        }

    override val backgroundImage: MutableImageViewModel = MutableImageViewModel(
        imageFlow = { _, _ -> thumbnailFlow }
    ).apply {
        // The image stays hidden for every state but SUCCESS, including while loading, so a
        // thumbnail appears only after a successful load.
        hidden = this.imageState
            .map { it != ImageState.SUCCESS }
            .distinctUntilChanged()
    }

    /**
     * Each new configuration value replaces the inner stream: false pins the overlay hidden, true
     * makes it hidden while playing and visible while paused.
     */
    override var hidden: Publisher<Boolean> = shouldDisplayOverlayOnPaused.switchMap { shouldDisplayOnPaused ->
        if (!shouldDisplayOnPaused) {
            just(true)
        } else {
            playingState
        }
    }
}
