/*
 * Connects the immersive player view model to the screen's navigation delegate and lifecycle. On
 * construction it builds the view model through the factory and passes itself in as listener, so
 * the view model's requests come back to this controller. Most listener calls go to the delegate
 * only when it is an ImmersivePlayerNavigationDelegate. When there is no delegate, or it is of
 * another type, those calls do nothing. Lifecycle hooks run the base behaviour first and then pass
 * the event to the view model; clearing also reports the last playback position.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.dralanor.trikot.streams.cancellable.CancellableManager

class ImmersivePlayerViewModelControllerImpl(
    navigationData: ImmersivePlayerNavigationData,
    viewModelFactory: ViewModelFactory,
    private val playerUseCase: ImmersivePlayerUseCase
) : ImmersivePlayerViewModelController(),
    ImmersiveVideoPlayerViewModelListener,
    GameStatusListener {

    /**
     * Built in a property initializer, so it reads the inherited cancellableManager and isVisible
     * while the object is being constructed. The controller is passed three times because it
     * implements both listener interfaces itself.
     */
    override val viewModel: ImmersiveVideoPlayerViewModel =
        viewModelFactory.createImmersivePlayerViewModel(
            navigationData,
            cancellableManager,
            this,
            this,
            isVisible,
            this
        )

    override fun askUserForPhoneNetworkStatePermission() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.askUserForPhoneNetworkStatePermission()
    }

    /**
     * Returns GRANTED when no immersive delegate is attached, so callers always get a non-null
     * state.
     */
    override fun getPhoneNetworkStatePermission() = (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.getPhoneNetworkStatePermission()
        ?: PermissionState.GRANTED

    override fun navigateBack() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.navigateBack()
    }

    override fun navigateToPhoneNetworkStateSystemSettings() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.navigateToPhoneNetworkStateSystemSettings()
    }

    override fun navigateToTeamDetails(teamIdentifier: TeamIdentifier) {
        // This call needs no cast because the method exists on the delegate's base type, so any
        // attached delegate handles it.
        navigationDelegate?.navigateToTeamDetails(teamIdentifier)
    }

    override fun navigateToTimeSlice(navigationData: String) {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.navigateToTimeSlice(navigationData)
    }

    override fun navigateToWebPage(url: String, title: String) {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.navigateToWebPage(url, title)
    }

    override fun onCleared() {
        super.onCleared()
        // Reads the player's position at the moment of clearing, after base cleanup, so the
        // completion report carries where playback stopped.
        viewModel.shared.trackCompleteAndUnload(viewModel.videoPlayer.currentPlaybackTimeMs)
    }

    override fun onReady() {
        super.onReady()
        viewModel.onReady()
    }

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)
        viewModel.onVisible(cancellableManager)
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.getLatestUserLocation()
        // Runs on every visibility event, after the view model has received the new cancellable
        // manager.
        playerUseCase.trackShouldShowImmersiveSurvey()
    }

    override fun openSystemPermissionSettings() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.openSystemPermissionSettings()
    }

    override fun pause() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.pause()
    }

    override fun play() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.play()
    }

    override fun seek(assetOffset: Int) {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.seek(assetOffset)
    }

    override fun seekToLive() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.seekToLive()
    }

    override fun start() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.start()
    }

    override fun stop() {
        (navigationDelegate as? ImmersivePlayerNavigationDelegate)?.stop()
    }
}
