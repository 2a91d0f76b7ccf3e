/*
 * Win-probability widget view model that ties a graph to a list of notable plays through one
 * shared selected-play publisher. Both children are built from the base widget's dataState and
 * shouldHideContent, which the base constructor sets up before these properties start. Picking a
 * list row sets the selected point on the graph and, unless the user is dragging, moves the
 * cursor. A point selected anywhere else is mapped back to a row index for the list.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.WinProbabilityWidget
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.viewmodel.components.RawValueListViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The cursor and drag publishers default to fresh behavior subjects, so they stay private to this
 * widget unless the caller passes its own.
 */
@Instrumented
internal class WinProbabilityWidgetViewModelImpl(
    private val params: WidgetParams<WinProbabilityResponse, WinProbabilityWidget>,
    winProbabilityViewModelFactory: WinProbabilityViewModelFactory,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    cancellableManager: CancellableManager,
    private val selectedPlay: MutablePublisher<WinProbabilityGraphData.Point?>,
    private val cursorPosition: MutablePublisher<Float?> = Publishers.behaviorSubject(),
    private val isDraggingCursor: MutablePublisher<Boolean?> = Publishers.behaviorSubject(),
    gameStatusNavigationData: GameStatusNavigationData,
) : WidgetViewModelImpl<WinProbabilityResponse, WinProbabilityWidget>(params = params), WinProbabilityWidgetViewModel {
    override val type = WidgetViewModelType.WIN_PROBABILITY
    /**
     * Created during construction, so it depends on dataState and shouldHideContent being ready
     * from the base class by then.
     */
    override val graph: WinProbabilityGraphViewModel = winProbabilityViewModelFactory.createGraphViewModel(
        winProbabilityResponseDataState = dataState,
        shouldHideContent = shouldHideContent,
        leagueDataCrunchId = gameStatusNavigationData.leagueDatacrunchId,
        selectedPlay = selectedPlay,
        cursorPosition = cursorPosition,
        isDraggingCursor = isDraggingCursor,
        logoType = params.logoType,
    )

    override val notablePlays: ListViewModel<WinProbabilityNotablePlayViewModel> =
        winProbabilityViewModelFactory.createNotablePlaysListViewModel(
            winProbabilityResponseDataState = dataState,
            shouldHideContent = shouldHideContent,
            widgetsListener = widgetsListener,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            cancellableManager = cancellableManager,
            gameStatusNavigationData = gameStatusNavigationData,
            deviceWidth = params.deviceWidth,
            logoType = params.logoType,
        )

    /**
     * A point is turned into the index of the first row with the same playId. A point with no
     * matching row gives -1, which is filtered out, and repeated indexes are dropped. For example,
     * with rows for plays a, b, c, selecting b twice emits 1 once. The stream is shared, so
     * several subscribers use one upstream subscription.
     */
    override val selectedNotablePlayIndex: Publisher<Int> = selectedPlay
        .map { point ->
            (notablePlays as RawValueListViewModel<WinProbabilityNotablePlayViewModel>).rawElements
                .indexOfFirst { notablePlayItem ->
                    notablePlayItem.playId == point?.playId
                }
        }
        .filter { index ->
            index >= 0
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Two widgets have the same content only if their logo type and data match; same-id checks are
     * not part of this.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean = when {
        this === other -> true
        other !is WinProbabilityWidgetViewModelImpl -> false
        params.logoType != other.params.logoType -> false
        else -> dataState.haveTheSameData(other.dataState)
    }

    /**
     * An index outside the list does nothing because getOrNull returns null. If no graph point has
     * the row's playId, first throws.
     */
    override fun setSelectedNotablePlayIndex(index: Int) {
        (notablePlays as RawValueListViewModel<WinProbabilityNotablePlayViewModel>).rawElements
            .getOrNull(index)
            ?.let { notablePlaysListItem ->
                graph.graphData
                    .points
                    .first { graphPoint ->
                        graphPoint.playId == notablePlaysListItem.playId
                    }
                    .also {
                        // The new selection reaches selectedNotablePlayIndex and the graph through
                        // the shared publisher.
                        selectedPlay.value = it
                        // While the user drags the cursor, only the selection changes, so the drag
                        // position is not overwritten. Both the publisher and the team details get
                        // the same x so they stay in step.
                        if (isDraggingCursor.value != true) {
                            cursorPosition.value = it.x
                            graph.winProbabilityTeamDetails.setCursorPosition(it.x)
                        }
                    }
            }
    }
}
