package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Builds the parts of the win probability widget: its graph, the graph's team details and the list of notable plays.
 */
@Instrumented
interface WinProbabilityViewModelFactory {
    fun createGraphViewModel(
        winProbabilityResponseDataState: DataState<WinProbabilityResponse, Throwable>,
        shouldHideContent: Boolean,
        leagueDataCrunchId: String,
        selectedPlay: MutablePublisher<WinProbabilityGraphData.Point?>,
        cursorPosition: MutablePublisher<Float?>,
        isDraggingCursor: MutablePublisher<Boolean?>,
        logoType: LogoType,
    ): WinProbabilityGraphViewModel

    fun createNotablePlaysListViewModel(
        winProbabilityResponseDataState: DataState<WinProbabilityResponse, Throwable>,
        shouldHideContent: Boolean,
        widgetsListener: WidgetsListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        gameStatusNavigationData: GameStatusNavigationData,
        deviceWidth: Int,
        logoType: LogoType,
    ): ListViewModel<WinProbabilityNotablePlayViewModel>

    fun createTeamDetailsViewModel(
        winProbabilityResponseDataState: DataState<WinProbabilityResponse, Throwable>,
        leagueDataCrunchId: String,
    ): WinProbabilityTeamDetailsViewModel
}
