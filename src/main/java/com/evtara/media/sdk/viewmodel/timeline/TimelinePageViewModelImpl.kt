/*
 * Drives a timeline page. A retryable publisher fetches the event timeline for the navigation
 * data, and each fetched state becomes a state that pairs the raw response with parsed timeline
 * data. Values from those states feed both the parsed timeline and the notable plays, which
 * combine each response with the theme's default logo type. The content view model consumes these
 * along with a device width stream. Loading, error and content visibility all follow the same data
 * stream.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.TimelineUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.evtara.media.sdk.viewmodel.widgets.HighlightAuthenticationListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

internal class TimelinePageViewModelImpl(
    i18N: I18N,
    private val navigationData: TimelineNavigationData,
    private val timelineUseCase: TimelineUseCase,
    listener: HighlightAuthenticationListener,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    notablePlaysFactory: NotablePlayViewModelFactory,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    cancellableManager: CancellableManager,
    themeProvider: ThemeProvider,
) : MutableViewModel(), TimelinePageViewModel, RefreshableDataViewModel<TimelineResponseWithData> {

    /**
     * Behavior subject seeded with the width from the navigation data, so content has a width
     * before setDeviceWidth is ever called.
     */
    private val deviceWidthPublisher: MutablePublisher<Int> = Publishers.behaviorSubject(navigationData.deviceWidth)
    /**
     * Declared before filteredData because the data getter returns this field while the object is
     * still initializing; moving it below would hand filterValue a null publisher.
     */
    private val dataPublisher = RetryablePublisher {
        timelineUseCase.fetchFilteredEventTimelineResponse(navigationData).asPublisher()
            .map(::mapFetchedState)
    }

    private val filteredData = data
        .filterValue()

    /**
     * Recomputed from the latest default logo type paired with each filtered response; the pair
     * order matches loadNotablePlays, which reads the logo type as first and the response as
     * second.
     */
    private val notablePlays = themeProvider
        .defaultLogoType()
        .asPublisher()
        .safeCombine(filteredData)
        .map(::loadNotablePlays)

    private fun loadNotablePlays(it: Pair<LogoType, TimelineResponseWithData>) =
        timelineUseCase.getNotablePlays(it.second.response, it.first)

    private fun mapFetchedState(dataState: DataState<NextGenEventTimelineResponse, Throwable>): DataState<TimelineResponseWithData, Throwable> {
        return toTimelineState(dataState)
    }

    private fun toTimelineState(it: DataState<NextGenEventTimelineResponse, Throwable>): DataState<TimelineResponseWithData, Throwable> =
        when (it) {
            is DataState.Data -> {
                // A null result from getEventTimeline becomes an Error with TimelineDataError that
                // still carries the raw response, paired with TimelineData.INVALID, so consumers
                // keep the response even when parsing fails.
                timelineUseCase.getEventTimeline(it.value, navigationData)?.let { timelineData ->
                    DataState.Data(TimelineResponseWithData(it.value, timelineData))
                } ?: DataState.Error(
                    TimelineData.TimelineDataError,
                    TimelineResponseWithData(it.value, TimelineData.INVALID)
                )
            }
            is DataState.Pending -> {
                // Pending and Error keep any previous response but never parsed timeline data,
                // which is marked INVALID; without a previous response they carry no value.
                it.value?.let { nextGenEventTimelineResponse ->
                    DataState.Pending(
                        TimelineResponseWithData(
                            nextGenEventTimelineResponse,
                            TimelineData.INVALID
                        )
                    )
                } ?: DataState.Pending()
            }
            is DataState.Error -> {
                it.value?.let { nextGenEventTimelineResponse ->
                    DataState.Error(
                        it.error,
                        TimelineResponseWithData(nextGenEventTimelineResponse, TimelineData.INVALID)
                    )

                } ?: DataState.Error(it.error)
            }
        }

    /**
     * Extracts the parsed part of each filtered response for the content view model.
     */
    private val timelineData = filteredData.map {
        it.timelineData
    }

    override val data: IRetryablePublisher<DataState<TimelineResponseWithData, Throwable>>
        get() = dataPublisher

    override val content: TimelineContentViewModel =
        TimelineContentViewModelImpl(
            notablePlaysFactory,
            listener,
            timelineData,
            notablePlays,
            deviceWidthPublisher,
            onUserLocationPermissionRequested,
            cancellableManager,
        ).also {
            // Content is hidden whenever the current state does not report data through
            // hasData(false, false).
            it.hidden = data.map { dataState -> dataState.hasData(false, false).not() }
        }

    /**
     * Built over the same data stream as the page, with ViewModelAction.none as its action.
     */
    override val retryableError: RetryableErrorViewModel = MutableRetryableErrorViewModel(
        i18N.just(),
        errorUseCase,
        data,
        ViewModelAction.none.just(),
        analyticsUseCase,
        "Timeline"
    )

    /**
     * Created on first access to loadingViewModel; from then on it is hidden in every state except
     * pending.
     */
    private val loadingViewModelLazy: Lazy<MutableLoadingViewModel> = lazy {
        MutableLoadingViewModel().apply {
            hidden = data.map { it.isPending().not() }
        }
    }

    override val loadingViewModel: LoadingViewModel
        get() = loadingViewModelLazy.value

    /**
     * Pushes the width into the subject that content already observes.
     */
    override fun setDeviceWidth(width: Int) {
        deviceWidthPublisher.value = width
    }

    companion object
}
