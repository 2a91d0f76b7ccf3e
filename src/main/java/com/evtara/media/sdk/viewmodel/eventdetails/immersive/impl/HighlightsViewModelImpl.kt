/*
 * Builds the highlights screen state for one event from a single reloadable stream of event
 * videos. The configuration is first resolved to the league named in the navigation data, and that
 * league's sport feeds the highlights request. The list, empty view, loading indicator and error
 * view all observe the same data publisher, so a retry on it refreshes every one of them. Only
 * videos typed as highlights reach the list, and each becomes its own row view model that shares
 * this screen's listener, use case and cancellable manager.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.impl.RegularVideoHighlightViewModelImpl
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Screen view model whose members are all derived from data, so nothing here holds state beyond
 * the publishers and the lazily built loading and error views.
 */
@Instrumented
internal class HighlightsViewModelImpl(private val highlightListener: HighlightListener,
                                       private val highlightsUseCase: HighlightsUseCase,
                                       private val configurationUseCase: ConfigurationUseCase,
                                       private val navigationData: HighlightsNavigationData,
                                       private val i18N: I18N,
                                       errorUseCase: ErrorUseCase,
                                       analyticsUseCase: AnalyticsUseCase,
                                       private val playbackAuthenticationListener: PlaybackAuthenticationListener,
                                       private val cancellableManager: CancellableManager,
                                       emptyViewModelFactory: EmptyViewModelFactory,
                                       private val autoPlayActionFactory: AutoPlayActionFactory) :
        MutableViewModel(), HighlightsViewModel, RefreshableDataViewModel<List<EventVideoInfo.Value>> {

    /**
     * Resolves the league by its datacrunch id on every configuration emission; a missing league
     * becomes NoTeamEntity instead of null, so the request below still runs.
     */
    private val leagueEntity = configurationUseCase.configuration
        .map { configuration ->
            configuration.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId) ?: TeamEntity.NoTeamEntity
        }

    /**
     * Wrapping the chain in RetryablePublisher lets the error view re-run it. Because switchMap
     * follows the latest league, a new configuration emission drops the earlier highlights request
     * and starts a fresh one.
     */
    override val data = RetryablePublisher {
        // Only a TeamEntity.League carries a sport type; for NoTeamEntity the sport falls back to
        // orEmpty(), and the request is still made with the same url, event and league ids.
        leagueEntity.switchMap { league ->
            highlightsUseCase.getHighlights(
                    url = navigationData.url,
                    eventId = navigationData.eventId,
                    leagueDatacrunchId = navigationData.leagueDatacrunchId,
                    sport = (league as? TeamEntity.League)?.sportType.orEmpty(),
                    requestType = DataSourceRequest.Type.REFRESH_CACHE
            )
        }
    }

    // Only highlight videos are shown; non-data states yield an empty list
    override val highlights: ListViewModel<VideoHighlightViewModel> = list<VideoHighlightViewModel> {
        // Pending states are filtered out, so while a reload runs the list keeps its previous rows
        // instead of flashing empty.
        elements = data.filter { !it.isPending() }.map { dataState ->
            if (dataState is DataState.Data) {
                // Example: a result of three videos with two typed HIGHLIGHT yields two row view
                // models, in their original order.
                toViewModels(dataState.value.filter { it.videoType == EventVideoInfo.VideoType.HIGHLIGHT })
            } else {
                // An error state clears the list, leaving the retryable error view to cover the
                // screen.
                emptyList()
            }
        }
    }

    /**
     * The flag is false only for a settled result whose value holds no highlight. The check counts
     * only highlight videos, matching the list above.
     */
    override val emptyView: EmptyViewModel = emptyViewModelFactory.createDefaultEmptyViewModel(
            data.map { it.value?.any { video -> video.videoType == EventVideoInfo.VideoType.HIGHLIGHT } == true || it.isPending() || it.isError() })

    /**
     * Built on first access. It is shown only while data is pending and hidden for data and error
     * states.
     */
    override val loadingViewModel by lazy {
        val viewModel = MutableLoadingViewModel(just(i18N.get(KWordTranslation.LOADING_TITLE)))
        viewModel.hidden = data.map { !it.isPending() }
        viewModel
    }

    /**
     * Receives the same data publisher, so it reacts to its errors, and a retry goes through the
     * RetryablePublisher above. No extra action is attached, and the string is passed as given.
     */
    override val retryableError by lazy {
        MutableRetryableErrorViewModel(just(i18N), errorUseCase, data, just(ViewModelAction.None), analyticsUseCase, "Highlights")
    }

    /**
     * Maps one video to one row view model. Every row gets the same cancellableManager, so their
     * subscriptions are cancelled together with this screen's.
     */
    private fun toViewModels(eventVideoInfoList: List<EventVideoInfo.Value>): List<VideoHighlightViewModel> {
        return eventVideoInfoList.map { eventVideoInfo ->
            RegularVideoHighlightViewModelImpl(highlightListener,
                eventVideoInfo,
                highlightsUseCase,
                playbackAuthenticationListener,
                cancellableManager,
                autoPlayActionFactory)
        }
    }

    companion object
}
