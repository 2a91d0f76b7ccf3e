/*
 * Derives accessibility flags for player overlays by combining several visibility publishers into
 * one deduplicated Boolean publisher.
 */
@file:JvmName("OverlayUtilsKt")

package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

fun isAccessibilityElement(
    controlsShouldBeAccessible: Publisher<Boolean>,
    hidden: Publisher<Boolean>
): Publisher<Boolean> {
    // Here isVisible == true counts null as false and isHidden != true counts null as not hidden.
    // So (true, null) gives true and (null, false) gives false, and only changes are emitted.
    return controlsShouldBeAccessible
        .safeCombine(hidden)
        .map { (isVisible, isHidden) -> isVisible == true && isHidden != true }
        .distinctUntilChanged()
}

/**
 * Controls are accessible only when the preview, error and loading overlays are all hidden, no ad
 * is playing, and the watch-next flag is false.
 */
@JasperInternalAPI
fun isControlsOverlayAccessible(
    jasperPlayerViewModel: JasperPlayerViewModel,
    isWatchNextOverlayVisible: Boolean
): Publisher<Boolean> {
    // reverse() turns each hidden flag into a visible flag, and each == false check blocks on any
    // value other than false. isWatchNextOverlayVisible is a plain Boolean fixed at call time, so
    // passing true makes the publisher emit only false. shared() lets several subscribers reuse
    // one combined stream.
    return jasperPlayerViewModel.previewOverlayComponent.viewModel.hidden.reverse()
        .safeCombine(
            jasperPlayerViewModel.errorOverlayComponent.viewModel.hidden.reverse(),
            jasperPlayerViewModel.loadingOverlayComponent.viewModel.hidden.reverse(),
            jasperPlayerViewModel.controlOverlayComponent.isPlayingAd()
        )
        .map { (isPreviewVisible, isErrorVisible, isLoadingVisible, isAdPlaying) ->
            isPreviewVisible == false && isErrorVisible == false && isLoadingVisible == false && isAdPlaying == false && !isWatchNextOverlayVisible
        }
        .distinctUntilChanged()
        .shared()
}
