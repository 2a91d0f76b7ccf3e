/*
 * Drives the live background overlay's visibility and image. The overlay stays hidden unless pause
 * display is allowed. When it is allowed, visibility follows the player: hidden while playing and
 * shown while paused. The background image is hidden separately whenever its image state reports
 * an error.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class LiveBackgroundOverlayViewModelImpl(
    thumbnailUrl: Publisher<JasperOptional<String>>,
    playerState: Publisher<JasperPlayerState>,
    shouldDisplayOverlayOnPaused: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperLiveBackgroundOverlayViewModel {

    /**
     * switchMap swaps to a new inner stream each time the flag changes. When pause display is not
     * allowed, the overlay is pinned hidden regardless of player state.
     */
    override var hidden = shouldDisplayOverlayOnPaused.switchMap {
        if (it) {
            playbackHidden
        } else {
            just(true)
        }
    }

    /**
     * Only PLAYING and PAUSED states pass the filter, so any other state keeps the last
     * visibility. The stream starts hidden until the first playing or paused state arrives. For
     * example, a paused player yields false (shown), and a later PLAYING yields true (hidden).
     */
    private val playbackHidden = playerState
        .filter { isPlayingOrPaused(it) }
        .map { isPlaying(it) }
        .startWith(true)
        .distinctUntilChanged()

    override val backgroundImage = BrandDefaultImageViewModel(
        thumbnailUrl,
        brandImageFlowProvider
    ).apply {
        hidden = imageState.map { isImageError(it) }.distinctUntilChanged()
    }

    private fun isImageError(it: ImageState) = it == ImageState.ERROR

    private fun isPlaying(it: JasperPlayerState) = (it == JasperPlayerState.PLAYING)

    private fun isPlayingOrPaused(it: JasperPlayerState) =
        listOf(JasperPlayerState.PLAYING, JasperPlayerState.PAUSED).contains(it)
}
