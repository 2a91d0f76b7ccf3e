/*
 * Holds the shared state of a statistics screen that shows one of several configured tables: which
 * table is selected and how it is sorted. The selected index and the sort options live in two
 * state flows. The tab selector writes both, the sort setter rewrites the sort, and subclasses
 * read both through protected accessors to build their data. Loading and retryable-error view
 * models are built lazily over the subclass's data stream. When a tab is picked, its sort is reset
 * before the index changes.
 */
package com.evtara.media.sdk.viewmodel.statistics.base

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.components.listButton
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.tabs
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher

/**
 * Subclasses supply the data of type T through the refreshable-data contract; this base only
 * manages selection, sort and loading or error state around it.
 */
@Instrumented
abstract class BaseStatisticsViewModelImpl<T : Any?>(
    private val statsUseCase: StatsUseCase,
    internal val statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    analyticsPageSection: String,
    tableNavigationData: TableNavigationData? = null
) : MutableViewModel(),
    StatisticsViewModel,
    StatisticsViewModelListener,
    RefreshableDataViewModel<T> {

    /**
     * Opens on the table whose columns template matches the navigation data. With no navigation
     * data, no template, or no match (indexOfFirst returns -1), it falls back to 0; for example,
     * templates a, b, c with navigation template b give 1.
     */
    private val selectedTableIndex = (
        tableNavigationData?.let { tableNavigationData ->
            tableNavigationData.columnsTemplate?.let { columnsTemplate ->
                statisticsTableResolvedConfigurations.indexOfFirst { statisticsTableResolvedConfiguration ->
                    statisticsTableResolvedConfiguration.statisticsTableConfiguration.columnsTemplate == columnsTemplate
                }
            }
        }
            ?.takeIf { index -> index != -1 }
        ) ?: 0

    /**
     * The navigation column id is honoured only when a template was also given, so a column id
     * alone does not choose the default sort column.
     */
    private val sortOptions: MutableStateFlow<StatsSortOptions> =
        MutableStateFlow(
            resolveSortOptions(
                index = selectedTableIndex,
                columnId = tableNavigationData?.columnId?.takeIf { tableNavigationData.columnsTemplate != null }
            )
        )

    private val selectedSectionIndex = MutableStateFlow(selectedTableIndex)

    /**
     * Pairs the index, as a string, with its configuration, or with null when the index is outside
     * the list; an empty configuration list yields ("0", null).
     */
    private val statisticsTableResolvedConfigurationFlow: Flow<Pair<String, StatisticsTableResolvedConfiguration?>> = selectedSectionIndex.map { index ->
        Pair(
            index.toString(),
            statisticsTableResolvedConfigurations.getOrNull(index)
        )
    }

    override val sectionSelector: TabListViewModel = tabs {
        // A single table needs no tabs, so the selector is hidden for zero or one configuration.
        hidden = just(statisticsTableResolvedConfigurations.size <= 1)
        elements = just(
            statisticsTableResolvedConfigurations.mapIndexed { index, config ->
                listButton(config.statisticsTableConfiguration.title) {
                    // Each tab is selected only while the shared index equals its own position.
                    selected = selectedSectionIndex.map { it == index }.asPublisher()
                    text = just(config.statisticsTableConfiguration.title)
                    action = just(
                        ViewModelAction {
                            // The sort is reset for the new table before the index is published,
                            // so observers of the index already see matching sort options. The
                            // navigation column id is reapplied on every tab switch.
                            handleNewSelectedSection(index = index, columnId = tableNavigationData?.columnId)
                            selectedSectionIndex.value = index
                        }
                    )
                }
            }
        )
    }

    private val loadingViewModelLazy: Lazy<MutableLoadingViewModel> = lazy {
        MutableLoadingViewModel(
            text = just(i18N.get(KWordTranslation.LOADING_TITLE))
        ).apply {
            // Visible only while data is pending. Lazy creation means data is read on first
            // access, not while this base constructor runs.
            hidden = data.map { !it.isPending() }
        }
    }

    private val retryableErrorViewModel: Lazy<MutableRetryableErrorViewModel<T>> = lazy {
        // Retry goes through the same data publisher, and the cancel action does nothing.
        MutableRetryableErrorViewModel(
            i18N = just(i18N),
            errorUseCase = errorUseCase,
            retryablePublisher = this@BaseStatisticsViewModelImpl.data,
            cancelAction = just(ViewModelAction.none),
            analyticsUseCase = analyticsUseCase,
            pageSection = analyticsPageSection
        )
    }

    override val loadingViewModel: MutableLoadingViewModel by loadingViewModelLazy
    override val retryableError: MutableRetryableErrorViewModel<T> by retryableErrorViewModel

    /**
     * These are the same flow instances the class uses, so a subclass writing here also moves the
     * tabs and the sort.
     */
    protected val currentSelectedSectionIndex: MutableStateFlow<Int>
        get() = selectedSectionIndex
    protected val currentSortOptions: MutableStateFlow<StatsSortOptions>
        get() = sortOptions
    protected val currentStatisticsTableResolvedConfiguration: Flow<Pair<String, StatisticsTableResolvedConfiguration?>>
        get() = statisticsTableResolvedConfigurationFlow

    /**
     * Returns NotSet when the index has no configuration; otherwise the use case picks the
     * default, and columnId may be null.
     */
    private fun resolveSortOptions(index: Int, columnId: String? = null): StatsSortOptions {
        return statisticsTableResolvedConfigurations.getOrNull(index)?.let {
            statsUseCase.getDefaultSortOptions(it, columnId)
        } ?: StatsSortOptions.NotSet
    }

    override fun handleNewSelectedSection(index: Int, columnId: String?) {
        sortOptions.value = resolveSortOptions(index, columnId)
    }

    override fun navigateToDeepLink(deepLink: String) {
        // default implementation
    }

    override fun refresh() {
        // The qualifier selects the RefreshableDataViewModel implementation explicitly.
        super<RefreshableDataViewModel>.refresh()
    }

    override fun setSortOptions(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        tableIndex: Int
    ) {
        // Does nothing when the selected index has no configuration.
        selectedSectionIndex.value.let { selectedSectionIndexValue ->
            statisticsTableResolvedConfigurations.getOrNull(selectedSectionIndexValue)?.let { statisticsTableResolvedConfiguration ->
                val currentSortOption = sortOptions.value
                // This is false whenever the current sort is not a Value, so NotSet and other
                // kinds never count as a column change.
                val differentColumnThanPreviousSortOption = currentSortOption is StatsSortOptions.Value && currentSortOption.index != columnIndex

                sortOptions.value = StatsSortOptions.Value(
                    index = columnIndex,
                    order = when {
                        // Tapping the column that is already sorted flips its order; Value(2,
                        // order) becomes Value(2, order.reverse()) when column 2 is tapped again.
                        currentSortOption !is StatsSortOptions.NotSet && currentSortOption is StatsSortOptions.Value && !differentColumnThanPreviousSortOption -> {
                            currentSortOption.order.reverse()
                        }
                        // neither unset nor a plain column value: keep the current sort options
                        currentSortOption !is StatsSortOptions.NotSet && !differentColumnThanPreviousSortOption -> return
                        else -> {
                            // Reached for NotSet or for a Value on another column. For example,
                            // from Value(2, …), tapping column 3 yields Value(3, the use case's
                            // default order for column 3).
                            statsUseCase.getDefaultSortOrder(
                                columnIndex,
                                columnIdToColumnIndex,
                                statisticsTableResolvedConfiguration
                            )
                        }
                    }
                )
            }
        }
    }
}
