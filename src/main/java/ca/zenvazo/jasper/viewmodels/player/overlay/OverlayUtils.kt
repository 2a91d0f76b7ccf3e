/*
 * Turns overlay state publishers into boolean accessibility streams; each function combines its
 * inputs with safeCombine, maps them to one boolean and drops repeated values.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * True only while controls should be accessible and the element is not hidden, e.g. (true, false)
 * gives true and (true, true) gives false.
 */
internal fun isAccessibilityElement(
    controlsShouldBeAccessible: Publisher<Boolean>,
    hidden: Publisher<Boolean>,
): Publisher<Boolean> =
    controlsShouldBeAccessible
        .safeCombine(hidden)
        .map { (isAccessible, isHidden) -> isAccessible && !isHidden }
        .distinctUntilChanged()

/**
 * Hidden flags are reversed into visibility flags. A visible watch-next overlay forces true;
 * otherwise any visible preview, error or loading overlay, or a playing ad, gives false. The
 * watch-next flag is fixed when this is called.
 */
@JasperInternalAPI
public fun isControlsOverlayAccessible(
    jasperPlayerViewModel: JasperPlayerViewModel,
    isWatchNextOverlayVisible: Boolean,
): Publisher<Boolean> =
    jasperPlayerViewModel.previewOverlayComponent.viewModel
        .hidden
        .reverse()
        .safeCombine(
            jasperPlayerViewModel.errorOverlayComponent.viewModel.hidden.reverse(),
            jasperPlayerViewModel.loadingOverlayComponent.viewModel.hidden.reverse(),
            jasperPlayerViewModel.controlOverlayComponent.isPlayingAd,
        )
        .map { (previewOverlayVisible, errorOverlayVisible, loadingOverlayVisible, isPlayingAd) ->
            isWatchNextOverlayVisible ||
                !previewOverlayVisible && !errorOverlayVisible && !loadingOverlayVisible && !isPlayingAd
        }
        .distinctUntilChanged()
        .shared()
