/*
 * Builds the My Team tab state. It loads roster data through a retryable flow and pairs it with
 * the pooler data inherited from GPPoolerComponent. From those flows it derives the loading
 * indicator, the error state, a top ad and a category table. Roster items have ads mixed in and
 * are mapped to list item view models resolved from Koin. Selecting the tab again reloads both
 * sources, while the error retry reloads only the sources that failed.
 */
package com.zenvazo.grandpool.viewmodel.myteam

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.GPAdInsertionUseCase
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPPoolerRosterUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.zenvazo.grandpool.usecase.viewdata.GPCategoryViewData
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.GPRosterViewData
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.home.GPPoolerComponent
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformersTableConfiguration
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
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
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

class GPMyTeamTabViewModelImpl(
    logger: Logger,
    i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    poolerRosterUseCase: GPPoolerRosterUseCase,
    adInsertionUseCase: GPAdInsertionUseCase,
    coroutineScope: CoroutineScope,
    rootNavigationController: GPRootNavigationController
) : GPPoolerComponent(
    GPKWordTranslation.ROOT_TAB_MY_TEAM,
    GPKWordTranslation.ROOT_TAB_MY_TEAM_NAVBAR_TITLE,
    logger,
    i18N,
    homeTabUseCase,
    GPPoolHubTab.MY_TEAM,
    coroutineScope,
    rootNavigationController
),
      GPMyTeamTabViewModel, KoinComponent {

    /**
     * Wraps the use case's roster flow so it can be reloaded later through retry or retryIfError,
     * using the shared coroutine scope.
     */
    private val rosterData = RetryableDataFlow(coroutineScope) { loadRoster(poolerRosterUseCase) }
    /**
     * Joins pooler and roster data into one flow, so the loading and error state reflect both
     * sources together.
     */
    private val combinedData =
        combineData(retryablePoolerData, rosterData) { data: GPPoolerViewData, roster: GPRosterViewData ->
            data to roster
        }

    /**
     * The current period is taken from each roster value that has loaded; it drives the table
     * header below.
     */
    private val periodNumber = rosterData.filterValue().map { it.currentPeriod }

    /**
     * The loading state is bound to the combined flow rather than to one source, so it covers both
     * loads.
     */
    override val loading: VMDLoadingViewModel =
        VMDComponents.Loading.active(coroutineScope) { bindIsLoading(combinedData.map { it.isPending(false) }) }
    /**
     * Ads for the TEAM screen's INSERTED placement are mixed into the roster items. Category
     * entries become performer item view models, built from the scope and the item as Koin
     * parameters, and ad values become inserted ad view models. Any other item type throws
     * IllegalArgumentException during the mapping.
     */
    private val items: Flow<List<GPAdCompatibleListItemViewModel>> =
        rosterData.filterValue().map { data ->
            adInsertionUseCase.insertAds(GPAdScreenName.TEAM, GPAdPlacement.INSERTED, data.items).map { item ->
                when (item) {
                    is GPCategoryViewData -> get<GPCategoryPerformerItemViewModel>(
                        parameters = { parametersOf(coroutineScope, item) }
                    )
                    is GPAdViewData.Value -> get<GPAdViewModelFactory>().createInsertedAdViewModel(item, coroutineScope)
                    else -> throw IllegalArgumentException()
                } as GPAdCompatibleListItemViewModel
            }
        }

    /**
     * A fixed TOP ad for the TEAM screen, created apart from the roster flows.
     */
    override val topAd: GPAdViewModel = get<GPAdViewModelFactory>()
        .createFixedAdViewModel(
            GPAdScreenName.TEAM,
            GPAdPlacement.TOP,
            coroutineScope
        )

    /**
     * The columns are first built for period 0 and are used until a roster value supplies the real
     * period.
     */
    override val categories: GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>> =
        GPComponents.Table.withColumns(
            coroutineScope,
            GPPerformersTableConfiguration.buildColumns(coroutineScope, i18N, 0),
            VMDComponents.List.empty<GPAdCompatibleListItemViewModel>(coroutineScope) { bindElements(items) }
        ) {
            // The table stays hidden while the mapped list is empty, for example when a roster has
            // no categories and no ads were inserted.
            bindHidden(items.map { it.isEmpty() })
            // Each new period rebuilds the header columns, so the column labels follow the
            // roster's current period.
            bindHeader(periodNumber.map { GPPerformersTableConfiguration.buildColumns(coroutineScope, i18N, it) })
        }

    /**
     * Resolved lazily by Koin, with the combined flow and retryAll as its retry action.
     */
    override val error: GPErrorViewModel by inject {
        parametersOf(combinedData, ::retryAll, coroutineScope)
    }

    override fun onTabSelectedSubsequent() {
        super.onTabSelectedSubsequent()
        // Both sources are reloaded on every later selection of the tab, even if the last load
        // succeeded.
        retryablePoolerData.retry()
        rosterData.retry()
    }

    // Retry action handed to the error view model
    internal fun retryAll() {
        // Only a source in the error state reloads, so a source that loaded keeps its data.
        retryablePoolerData.retryIfError()
        rosterData.retryIfError()
    }

    /**
     * Passed as the loader of rosterData, so every retry reads myRosterData again.
     */
    private fun loadRoster(poolerRosterUseCase: GPPoolerRosterUseCase) = poolerRosterUseCase.myRosterData
}
