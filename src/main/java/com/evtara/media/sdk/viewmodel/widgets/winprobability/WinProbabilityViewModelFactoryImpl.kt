/*
 * Builds the win-probability child view models (graph, notable-plays list, team details), handing
 * each the shared use cases, brand and logo type injected here. The graph and team-details models
 * get the response DataState as is, while the notable-plays list reads the current value once and
 * builds one play view model per play. The graph gets this factory as a reference so it can build
 * further children through the same dependencies, and the selection and cursor publishers passed
 * in are the state the graph shares with its owning widget.
 */
package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.GamePlay
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse.WinProbability
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered as a single instance, so every widget built through it uses the same use-case
 * instances.
 */
@Single
@Instrumented
internal class WinProbabilityViewModelFactoryImpl(
    private val winProbabilityWidgetUseCase: WinProbabilityWidgetUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand,
    private val highlightsUseCase: HighlightsUseCase,
    private val autoPlayActionFactory: AutoPlayActionFactory,
) : WinProbabilityViewModelFactory {
    /**
     * Builds one notable-play row from the whole response plus one of its plays, so each row can
     * find its play's place in the full response; the league id and logo type are passed through
     * unchanged.
     */
    private fun createNotablePlayViewModel(
        winProbabilityResponse: WinProbabilityResponse,
        play: GamePlay,
        deviceWidth: Int,
        widgetsListener: WidgetsListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        leagueDatacrunchId: String,
        logoType: LogoType,
    ): WinProbabilityNotablePlayViewModel = WinProbabilityNotablePlayViewModelImpl(
        winProbabilityResponse = winProbabilityResponse,
        play = play,
        deviceWidth = deviceWidth,
        brand = brand,
        widgetsListener = widgetsListener,
        cancellableManager = cancellableManager,
        configurationUseCase = configurationUseCase,
        genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
        imageProviderUseCase = imageProviderUseCase,
        highlightsUseCase = highlightsUseCase,
        autoPlayActionFactory = autoPlayActionFactory,
        leagueDatacrunchId = leagueDatacrunchId,
        logoType = logoType,
    )

    /**
     * The publishers are passed by reference, so a selection, cursor move or drag made in the
     * graph is seen by whoever else holds them, such as the owning widget.
     */
    override fun createGraphViewModel(
        winProbabilityResponseDataState: DataState<WinProbabilityResponse, Throwable>,
        shouldHideContent: Boolean,
        leagueDataCrunchId: String,
        selectedPlay: MutablePublisher<WinProbabilityGraphData.Point?>,
        cursorPosition: MutablePublisher<Float?>,
        isDraggingCursor: MutablePublisher<Boolean?>,
        logoType: LogoType,
    ): WinProbabilityGraphViewModel = WinProbabilityGraphViewModelImpl(
        winProbabilityWidgetUseCase = winProbabilityWidgetUseCase,
        winProbabilityViewModelFactory = this,
        genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
        imageProviderUseCase = imageProviderUseCase,
        brand = brand,
        winProbabilityResponse = winProbabilityResponseDataState,
        leagueDataCrunchId = leagueDataCrunchId,
        selectedPlay = selectedPlay,
        cursorPosition = cursorPosition,
        isDraggingCursor = isDraggingCursor,
        shouldHideContent = shouldHideContent,
        logoType = logoType,
    )

    /**
     * Builds the list once from the value the DataState holds at call time and does not follow
     * later updates. The result is a MutableRawValueListViewModel, and the widget view model casts
     * it to RawValueListViewModel to read its rows.
     */
    override fun createNotablePlaysListViewModel(
        winProbabilityResponseDataState: DataState<WinProbabilityResponse, Throwable>,
        shouldHideContent: Boolean,
        widgetsListener: WidgetsListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        gameStatusNavigationData: GameStatusNavigationData,
        deviceWidth: Int,
        logoType: LogoType,
    ): ListViewModel<WinProbabilityNotablePlayViewModel> {
        // The current value is kept only when hasData(true, false) holds for the state; otherwise
        // the response is null and the list ends up empty.
        val winProbabilityResponse = winProbabilityResponseDataState.value().takeIf {
            winProbabilityResponseDataState.hasData(true, false)
        }
        // Probabilities whose play is null are dropped, so there is one row per probability entry
        // that carries a play; for example, 40 entries of which 6 have a play give 6 rows, in
        // response order.
        val viewModels = winProbabilityResponse?.let { response ->
            response.probabilities
                .mapNotNull(WinProbability::play)
                .map { play ->
                    createNotablePlayViewModel(
                        winProbabilityResponse = response,
                        play = play,
                        deviceWidth = deviceWidth,
                        widgetsListener = widgetsListener,
                        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                        cancellableManager = cancellableManager,
                        leagueDatacrunchId = gameStatusNavigationData.leagueDatacrunchId,
                        logoType = logoType,
                    )
                }
        } ?: emptyList()

        // The list is hidden when the caller asks for hidden content or when there are no rows, so
        // a response with no plays, or no usable data, shows nothing.
        return MutableRawValueListViewModel(
            rawElements = viewModels,
            rawHidden = shouldHideContent || viewModels.isEmpty(),
        )
    }

    /**
     * Unlike the notable-plays list, this child gets the DataState itself rather than a value read
     * at call time.
     */
    override fun createTeamDetailsViewModel(
        winProbabilityResponseDataState: DataState<WinProbabilityResponse, Throwable>,
        leagueDataCrunchId: String,
    ): WinProbabilityTeamDetailsViewModel = WinProbabilityTeamDetailsViewModelImpl(
        dataState = winProbabilityResponseDataState,
        winProbabilityWidgetUseCase = winProbabilityWidgetUseCase,
        genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
        brand = brand,
        leagueDataCrunchId = leagueDataCrunchId,
    )
}
