/*
 * Builds the state for one pooler's profile screen from two retryable loads for the same pooler
 * id: the pooler's view data and its roster data. The two loads are combined so the loading
 * indicator and error view reflect both at once. The error view's retry reloads only the load that
 * failed. The header and nav bar title come from the pooler load alone, while the performer
 * table's rows and period header come from the roster once it has a value. Child view models are
 * resolved through Koin, with the flows and scope passed as parameters.
 */
package com.zenvazo.grandpool.viewmodel.poolerprofile

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPPoolerRosterUseCase
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPHomePoolerViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformersTableConfiguration
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GPPoolerProfileViewModelImpl(
    private val i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    poolerRosterUseCase: GPPoolerRosterUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    poolerId: Int,
    poolHubNavigationController: GPPoolHubNavigationController,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), GPPoolerProfileViewModel, KoinComponent {
    private val poolerDataFlow = RetryableDataFlow(coroutineScope) {
        homeTabUseCase.getPoolerViewData(poolerId)
    }

    private val rosterDataFlow = RetryableDataFlow(coroutineScope) {
        poolerRosterUseCase.getPoolerRosterData(poolerId)
    }

    /**
     * Pairs both load states so one stream carries the status of both requests.
     */
    private val combinedData = combineData(poolerDataFlow, rosterDataFlow) { poolerData, rosterData -> poolerData to rosterData }
    /**
     * Emits only once the roster holds a value, so the header keeps its initial columns until
     * then.
     */
    private val nearestPeriodNumber = rosterDataFlow
        .filterValue()
        .map { rosterViewData -> rosterViewData.currentPeriod }

    /**
     * Resolved lazily, so this child view model is created on the first read of pooler rather than
     * at construction.
     */
    private val poolerLazy = inject<GPHomePoolerViewModel> { parametersOf(poolerDataFlow, coroutineScope) }
    override val pooler: GPHomePoolerViewModel get() = poolerLazy.value
    /**
     * Hands the error view the combined state and retryFailedData as its retry action.
     */
    private val errorLazy = inject<GPErrorViewModel> { parametersOf(combinedData, ::retryFailedData, coroutineScope) }
    override val error: GPErrorViewModel get() = errorLazy.value

    override val loading: VMDLoadingViewModel = VMDComponents.Loading.active(coroutineScope) {
        bindIsLoading(
            combinedData.map { state -> state.isPending(false) }
        )
    }

    /**
     * The title is an empty string until the pooler load has a value, and also when that value has
     * no name.
     */
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        titleFlow = poolerDataFlow.map { poolerState -> poolerState.value()?.name ?: "" },
        coroutineScope = coroutineScope,
        backButtonHidden = false,
        backActionBlock = { poolHubNavigationController.pop() }
    )

    /**
     * Every roster emission builds a fresh list of item view models, one per roster item, through
     * Koin.
     */
    private val performerItems: Flow<List<GPCategoryPerformerItemViewModel>> = rosterDataFlow
        .filterValue()
        .map { rosterState ->
            rosterState.items.map { performerData ->
                get<GPCategoryPerformerItemViewModel> {
                    parametersOf(coroutineScope, performerData)
                }
            }
        }

    override val categories: GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>> =
        GPComponents.Table.withColumns(
            coroutineScope,
            GPPerformersTableConfiguration.buildColumns(coroutineScope, i18N, 0),
            VMDComponents.List.empty(coroutineScope) {
                bindElements(performerItems)
            }
        ) {
            // Hides the whole table when the roster has no items.
            bindHidden(performerItems.map { list -> list.isEmpty() })
            bindHeader(nearestPeriodNumber.map { period -> GPPerformersTableConfiguration.buildColumns(coroutineScope, i18N, period) })
        }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Runs after the base class handling, on every appearance of the screen.
        analyticsTracker.onScreenViewed("user page", "page de participant")
    }

    /**
     * Each load retries only if it is in error, so a successful load is not fetched again.
     */
    internal fun retryFailedData() {
        poolerDataFlow.retryIfError()
        rosterDataFlow.retryIfError()
    }
}
