/*
 * Assembles the loading overlay from injected streams and callbacks: the overlay's hidden flag, a
 * back button, an accessible loading indicator, a nested timeout-warning view model and handling
 * of the TV remote. The view model holds no state of its own. Each part is wired once at
 * construction from constructor arguments, and user actions go straight to the navigateBack,
 * reloadPlayer and onUserInteraction callbacks.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.base.JasperTvLoadingOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.JasperLoadingOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class JasperLoadingOverlayViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    backArrowEnabled: Boolean,
    reloadPlayer: () -> Unit,
    playerStartedPlayingContent: Publisher<Boolean>,
    loadingTimeoutReached: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    navigateBack: () -> Unit
) : MutableViewModel(),
    JasperLoadingOverlayViewModel {
    /**
     * Hidden once content has started and the state is neither created nor ready to play, or at
     * any time during blackout. For example, started with a created state stays visible, and not
     * started during blackout is hidden. The !! calls throw if either combined value is null.
     */
    override var hidden: Publisher<Boolean> = safeCombine(playerStartedPlayingContent, playerState).map { values ->
        val playingStarted = values.first!!
        val state = values.second!!
        (playingStarted && !state.isCreatedOrReadyToPlay()) || state.isBlackout()
    }

    override val backButton = button {
        this.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON).just()
        // These never emit, so this view model supplies no image and no tap behaviour for the
        // button. Only its label and visibility are set.
        this.imageResource = Publishers.never()
        this.action = Publishers.never()
        // With the back arrow disabled, the button is always hidden. Otherwise it is hidden only
        // while picture-in-picture is active.
        this.hidden = if (backArrowEnabled) isPictureInPictureActive else true.just()
    }

    override val loadingIndicator = MutableViewModel().also { indicator ->
        indicator.accessibilityElement = true.just()
        indicator.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_INITIAL_LOADING).just()
    }

    /**
     * The warning gets the small-player flag, the reload and interaction callbacks and the timeout
     * stream, and decides its own display from them.
     */
    override val loadingTimeoutWarning = JasperLoadingTimeoutWarningViewModelImpl(
        i18n,
        isSmallPlayerDisplayMode,
        reloadPlayer,
        loadingTimeoutReached,
        onUserInteraction
    )

    override val remoteAction: JasperViewModelTvAction<JasperTvLoadingOverlayRemoteAction> =
        JasperViewModelTvAction {
            when (it) {
                // BACK triggers navigateBack and returns true.
                JasperTvLoadingOverlayRemoteAction.BACK -> {
                    navigateBack()
                    true
                }
            }
        }
}
