/*
 * Owns the time-slice player view model and acts as its listener, turning each player request into
 * a call on the navigation delegate. The base controller's lifecycle hooks run first and are then
 * passed on to the view model. Clearing also reports completion at the current playback position.
 * When no delegate is attached, requests are dropped without effect, and the two queries fall back
 * to default answers.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager

internal class TimeSlicePlayerViewModelControllerImpl(
    navigationData: TimeSlicePlayerNavigationData,
    viewModelFactory: ViewModelFactory,
    private val playerUseCase: ImmersivePlayerUseCase
) : TimeSlicePlayerViewModelController(), TimeSliceVideoPlayerViewModelListener {
    /**
     * Created during construction with the base class's cancellableManager and isVisible, and with
     * this controller as listener. The view model's callbacks therefore come back through the
     * overrides below.
     */
    override val viewModel: TimeSliceVideoPlayerViewModel =
        viewModelFactory.createTimeSliceVideoPlayerViewModel(
            navigationData,
            cancellableManager,
            this,
            isVisible
        )

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared and reads the player's position at that moment, so completion
        // is tracked at wherever playback stood.
        viewModel.shared.trackCompleteAndUnload(
            viewModel.videoPlayer.currentPlaybackTimeMs
        )
    }

    override fun onReady() {
        super.onReady()
        viewModel.onReady()
    }

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)
        viewModel.onVisible(cancellableManager)
        // Each time the screen becomes visible, the delegate is asked again for the user's
        // location and the survey check is tracked.
        navigationDelegate?.getLatestUserLocation()
        playerUseCase.trackShouldShowImmersiveSurvey()
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToImmersive(navigationData: String) {
        navigationDelegate?.navigateToImmersive(navigationData)
    }

    /**
     * Does nothing here. The request is not passed on to the delegate.
     */
    override fun triggerExtraView() {}

    override fun navigateToWebPage(url: String, title: String) {
        navigationDelegate?.navigateToWebPage(url, title)
    }

    // Permission
    override fun askUserForPhoneNetworkStatePermission() {
        navigationDelegate?.askUserForPhoneNetworkStatePermission()
    }

    /**
     * With no delegate the permission is reported as GRANTED, while isInitializationRequired below
     * falls back to false.
     */
    override fun getPhoneNetworkStatePermission() = navigationDelegate?.getPhoneNetworkStatePermission()
        ?: PermissionState.GRANTED

    override fun isInitializationRequired(): Boolean =
        navigationDelegate?.isInitializationRequired() ?: false

    override fun navigateToPhoneNetworkStateSystemSettings() {
        navigationDelegate?.navigateToPhoneNetworkStateSystemSettings()
    }

    override fun seekToLive() {
        navigationDelegate?.seekToLive()
    }

    override fun openSystemPermissionSettings() {
        navigationDelegate?.openSystemPermissionSettings()
    }

    override fun start() {
        navigationDelegate?.start()
    }

    override fun stop() {
        navigationDelegate?.stop()
    }

    override fun seek(position: Int) {
        navigationDelegate?.seek(position)
    }

    override fun pause() {
        navigationDelegate?.pause()
    }

    override fun play() {
        navigationDelegate?.play()
    }

    override fun setTimeSlicePlayerTutorialVisible(isVisible: Boolean) {
        navigationDelegate?.setTimeSlicePlayerTutorialVisible(isVisible)
    }
}
