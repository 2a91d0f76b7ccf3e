/*
 * Builds the home tab of the pool hub by adding performers, injuries and user groups to the pooler
 * data it inherits from GPPoolerComponent. Each of the four sources is a RetryableDataFlow, and
 * combinedData merges them into one state that drives the loading and error views. Each section
 * maps its own source into row view models resolved through Koin, and hides itself when it has no
 * rows; the two divider ads hide with the hot and cold lists. The group search opens from the
 * groups section's button and closes when the selected hub tab leaves HOME. Every later appearance
 * refetches all four sources, while the error view's retry refetches only the failed ones.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.GPGroupsSearchUseCase
import com.zenvazo.grandpool.usecase.GPHomeGroupsUseCase
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPPoolerInjuriesUseCase
import com.zenvazo.grandpool.usecase.GPPoolerPerformerUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPSearchGroupViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.zenvazo.grandpool.usecase.viewdata.PerformersViewData
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModelImpl
import com.zenvazo.grandpool.viewmodel.groups.GPGroupListItemViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayersTableConfiguration
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformersTableConfiguration
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.search.GPEmptySearch
import com.zenvazo.grandpool.viewmodel.search.GPEmptySearchViewData
import com.zenvazo.grandpool.viewmodel.search.GPRemoteSearchViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.Quadruple
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

/**
 * Passes the home title keys and GPPoolHubTab.HOME to the parent, handles navigation results for
 * the delete-group snackbar, and uses KoinComponent for the get and inject calls throughout.
 */
@Instrumented
class GPHomeTabViewModelImpl(
    logger: Logger,
    i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    performerUseCase: GPPoolerPerformerUseCase,
    injuriesUseCase: GPPoolerInjuriesUseCase,
    homeGroupsUseCase: GPHomeGroupsUseCase,
    internal val analyticsTracker: GPAnalyticsTracker,
    private val selectedTab: MutableStateFlow<GPPoolHubTab>,
    coroutineScope: CoroutineScope,
    rootNavigationController: GPRootNavigationController,
) : GPPoolerComponent(
        GPKWordTranslation.ROOT_TAB_HOME,
        GPKWordTranslation.ROOT_TAB_HOME_NAVBAR_TITLE,
        logger,
        i18N,
        homeTabUseCase,
        GPPoolHubTab.HOME,
        coroutineScope,
        rootNavigationController,
    ),
    GPHomeTabViewModel, VMDNavigationResultHandler,
    KoinComponent {

    internal val i18nFacade: I18N = i18N

    /**
     * Sent as the analytics screen name on each onAppear.
     */
    internal val screenName = "grand pool home"
    /**
     * Shared with the search view model; the create-group button sets it to true and the tab
     * observer in init resets it to false.
     */
    internal val searchActive: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Each source keeps its producer lambda so that retry() and retryIfError() below can request
     * its data again.
     */
    private val performersData: RetryableDataFlow<PerformersViewData> =
        RetryableDataFlow(coroutineScope, producer = { performerUseCase.performersData })
    private val injuriesData =
        RetryableDataFlow(coroutineScope, producer = { injuriesUseCase.getInjuriesData() })
    private val groupsData =
        RetryableDataFlow(coroutineScope, producer = { homeGroupsUseCase.getUserGroupsData() })

    /**
     * Loading and error bind to this merged state rather than to the single sources, so the four
     * sources act as one state for those views.
     */
    private val combinedData = combineData(
        retryablePoolerData,
        performersData,
        injuriesData,
        groupsData,
    ) { rosterViewData, performersViewState, injuriesViewData, groupsViewData ->
        Quadruple(
            rosterViewData,
            performersViewState,
            injuriesViewData,
            groupsViewData,
        )
    }

    /**
     * Hot and cold rows come from the same performers data and differ only in the list the
     * selector picks.
     */
    private val hotPerformerElements: Flow<List<GPPerformerItemViewModel>> =
        buildPerformerElements { it.hotPerformers }

    private val coldPerformerElements: Flow<List<GPPerformerItemViewModel>> =
        buildPerformerElements { it.coldPerformers }

    private val injuredPlayerElements: Flow<List<GPAdCompatibleListItemViewModel>> =
        buildInjuredPlayerElements()

    /**
     * The number of days from the performers data; both performer sections rebuild their column
     * header with it, and use 0 until it arrives.
     */
    private val performerHeader: Flow<Int> =
        performersData.filterValue().map { it.numberOfDays }

    /**
     * Resolved from Koin with positional parameters, so their order must match the search view
     * model's definition; searchActive links it to this tab, and this::createGroupItem turns each
     * result into a group row.
     */
    override val search: GPRemoteSearchViewModel by inject {
        parametersOf(get<GPGroupsSearchUseCase>(), flowOf(emptyList<Any>()), flowOf(GPEmptySearch.Generic.noResult()), flowOf(GPEmptySearchViewData.NotSet), searchActive, "group", coroutineScope, this::createGroupItem, true)
    }

    /**
     * The banner gets navigateToTrades, which switches the hub tab instead of pushing a screen.
     */
    override val tradeAvailableBanner: GPTradeAvailableBannerViewModel by inject {
        parametersOf(
            ::navigateToTrades,
            coroutineScope,
        )
    }

    internal val createGroupTitle = i18nFacade.get(GPKWordTranslation.HOME_GROUPS_CREATE_GROUP_TITLE)
    /**
     * Content and right button both come from groupsData.filterValue(), so neither appears before
     * the groups load.
     */
    override val groupsSection: GPSectionViewModel<GPHomeGroupsViewModel> = GPComponents.Section.homeGroups(
        coroutineScope,
        title = i18nFacade.get(GPKWordTranslation.HOME_SECTION_GROUPS),
        block = {
            bindContent(
                groupsData.filterValue().map { groups ->
                    this@GPHomeTabViewModelImpl.get<GPHomeGroupsViewModel> {
                        // This tab is passed along, so the groups' rows and buttons navigate with
                        // this screen's navigation controller and open its search.
                        parametersOf(groups, this@GPHomeTabViewModelImpl, coroutineScope)
                    }
                },
            )
            bindRightButton(
                groupsData.filterValue().map {
                    // The button carries the create-group title, but its action only opens the
                    // group search.
                    VMDComponents.Button.withText(createGroupTitle, coroutineScope) {
                        setAction { activateSearch() }
                    }
                },
            )
        },
    )

    /**
     * Starts with a header built for 0 days and swaps in a new one each time performerHeader
     * emits; the section is hidden while there are no hot performers.
     */
    override val hotSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>> =
        GPComponents.Section.performing(
            coroutineScope = coroutineScope,
            title = i18nFacade.get(GPKWordTranslation.HOME_SECTION_HOT),
            header = GPPerformersTableConfiguration.buildColumns(coroutineScope, i18nFacade, 0),
            content = VMDComponents.List.empty(coroutineScope) {
                bindElements(hotPerformerElements)
            },
            block = {
                bindHidden(hotPerformerElements.map { it.isEmpty() })
                (content as GPTableListViewModelImpl<VMDListViewModel<GPPerformerItemViewModel>>).bindHeader(
                    performerHeader.map { GPPerformersTableConfiguration.buildColumns(coroutineScope, i18nFacade, it) },
                )
            },
        )

    /**
     * Built like hotSection, but from the cold performers list.
     */
    override val coldSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>> =
        GPComponents.Section.performing(
            coroutineScope = coroutineScope,
            title = i18nFacade.get(GPKWordTranslation.HOME_SECTION_COLD),
            header = GPPerformersTableConfiguration.buildColumns(coroutineScope, i18nFacade, 0),
            content = VMDComponents.List.empty(coroutineScope) {
                bindElements(coldPerformerElements)
            },
            block = {
                bindHidden(coldPerformerElements.map { it.isEmpty() })
                (content as GPTableListViewModelImpl<VMDListViewModel<GPPerformerItemViewModel>>).bindHeader(
                    performerHeader.map { GPPerformersTableConfiguration.buildColumns(coroutineScope, i18nFacade, it) },
                )
            },
        )

    /**
     * The injuries header has no day count, so it is built once; the section hides while there are
     * no injury rows.
     */
    override val injuriesSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>> =
        GPComponents.Section.injuries(
            coroutineScope = coroutineScope,
            title = i18nFacade.get(GPKWordTranslation.HOME_SECTION_INJURIES),
            header = GPInjuredPlayersTableConfiguration.buildColumns(coroutineScope, i18nFacade),
            content = VMDComponents.List.empty(coroutineScope) {
                bindElements(injuredPlayerElements)
            },
            block = {
                bindHidden(injuredPlayerElements.map { it.isEmpty() })
            },
        )

    /**
     * Gets the combined state along with a retry action bound to ErrorCallback, which retries only
     * the failed sources.
     */
    override val error: GPErrorViewModel by inject {
        parametersOf(combinedData, ErrorCallback(this)::didTapRetry, coroutineScope)
    }

    /**
     * Reports loading while the merged state is DataState.Pending.
     */
    override val loading: VMDLoadingViewModel = VMDComponents.Loading.active(coroutineScope) {
        bindIsLoading(combinedData.map { it is DataState.Pending<*, *> })
    }

    /**
     * A fixed ad at the top placement of the home screen.
     */
    override val topAd: GPAdViewModel = get<GPAdViewModelFactory>().createFixedAdViewModel(
        screenName = GPAdScreenName.HOME,
        placement = GPAdPlacement.TOP,
        coroutineScope = coroutineScope,
    )

    /**
     * Hidden together with the hot section; if the factory's ad is not a VMDViewModelImpl, the as?
     * cast skips the binding and nothing is bound.
     */
    override val dividerAd0: GPAdViewModel = get<GPAdViewModelFactory>().createFixedAdViewModel(
        screenName = GPAdScreenName.HOME,
        placement = GPAdPlacement.DIVIDER_0,
        coroutineScope = coroutineScope,
    ).apply {
        (this as? VMDViewModelImpl)?.bindHidden(hotPerformerElements.map { it.isEmpty() })
    }
    /**
     * Hidden together with the cold section, in the same way as dividerAd0.
     */
    override val dividerAd1: GPAdViewModel = get<GPAdViewModelFactory>().createFixedAdViewModel(
        screenName = GPAdScreenName.HOME,
        placement = GPAdPlacement.DIVIDER_1,
        coroutineScope = coroutineScope,
    ).apply {
        (this as? VMDViewModelImpl)?.bindHidden(coldPerformerElements.map { it.isEmpty() })
    }

    init {
        // Closes the group search when leaving the home tab
        coroutineScope.launch {
            // If each pair is read as previous then current, a switch from HOME to TRADES passes
            // the filter and clears the search, while HOME to HOME or TRADES to HOME does not.
            selectedTab.withPreviousValue()
                .filter { it.first == GPPoolHubTab.HOME && it.second != GPPoolHubTab.HOME }
                .collect { searchActive.value = false }
        }
    }

    /**
     * Holds the tab so that the error view's retry reference can call retryAllData, which is
     * private.
     */
    private class ErrorCallback(
        private val homeTabViewModel: GPHomeTabViewModelImpl,
    ) {

        fun didTapRetry() {
            homeTabViewModel.retryAllData()
        }
    }

    /**
     * retryIfError requests only the sources whose last state failed; sources that loaded keep
     * their data.
     */
    private fun retryAllData() {
        retryablePoolerData.retryIfError()
        performersData.retryIfError()
        injuriesData.retryIfError()
        groupsData.retryIfError()
    }

    /**
     * Logs the screen view with this tab's analytics name and a fixed title on each appearance.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        analyticsTracker.onScreenViewed(
            name = screenName,
            title = "accueil grand pool",
        )
    }

    /**
     * On every appearance after the first, all four sources are retried whatever their state, so
     * coming back to the tab refreshes its data.
     */
    override fun onAppearSubsequent(coroutineScope: CoroutineScope) {
        super.onAppearSubsequent(coroutineScope)
        injuriesData.retry()
        performersData.retry()
        retryablePoolerData.retry()
        groupsData.retry()
    }

    private class SearchCallback(
        private val homeTabViewModel: GPHomeTabViewModelImpl,
    ) : GPRemoteSearchViewModel.Callback {
        /**
         * Only group results navigate, using the result's id; any other result type is ignored.
         */
        override fun didSelectSearchItem(data: GPSearchResult) {
            (data as? GPSearchGroupViewData)?.let { homeTabViewModel.navigateToGroup(it.id) }
        }
    }

    /**
     * On each emission the selector's list is mapped to newly resolved item view models, each
     * given the performer, this tab's navigation controller and the scope.
     */
    private fun buildPerformerElements(block: (PerformersViewData) -> List<*>): Flow<List<GPPerformerItemViewModel>> =
        performersData.filterValue().map { data ->
            block(data).map { performer ->
                get<GPPerformerItemViewModel> {
                    parametersOf(performer, navigationController, coroutineScope)
                }
            }
        }

    /**
     * Rows are rebuilt by the injuries table configuration each time injuriesData emits a value.
     */
    private fun buildInjuredPlayerElements(): Flow<List<GPAdCompatibleListItemViewModel>> =
        injuriesData.filterValue().map { injuries ->
            GPInjuredPlayersTableConfiguration.buildRows(injuries, coroutineScope, i18nFacade)
        }

    /**
     * Search result rows get this tab's navigation controller, so selecting one navigates from the
     * home tab.
     */
    private fun createGroupItem(viewData: GPSearchResult): VMDIdentifiableContent {
        return get<GPGroupListItemViewModel> {
            parametersOf(
                viewData,
                navigationController,
                coroutineScope,
            )
        }
    }

    private fun activateSearch() {
        searchActive.value = true
    }

    /**
     * Goes through the navigation controller inherited from the parent.
     */
    private fun navigateToGroup(groupID: Int) {
        navigationController.navigateToGroup(groupID)
    }

    /**
     * Only the delete-group result is handled, by emitting a long success snackbar through the
     * parent's internalSnackBar; other navigation results are ignored.
     */
    override fun onResult(result: VMDNavigationResult) {
        if (result.navigationId == "navigationIdDidDeleteGroup") {
            coroutineScope.launch {
                internalSnackBar.emit(VMDSnackbarViewData(i18nFacade.get(GPKWordTranslation.DELETE_GROUP_SUCCESS), VMDSnackbarDuration.LONG))
            }
        }
    }

    /**
     * Changes the shared selected tab; the init observer then sees HOME left and closes the
     * search.
     */
    private fun navigateToTrades() {
        selectedTab.value = GPPoolHubTab.TRADES
    }
}
