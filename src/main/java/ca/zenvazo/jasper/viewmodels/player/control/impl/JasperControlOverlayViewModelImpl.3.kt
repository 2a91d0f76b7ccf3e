package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.resource.JasperImageResource
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

fun I18N.tooltipInfoText(): Publisher<String?> = just(get(JasperKWordTranslation.TOOLTIP_INFO))
fun MutableButtonViewModel.toggleFullscreenButtonOverLay(i18N: I18N, viewModel: JasperControlOverlayViewModelImpl, accessibilityState: Publisher<Boolean>) {
    accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
    // The icon shows the action a tap performs, so exit is shown while already fullscreen.
    imageResource = viewModel.isFullscreen.map { isFullscreen ->
        if (isFullscreen) {
            JasperImageResource.EXIT_FULLSCREEN
        } else {
            JasperImageResource.ENTER_FULLSCREEN
        }
    }
    action = just(ViewModelAction {
        if (viewModel.player.brandConfiguration.playerConfiguration.isFullscreenEnabled()) {
            // Reads the current fullscreen state once, then toggles and reports it
            Promise.from(viewModel.isFullscreen).onSuccess { isFullscreen ->
                viewModel.player.toggleFullscreen()
                // The value passed was read before the toggle, so true means the player is leaving
                // fullscreen.
                viewModel.onUserInteraction(UserInteractionFactory.onFullScreen(isFullscreen))
            }
        }
    })
    // With fullscreen disabled the button is always hidden; otherwise it hides while the user
    // scrubs or the player floats.
    hidden = (if (viewModel.playerConfiguration.isFullscreenEnabled()) {
        viewModel.isUserScrubbing.safeCombine(viewModel.player.isFloating()).map { (isUserScrubbing, isFloating) ->
            isUserScrubbing || isFloating
        }
    } else {
        just(true)
    }).observeOn(UIThreadDispatchQueue())
    // Must stay after the hidden assignment, since it reads the hidden publisher set just above.
    accessibilityElement = isAccessibilityElement(accessibilityState, hidden)
}
fun MutableLabelViewModel.toolTipInfoOverlay(aTooltipInfo: I18N) {
    text = aTooltipInfo.tooltipInfoText()
}
fun I18N.watchAgainTooltipText(): Publisher<String?> = just(get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN))
fun MutableLabelViewModel.watchAgainOverlay(aTooltipInfo: I18N) {
    text = aTooltipInfo.watchAgainTooltipText()
}
fun playerStateVisibility(playerStateAndVisibilities: Triple<JasperPlayerState, Boolean, Boolean>): Boolean {
    val (playerState, isUserScrubbing, isFullscreenButtonHidden) = playerStateAndVisibilities
    // True for every state but ENDED. Once ENDED, it is true only while the user is scrubbing and
    // the fullscreen button is hidden, e.g. (ENDED, true, true) gives true and (ENDED, false,
    // true) gives false.
    return playerState != JasperPlayerState.ENDED || (isUserScrubbing && isFullscreenButtonHidden)
}
// True when there is at least one track and every track is described video
fun List<JasperPlayerTrack.Audio>.hasNoDescribedAudio() = isNotEmpty() && all { it.isDescribedVideo() }
val JasperControlOverlayViewModelImpl.userInteractionListener: (JasperUserInteraction) -> Unit get() = this::onUserInteraction
val Publisher<JasperContentMetadata>.isEpisodic: Publisher<Boolean> get() = map(JasperContentMetadata::isEpisodic)
val Publisher<JasperContentMetadata>.isLive: Publisher<Boolean> get() = map(JasperContentMetadata::isLive)
