/*
 * Drives the schedule view model as an auto-play controller and acts as that view model's
 * listener. It builds the view model through the factory, passing its own scope, the page
 * configuration, itself as listener and a flag flow for whether the screen is shown. Appearing
 * sets that flag, selects today's local date and notifies the live grid, and disappearing clears
 * the flag. A tap on a schedule item runs a playback authentication flow that opens the video
 * player page from its authenticated callback, while back, calendar and error requests go to the
 * optional navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModelImpl
import korlibs.time.Date
import korlibs.time.DateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WatchHubScheduleViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    liveSchedulePage: LiveSchedulePage,
) : AutoPlayVMDViewModelController<WatchHubScheduleViewModel, WatchHubScheduleNavigationDelegate>(),
    WatchHubScheduleViewModelListener {
    /**
     * Starts false and is passed to the view model as isActive, so it reads true only between
     * onAppear and onDisappear.
     */
    private val isAppearedState = MutableStateFlow(false)

    override val viewModel: WatchHubScheduleViewModel = viewModelFactory.createWatchHubScheduleViewModel(
        coroutineScope = viewModelScope,
        liveSchedulePage = liveSchedulePage,
        listener = this,
        isActive = isAppearedState,
    )

    override fun navigateToCalendar(selectedDate: Date, availableDates: List<Date>) {
        navigationDelegate?.navigateToCalendar(selectedDate, availableDates)
    }

    override fun onAppear() {
        super.onAppear()
        isAppearedState.value = true
        // Runs on every appearance, so returning to the screen sets the selection back to today's
        // local date.
        viewModel.setSelectedDate(DateTime.nowLocal().local.date)
        // Only the concrete grid implementation exposes onAppear, so the safe cast skips any other
        // implementation.
        val liveGrid = viewModel.liveGrid
        (liveGrid as? WatchHubScheduleLiveGridViewModelImpl)?.onAppear()
    }

    override fun onDisappear() {
        super.onDisappear()
        isAppearedState.value = false
    }

    override fun onBackPressed() {
        navigationDelegate?.navigateBack()
    }

    override fun onItemTapped(
        videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData,
        scheduleItemAnalyticsData: ScheduleItemAnalyticsData?,
    ) {
        viewModelScope.launch {
            // The resource codes and the authentication requirement come from the tapped item's
            // video data, and this controller is passed as the authentication listener.
            val flow = autoPlayActionFactory.createPlaybackResourceCodesAuthenticationFlow(
                resourceCodes = videoPlayerPageNavigationData.videoViewData.resourceCodes,
                requireAuth = videoPlayerPageNavigationData.videoViewData.isAuthenticationRequired,
                playbackAuthenticationListener = this@WatchHubScheduleViewModelController,
                coroutineScope = viewModelScope,
                onAuthenticated = {
                    navigationDelegate?.navigateToVideoPlayerPage(videoPlayerPageNavigationData)
                },
            )
            // Navigation happens only through the onAuthenticated callback above, not directly
            // after this call.
            flow.launchFlow()
        }
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        navigationDelegate?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }
}
