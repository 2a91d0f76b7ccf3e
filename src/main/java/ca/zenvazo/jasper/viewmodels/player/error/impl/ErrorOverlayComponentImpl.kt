/*
 * Keeps the current player error in a behavior subject that starts as an empty optional. At
 * construction it builds the error overlay view model from player state, configuration flags and
 * callbacks, and it hands over that same subject so the view model observes every change.
 * showError and clearError only replace the subject's value. The private helpers wrap player and
 * overlay actions. Going back records a Back interaction first, and a reload passes a
 * RELOAD_AFTER_ERROR context. The Wi‑Fi‑only confirmation popup runs recovery when accepted and
 * navigates back when declined.
 */
package ca.zenvazo.jasper.viewmodels.player.error.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isSignInOnAuthenticationErrorEnabled
import ca.zenvazo.jasper.i18n.JasperErrorMessages
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ErrorOverlayComponentImpl(
    i18n: I18N,
    private val player: JasperKorePlayer,
    cancellableManager: CancellableManager,
    errorMessages: JasperErrorMessages,
    private val overlayActions: JasperOverlayActions,
    tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
    private val userInteractionMonitor: UserInteractionMonitor,
    errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase,
) : JasperErrorOverlayComponent {
    /**
     * Starting with an empty optional means a subscriber sees a "no error" value before any
     * showError call, and later subscribers get the latest value.
     */
    private val errorSubject: BehaviorSubject<JasperOptional<JasperPlayerError>> =
        Publishers.behaviorSubject(JasperOptional<JasperPlayerError>())

    /**
     * Built during construction, so it must stay declared after errorSubject. If the order were
     * swapped, the subject would still be null when passed in. The function references point at
     * this instance's private helpers.
     */
    override val viewModel: JasperErrorOverlayViewModel = ErrorOverlayViewModelImpl(
        playerEngine = player,
        cancellableManager = cancellableManager,
        reloadPlayerAfterError = ::reloadPlayerAfterError,
        i18n = i18n,
        isBackButtonEnabled = isBackArrowEnabled(player.configuration.playerConfiguration),
        isPictureInPictureActive = player.isPictureInPictureActive,
        isFullscreen = player.isFullscreen,
        isFloating = player.isFloating,
        playerError = errorSubject,
        platform = player.platformInformation.platform,
        isSignInOnAuthenticationErrorEnabled = isSignInOnAuthenticationErrorEnabled(player.configuration.playerConfiguration),
        errorMessages = errorMessages,
        playerViewDisplaySize = player.playerViewDisplaySize,
        setIsFloating = player::setIsFloating,
        handleNavigationToSignIn = player::handleNavigationToSignIn,
        navigateBack = ::navigateBack,
        navigateToWifiOnlySetting = overlayActions::navigateToWifiOnlySetting,
        showConfirmationPopup = ::showWifiFinishContentConfirmationPopup,
        onUserInteraction = userInteractionMonitor::onUserInteraction,
        tvDebugOverlaySecretHandler = tvDebugOverlaySecretHandler,
        tvPerformanceOverlaySecretHandler = tvPerformanceOverlaySecretHandler,
        errorConfigurationMapperUseCase = errorConfigurationMapperUseCase
    )

    /**
     * Records the Back interaction before navigating, so the monitor learns of it ahead of the
     * navigation.
     */
    private fun navigateBack() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
        player.navigateBack()
    }

    /**
     * Tags the new playback session as coming from a reload after an error.
     */
    private fun reloadPlayerAfterError() {
        player.reloadAfterError(
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR),
        )
    }

    /**
     * Passed to the view model as showConfirmationPopup, so the overlay decides when the popup
     * appears and this class decides what each answer does.
     */
    private fun showWifiFinishContentConfirmationPopup() {
        overlayActions.showConfirmationPopup(
            type = JasperPopUpType.WIFI_ONLY_FINISH_CONTENT,
            acceptBlock = {
                confirmWifiOnlyFinish()
            },
            declineBlock = {
                cancelWifiOnlyFinish()
            },
        )
    }

    /**
     * Clears the error first, so subscribers see no error before connectivity monitoring stops and
     * recovery starts. The popup is hidden last.
     */
    private fun confirmWifiOnlyFinish() {
        clearError()
        player.stopMonitoringConnectivityForWifiOnly()
        player.recoverFromWifiOnlyError()
        overlayActions.hideConfirmationPopup()
    }

    /**
     * Declining leaves the error in the subject. It calls player.navigateBack directly rather than
     * the navigateBack helper, so no Back interaction is recorded.
     */
    private fun cancelWifiOnlyFinish() {
        overlayActions.hideConfirmationPopup()
        player.navigateBack()
    }

    /**
     * Each call emits a fresh empty optional, even when no error was set.
     */
    override fun clearError() {
        errorSubject.value = JasperOptional()
    }

    /**
     * A later call replaces any earlier error, so only the latest one is kept and observed.
     */
    override fun showError(error: JasperPlayerError) {
        errorSubject.value = JasperOptional(value = error)
    }
}
