package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.datacrunch.response.SealedSeasonStatsResponse
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.LeagueLeadersUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.components.listButton
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.tabs
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher

/**
 * League leaders screen: the stats groups of the page as tabs, its season types in a picker, and for the selected
 * group and season type one section per stat, built by the leaders use case from the league's leaders response.
 */
@Instrumented
internal class LeagueLeadersViewModelImpl(
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val navigationData: LeagueLeadersNavigationData,
    private val configurationUseCase: ConfigurationUseCase,
    private val leagueLeadersUseCase: LeagueLeadersUseCase,
    private val listener: LeadersListener,
    private val cancellableManager: CancellableManager,
    private val themeProvider: ThemeProvider,
) : MutableViewModel(), LeagueLeadersViewModel, RefreshableDataViewModel<SealedSeasonStatsResponse> {

    private val selectedSectionIndex = MutableStateFlow(0)
    private val selectedSeasonTypeIndex = MutableStateFlow(0)

    /**
     * shared() lets the list, the loading view and the error view use a single request; a retry fetches again.
     */
    override val data: IRetryablePublisher<DataState<SealedSeasonStatsResponse, Throwable>> = RetryablePublisher {
        leagueLeadersUseCase.getLeadersData(
            url = navigationData.url,
            sportType = navigationData.sportType,
            leagueDatacrunchId = navigationData.leagueDatacrunchId,
        ).shared()
    }

    /**
     * One tab per stats group of the page; with one group or none there is nothing to choose, so the tabs are hidden.
     */
    override val sectionSelector: TabListViewModel = tabs {
        hidden = just(navigationData.sections.size <= 1)
        elements = just(
            navigationData.sections.mapIndexed { index, section ->
                listButton(section.statsGroup.label) {
                    selected = selectedSectionIndex.map { it == index }.asPublisher()
                    text = just(section.statsGroup.label)
                    action = just(ViewModelAction { selectedSectionIndex.value = index })
                }
            }
        )
    }

    /**
     * The page's season types, the first one picked; hidden when there is only one.
     */
    override val seasonTypePicker: PickerViewModel<LeagueLeadersSeasonTypeData> = MutablePickerViewModel<LeagueLeadersSeasonTypeData>().apply {
        elements = just(
            navigationData.seasonTypes.map { seasonType ->
                MutablePickerItemViewModel(
                    text = seasonType.label,
                    value = LeagueLeadersSeasonTypeData(seasonId = seasonType.key, displayName = seasonType.label)
                )
            }
        )
        hidden = just(navigationData.seasonTypes.size <= 1)
    }

    /**
     * The sections of the selected stats group and season type; rebuilt when either selection, the data or the
     * default logo type changes. Nothing is shown until the data has loaded.
     */
    override val leaders: ListViewModel<LeagueLeadersSectionViewModel> = MutableListViewModel<LeagueLeadersSectionViewModel>().apply {
        elements = data.filterValue()
            .safeCombine(
                selectedSectionIndex.asPublisher(),
                selectedSeasonTypeIndex.asPublisher(),
                themeProvider.defaultLogoType().asPublisher()
            )
            .map { (statsResponse, sectionIndex, seasonTypeIndex, logoType) ->
                val sectionKey = navigationData.sections.getOrNull(sectionIndex)?.statsGroup?.key
                val seasonTypeKey = navigationData.seasonTypes.getOrNull(seasonTypeIndex)?.key
                if (sectionKey == null || seasonTypeKey == null) {
                    emptyList()
                } else {
                    leagueLeadersUseCase.getLeaders(
                        statsResponse = statsResponse,
                        selectedSectionKey = sectionKey,
                        selectedSeasonTypeKey = seasonTypeKey,
                        sectionsFromConfig = navigationData.sections,
                        listener = listener,
                        leagueEntity = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId),
                        logoType = logoType
                    )
                }
            }
    }

    override val loadingViewModel: MutableLoadingViewModel by lazy {
        MutableLoadingViewModel(
            text = just(i18N.get(KWordTranslation.LOADING_TITLE))
        ).apply {
            // The loading view shows only while the data is pending.
            hidden = data.map { !it.isPending() }
        }
    }

    override val retryableError: MutableRetryableErrorViewModel<SealedSeasonStatsResponse> by lazy {
        MutableRetryableErrorViewModel(
            i18N = just(i18N),
            errorUseCase = errorUseCase,
            retryablePublisher = data,
            cancelAction = just(ViewModelAction.none),
            analyticsUseCase = analyticsUseCase,
            pageSection = "league leaders"
        )
    }

    override fun onReady() {
        // The picker's choice becomes the selected season type; the replayed first value keeps the first one.
        seasonTypePicker.selectedElementIndex
            .distinctUntilChanged()
            .subscribe(cancellableManager) { index -> selectedSeasonTypeIndex.value = index }
    }

    override fun refresh() {
        super<RefreshableDataViewModel>.refresh()
    }
}
