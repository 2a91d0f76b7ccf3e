/*
 * Builds the player view model and registers itself as both its navigation delegate and its focus
 * delegate, so the view model's navigation and focus requests come back through this controller.
 * Navigation calls are forwarded unchanged to whatever navigation delegate the base class holds,
 * and are dropped while none is attached. A focus request that arrives before any focus delegate
 * is set is kept in one slot and replayed once a non-null delegate is assigned. A
 * continuous-playback tracker is shared with the view model; this controller starts it on first
 * presentation and destroys it in destroy.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.player.ContinuousPlaybackTracker
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class PlayerViewModelControllerImpl(
    player: JasperKorePlayer,
    viewModelProperties: KorePlayerViewModelProperties,
    dependencyProvider: KorePlayerDependencyProvider,
    backendConfiguration: JasperBackendConfiguration,
    userInteractionMonitor: UserInteractionMonitor,
    userScrubbingMonitor: UserScrubbingMonitor,
) : JasperBaseViewModelController<JasperPlayerViewModelNavigationDelegate, JasperPlayerViewModel>(),
    JasperPlayerViewModelController,
    JasperPlayerViewModelNavigationDelegate,
    JasperFocusDelegate {

    /**
     * Built from the player's own playerState and applicationState. The controller owns its
     * lifecycle, while the view model only receives the same instance.
     */
    private val playbackTracker: ContinuousPlaybackTracker = ContinuousPlaybackTracker(
        playerState = player.playerState,
        applicationState = player.applicationState
    )

    /**
     * Passing this as both delegates means the view model's navigation calls land in the
     * forwarding methods below and its focus requests land in forceFocusUpdate. The
     * cancellableManager is the base controller's, which is the same one the tracker later
     * registers with.
     */
    override val viewModel: JasperPlayerViewModel = PlayerViewModelImpl(
        player = player,
        viewModelProperties = viewModelProperties,
        dependencyProvider = dependencyProvider,
        backendConfiguration = backendConfiguration,
        continuousPlaybackTracker = playbackTracker,
        cancellableManager = cancellableManager,
        userInteractionMonitor = userInteractionMonitor,
        userScrubbingMonitor = userScrubbingMonitor,
        navigationDelegate = this,
        focusDelegate = this,
    )

    // Focus request kept until a focus delegate is attached
    private var pendingFocusControl: JasperTvControl? = null

    /**
     * The tracker is destroyed before the base controller's onCleared runs.
     */
    override fun destroy() {
        playbackTracker.destroy()
        super.onCleared()
    }

    override fun onPresented() {
        super.onPresented()
        // Tracking starts only on the first presentation, so presenting again does not register
        // the tracker a second time.
        if (isFirstPresentation()) {
            viewModel.onFirstPresentation()
            playbackTracker.track(cancellableManager = cancellableManager)
        }
    }

    /**
     * While no focus delegate is attached, the request is stored instead of sent. A later request
     * overwrites an earlier one, so only the most recent control is replayed.
     */
    override fun forceFocusUpdate(controlToFocus: JasperTvControl) {
        if (focusDelegate == null) {
            pendingFocusControl = controlToFocus
            return
        }
        // focusDelegate is a var with a custom getter, so Kotlin cannot smart-cast it after the
        // null check and the safe call is still required.
        focusDelegate?.forceFocusUpdate(controlToFocus)
    }

    override var focusDelegate: JasperFocusDelegate?
        get() = super.focusDelegate
        set(value) {
            // The base property is set first, so applyPendingFocus reads the new delegate through
            // the getter. Assigning null leaves any pending request in place for the next
            // delegate.
            super.focusDelegate = value
            if (value != null) {
                applyPendingFocus()
            }
        }

    private fun applyPendingFocus() {
        // The pending control is cleared after forwarding, so it is replayed at most once. For
        // example, a request made before attachment reaches the first delegate assigned, but not a
        // delegate assigned after that.
        pendingFocusControl?.let { controlToFocus ->
            focusDelegate?.forceFocusUpdate(controlToFocus)
            pendingFocusControl = null
        }
    }

    /**
     * Like every navigation method below, this forwards to the attached navigation delegate. When
     * none is attached, the call does nothing and onAnimationEnd is never invoked.
     */
    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeAudioTvPanel(onAnimationEnd)
    }

    override fun closeBannerAd(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeBannerAd(onAnimationEnd)
    }

    override fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeClosedCaptionsStylingModal(onAnimationEnd)
    }

    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeClosedCaptionsTvPanel(onAnimationEnd)
    }

    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeContentSwitcherPanel(onAnimationEnd)
    }

    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeInfoPanel(onAnimationEnd)
    }

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeLanguagePanel(onAnimationEnd)
    }

    /**
     * Unlike the other close calls, closing the pause ad takes no animation-end callback.
     */
    override fun closePauseAd() {
        navigationDelegate?.closePauseAd()
    }

    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closePlaybackSpeedTvPanel(onAnimationEnd)
    }

    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeSettingsPanel(onAnimationEnd)
    }

    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeTvCaptionsStyler(onAnimationEnd)
    }

    override fun hideConfirmationPopup() {
        navigationDelegate?.hideConfirmationPopup()
    }

    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.hideToast(onAnimationEnd)
    }

    override fun navigateToWifiOnlySetting() {
        navigationDelegate?.navigateToWifiOnlySetting()
    }

    override fun openAudioTvPanel() {
        navigationDelegate?.openAudioTvPanel()
    }

    override fun openClosedCaptionsStylingModal() {
        navigationDelegate?.openClosedCaptionsStylingModal()
    }

    override fun openClosedCaptionsTvPanel() {
        navigationDelegate?.openClosedCaptionsTvPanel()
    }

    override fun openContentSwitcherPanel() {
        navigationDelegate?.openContentSwitcherPanel()
    }

    override fun openInfoPanel() {
        navigationDelegate?.openInfoPanel()
    }

    override fun openLanguagePanel() {
        navigationDelegate?.openLanguagePanel()
    }

    override fun openPlaybackSpeedTvPanel() {
        navigationDelegate?.openPlaybackSpeedTvPanel()
    }

    /**
     * A null tab and the automaticallyOpenSubMenu flag are passed through as given, with no
     * default chosen here.
     */
    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
        navigationDelegate?.openSettingsPanel(tab, automaticallyOpenSubMenu)
    }

    override fun openTvCaptionsStyler() {
        navigationDelegate?.openTvCaptionsStyler()
    }

    /**
     * The ad data is handed on untouched; this controller keeps no copy of it.
     */
    override fun prepareBannerAd(adData: JasperDisplayAdData) {
        navigationDelegate?.prepareBannerAd(adData)
    }

    override fun preparePauseAd(adData: JasperDisplayAdData) {
        navigationDelegate?.preparePauseAd(adData)
    }

    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?
    ) {
        // The accept and decline blocks are forwarded as given, and both may be null.
        navigationDelegate?.showConfirmationPopup(type, acceptBlock, declineBlock)
    }

    override fun showToast() {
        navigationDelegate?.showToast()
    }
}
