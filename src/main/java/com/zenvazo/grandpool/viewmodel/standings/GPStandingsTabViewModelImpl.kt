/*
 * Builds the standings tab's screen state from three reloadable sources: the user's groups, the
 * experts list and a global standings list loaded page by page. Each source feeds its own section,
 * and every row becomes a pooler item view model resolved from Koin. The three sources are also
 * combined to drive the shared loading indicator and the error view, whose retry action is
 * reloadAll. A page index shared with GPPaginatedListState selects which global page is requested,
 * and a search flag opens a remote pooler search from the global section's button.
 */
package com.zenvazo.grandpool.viewmodel.standings

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPCurrentPeriodUseCase
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPPoolersSearchUseCase
import com.zenvazo.grandpool.usecase.GPStandingsExpertsUseCase
import com.zenvazo.grandpool.usecase.GPStandingsGlobalUseCase
import com.zenvazo.grandpool.usecase.GPStandingsGroupsUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.toPoolerItemViewData
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolersTableConfiguration
import com.zenvazo.grandpool.viewmodel.home.GPPoolerComponent
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.search.GPEmptySearch
import com.zenvazo.grandpool.viewmodel.search.GPRemoteSearchViewModel
import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

/**
 * The superclass receives the standings title keys, GPPoolHubTab.STANDINGS and the root navigation
 * controller; the navigationController used throughout this class is inherited from it.
 */
@Instrumented
class GPStandingsTabViewModelImpl(
    logger: Logger,
    private val i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    standingsExpertUseCase: GPStandingsExpertsUseCase,
    standingsGlobalUseCase: GPStandingsGlobalUseCase,
    currentPeriodUseCase: GPCurrentPeriodUseCase,
    standingsGroupsUseCase: GPStandingsGroupsUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    selectedTab: MutableStateFlow<GPPoolHubTab>,
    coroutineScope: CoroutineScope,
    rootNavigationController: GPRootNavigationController
) : GPPoolerComponent(GPKWordTranslation.ROOT_TAB_STANDINGS, GPKWordTranslation.ROOT_TAB_STANDINGS_NAVBAR_TITLE, logger, i18N, homeTabUseCase, GPPoolHubTab.STANDINGS, coroutineScope, rootNavigationController), GPStandingsTabViewModel, KoinComponent {

    /**
     * Passed to the remote search view model as one of its parameters; this class only ever sets
     * it to true.
     */
    private val searchRequested = MutableStateFlow(false)

    /**
     * Each RetryableDataFlow runs its block in coroutineScope and is re-run either unconditionally
     * (onTabSelectedSubsequent) or only when failed (reloadAll).
     */
    private val groupsData = RetryableDataFlow(coroutineScope) { standingsGroupsUseCase.getUserStandingsGroupsData() }

    private val expertsData = RetryableDataFlow(coroutineScope) { standingsExpertUseCase.getStandingsExpertsData() }

    /**
     * Starts at 0 and is shared with paginatedState, so a change from either side selects the
     * global page that globalData requests.
     */
    private val pageIndex = MutableStateFlow(0)
    private val globalData = RetryableDataFlow(coroutineScope) {
        // transformLatest stops collecting the previous page's flow when the index changes, so
        // moving from 0 to 1 drops page 0's pending results and emits only page 1's.
        pageIndex.transformLatest { emitAll(standingsGlobalUseCase.getGlobalStandings(it)) }
    }
    /**
     * Only the combined state is read below, so loading and error reflect all three sources at
     * once.
     */
    private val combinedData = combineData(groupsData, expertsData, globalData) { groups, experts, global -> Triple(groups, experts, global) }

    override val groupsSection: GPSectionViewModel<GPHomeGroupsViewModel> = GPComponents.Section.homeGroups(
        coroutineScope,
        i18N.get(GPKWordTranslation.STANDINGS_SECTION_GROUPS)
    ) {
        // Only loaded values pass filterValue, and each new groups value builds a fresh
        // GPGroupListViewModel with this view model as its third parameter.
        bindContent(groupsData.filterValue().map { content ->
            get<GPGroupListViewModel>(
                parameters = {
                    parametersOf(
                        coroutineScope,
                        content,
                        this@GPStandingsTabViewModelImpl
                    )
                }
            )
        })
        // The initial value true keeps the section hidden until groups arrive; afterwards it is
        // hidden exactly when the group list is empty.
        bindHidden(groupsData.filterValue().map { content -> content.groups.isEmpty() }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), true))
    }

    /**
     * Rebuilds the table columns whenever the current period changes; a null period becomes 0, the
     * same value used for the sections' initial columns.
     */
    private val headerFlow =
        currentPeriodUseCase.currentPeriod()
            .map { GPGroupPoolersTableConfiguration.buildColumns(coroutineScope, i18N, it ?: 0, false) }

    /**
     * Every experts emission recreates item view models for the whole list.
     */
    private val groupPoolers = expertsData.filterValue()
        .map { poolers ->
            poolers.map { createPoolerItem(it) }
        }

    /**
     * The period-0 columns given here are replaced by headerFlow below, but only when the content
     * is a GPTableListViewModelImpl.
     */
    override val expertsSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPoolerItemViewModel>>> = GPComponents.Section.standingPoolers(
        coroutineScope,
        i18N.get(GPKWordTranslation.STANDINGS_EXPERTS_SECTION_POOLERS),
        GPGroupPoolersTableConfiguration.buildColumns(coroutineScope, i18N, 0, false),
        VMDComponents.List.empty(coroutineScope) {
            bindElements(groupPoolers)
        }
    ) {
        // Hidden while the experts list is empty.
        bindHidden(groupPoolers.map { poolers -> poolers.isEmpty() })
        (content as? GPTableListViewModelImpl<*>)?.bindHeader(headerFlow)
    }

    /**
     * createPoolerItem is passed as the mapper, so global rows use the same item view model as
     * expert rows.
     */
    private val paginatedState = GPPaginatedListState(pageIndex, globalData, this::createPoolerItem, coroutineScope)

    override val standingsSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<VMDIdentifiableContent>>> = GPComponents.Section.standingPoolers(
        coroutineScope,
        i18N.get(GPKWordTranslation.STANDINGS_GLOBAL_SECTION_POOLERS),
        GPGroupPoolersTableConfiguration.buildColumns(coroutineScope, i18N, 0, false),
        VMDComponents.List.empty(coroutineScope) {
            bindElements(paginatedState.elementsFlow)
        }
    ) {
        // Hidden while the paginated list has no elements.
        bindHidden(paginatedState.elementsFlow.map { poolers -> poolers.isEmpty() })
        (content as? GPTableListViewModelImpl<*>)?.bindHeader(headerFlow)
        // The search icon in this section's header is the only caller of requestSearch.
        rightButton = (VMDComponents.Button.withImage(GPImageResource.SEARCH_GROUP_ICON, coroutineScope) {
            setAction {
                requestSearch()
            }
        })
    }

    /**
     * Resolved from Koin the first time it is read, which is when the search property below is
     * initialized; the factory reference makes search results into group pooler items.
     */
    private val remoteSearch: GPRemoteSearchViewModel by inject {
        parametersOf(
            get<GPPoolersSearchUseCase>(),
            flowOf(emptyList<GPSearchPoolerViewData>()),
            flowOf(GPEmptySearch.Generic.noResult()),
            flowOf(GPEmptySearch.Pooler.standingsDefault()),
            searchRequested,
            "user",
            coroutineScope,
            this@GPStandingsTabViewModelImpl::createPoolerSearchContent,
            true
        )
    }

    /**
     * The emitting delegate publishes each new assignment through coroutineScope.
     */
    override var search: GPSearchViewModel by emit(remoteSearch, this, coroutineScope)

    override val loading: VMDLoadingViewModel = VMDComponents.Loading.active(coroutineScope) {
        // Loading reflects the pending state of all three sources together.
        bindIsLoading(combinedData.map { value -> value.isPending(false) })
    }

    /**
     * The error view model gets the combined state and uses reloadAll as its retry action.
     */
    override val error: GPErrorViewModel by inject {
        parametersOf(
            combinedData,
            this@GPStandingsTabViewModelImpl::reloadAll,
            coroutineScope
        )
    }

    /**
     * Runs after every property above is initialized, so paginatedState and remoteSearch already
     * exist here.
     */
    init {
        // Selecting the standings tab again while it is already shown pops back to the root.
        coroutineScope.launch {
            // Keeps only pairs whose previous and current tabs are both STANDINGS.
            selectedTab.tabPairs()
                .filter { it.first == it.second && it.second == GPPoolHubTab.STANDINGS }
                .collect(PopToRootCollector(this@GPStandingsTabViewModelImpl))
        }
        // Starts the paginated state's own collection in its scope.
        paginatedState.collect()
        // Reassigns the same instance the delegate was initialized with, which emits it again.
        search = remoteSearch
    }

    fun navigateToGroup(groupId: Int) {
        navigationController.navigateToGroup(groupId)
    }

    /**
     * Each call resolves a new view model instance, once per row.
     */
    fun createPoolerItem(poolerItem: GPPoolerItemViewData) = get<GPPoolerItemViewModel> {
        parametersOf(poolerItem, navigationController, coroutineScope)
    }

    // The last visible index only ever moves forward.
    override fun lastVisibleIndex(value: Int) {
        // For example, with 20 stored, reporting 15 keeps 20 and reporting 25 stores 25.
        paginatedState.lastIndexFlow.value = max(paginatedState.lastIndexFlow.value, value)
    }

    /**
     * Resets pagination and re-runs all three sources whatever their state, unlike reloadAll.
     */
    override fun onTabSelectedSubsequent() {
        super.onTabSelectedSubsequent()
        paginatedState.reset()
        globalData.retry()
        expertsData.retry()
        groupsData.retry()
    }

    // The selected tab's state flow does not emit the same tab again, so a reselection comes here.
    override fun onTabReselected() {
        // Pops the navigation stack back to the ROOT route.
        navigationController.pop(options = VMDNavigationOptions(GPRootNavigationRouteName.ROOT))
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Records a screen view each time the tab appears, after the superclass's handling.
        analyticsTracker.onScreenViewed("rankings", "classement")
    }

    private fun requestSearch() {
        searchRequested.value = true
    }

    /**
     * The rank comes from the search result's standing, and the result is built as a group pooler
     * item rather than a plain pooler item.
     */
    fun createPoolerSearchContent(viewData: GPSearchPoolerViewData): VMDIdentifiableContent {
        return get<GPGroupPoolerItemViewModel> {
            parametersOf(
                viewData.toPoolerItemViewData(i18N, viewData.standing.rank, null),
                navigationController,
                false,
                null,
                coroutineScope
            )
        }
    }

    /**
     * Pagination is always reset, but only sources currently in error are re-run; loaded sources
     * keep their data.
     */
    fun reloadAll() {
        paginatedState.reset()
        globalData.retryIfError()
        expertsData.retryIfError()
        groupsData.retryIfError()
    }
}

/**
 * (previous, current) pairs of the pool hub's tab selection, read as the pool hub reads it
 * (withPreviousValue); the first tab, which has no previous one, gives no pair.
 */
private fun Flow<GPPoolHubTab>.tabPairs(): Flow<Pair<GPPoolHubTab, GPPoolHubTab>> =
    withPreviousValue().mapNotNull { (previous, current) -> previous?.let { it to current } }
