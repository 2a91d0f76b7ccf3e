/*
 * View model for the loading overlay. It hides itself once content has started playing or the
 * player is in blackout. It also exposes a back button, a loading indicator for accessibility, and
 * the timeout warning sub-model. TV remote actions go to two secret handlers first, and only then
 * is a BACK action turned into backward navigation.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class LoadingOverlayViewModelImpl(
    i18n: I18N,
    private val cancellableManager: CancellableManager,
    private val playerEngine: KorePlayerEngine,
    playerState: Publisher<JasperPlayerState>,
    platform: JasperPlatform,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    backArrowEnabled: Boolean,
    reloadPlayer: () -> Unit,
    playerStartedPlayingContent: Publisher<Boolean>,
    loadingTimeoutReached: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    navigateBack: () -> Unit,
    private val tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    private val tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
) : MutableViewModel(), JasperLoadingOverlayViewModel {
    /**
     * Returns true only for BACK, to mark the action as handled; every other action returns false
     * after the secret handlers have seen it.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { remoteAction ->
        handleRemoteAction(navigateBack, remoteAction)
    }

    /**
     * Combines the two streams and emits true when either input says the overlay should go. For
     * example, started=false with a blackout state gives true. distinctUntilChanged drops repeated
     * values, and observeOn delivers the rest on the UI thread, since views consume them.
     */
    override var hidden: Publisher<Boolean> = playerStartedPlayingContent.safeCombine(
        playerState
    ).map { (hasStartedPlaying, state) ->
        hasStartedPlaying || state.isBlackout()
    }.distinctUntilChanged().observeOn(UIThreadDispatchQueue())

    override val backButton = button {
        configureBackButton(i18n, backArrowEnabled, isPictureInPictureActive)
    }
    /**
     * The indicator has no visible content here; it is only an accessibility element carrying a
     * fixed label.
     */
    override val loadingIndicator = createLoadingIndicator(i18n)
    override val loadingTimeoutWarning =
        LoadingTimeoutWarningViewModelImpl(
            i18n,
            platform,
            isSmallPlayerDisplayMode,
            reloadPlayer,
            loadingTimeoutReached,
            onUserInteraction
        )

    private fun createLoadingIndicator(i18n: I18N) = MutableViewModel().apply {
        accessibilityElement = just(true)
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_INITIAL_LOADING))
    }

    /**
     * The image and the action streams never emit, so a tap is reported through onTapBackButton
     * instead. With the back arrow disabled, the button is always hidden; otherwise it is hidden
     * whenever picture-in-picture is active.
     */
    private fun MutableButtonViewModel.configureBackButton(i18n: I18N, backArrowEnabled: Boolean, tvShouldHide: Publisher<Boolean>) {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = Publishers.never()
        action = Publishers.never()

        hidden = if (!backArrowEnabled) just(true) else tvShouldHide
    }

    /**
     * This only records a Back interaction; it does not call navigateBack, which is reached only
     * through the remote BACK action.
     */
    override fun onTapBackButton() {
        onUserInteraction(JasperUserInteraction.Back)
    }

    private fun openDebugOverlay() {
        playerEngine.setDebugOverlayVisible(true)
    }

    /**
     * Both handlers see every action, including BACK, before the BACK check, so BACK can still
     * take part in a secret sequence while also navigating.
     */
    private fun handleRemoteAction(navigateBack: () -> Unit, jasperTvGenericRemoteAction: JasperTvGenericRemoteAction): Boolean {
        tvDebugOverlaySecretHandler.acknowledgeAction(jasperTvGenericRemoteAction) { openDebugOverlay() }
        tvPerformanceOverlaySecretHandler.acknowledgeAction(jasperTvGenericRemoteAction) { togglePerformanceOverlay() }

        if (jasperTvGenericRemoteAction == JasperTvGenericRemoteAction.BACK) {
            navigateBack()
            return true
        }
        return false
    }

    /**
     * Reads the current visibility through a promise tied to cancellableManager, then writes the
     * opposite value; a second call flips the overlay back.
     */
    private fun togglePerformanceOverlay() {
       Promise.from(playerEngine.performanceOverlayVisible, cancellableManager).onSuccess {
           playerEngine.setPerformanceOverlayVisible(!it)
       }
    }
}
