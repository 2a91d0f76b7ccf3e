/*
 * Builds the injuries tab of the pool hub from one retryable fetch of injured-player data. Ads are
 * inserted into each fetched list, and every entry becomes a list item view model; that derived
 * flow fills the section, hides the section when it is empty and shows the empty view only then.
 * The loading view follows the raw fetch flow. Selecting the tab again re-fetches pooler and
 * injury data, while the error view can retry the fetch only when it has failed.
 */
package com.zenvazo.grandpool.viewmodel.injuries

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPAdInsertionUseCase
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPInjuriesUseCase
import com.zenvazo.grandpool.usecase.GPInjuryViewData
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.empty.EmptyViewData
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModel
import com.zenvazo.grandpool.viewmodel.home.GPPoolerComponent
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayerItemViewModel
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayersTableConfiguration
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

/**
 * KoinComponent gives access to the get and inject calls used below to resolve item, ad and error
 * view models.
 */
class GPInjuriesTabViewModelImpl(
    logger: Logger,
    i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    injuriesUseCase: GPInjuriesUseCase,
    adInsertionUseCase: GPAdInsertionUseCase,
    selectedTab: MutableStateFlow<GPPoolHubTab>,
    coroutineScope: CoroutineScope,
    rootNavigationController: GPRootNavigationController,
) : GPPoolerComponent(
    GPKWordTranslation.ROOT_TAB_INJURIES,
    GPKWordTranslation.ROOT_TAB_INJURIES_NAVBAR_TITLE,
    logger,
    i18N,
    homeTabUseCase,
    GPPoolHubTab.INJURIES,
    coroutineScope,
    rootNavigationController,
), GPInjuriesTabViewModel, KoinComponent {
    /**
     * The lambda calls the use case; retry and retryIfError below run it again through this flow.
     */
    private val injuriesDataFlow = RetryableDataFlow(coroutineScope) {
        injuriesFetchFunction(injuriesUseCase)
    }

    // Injured players with inserted ads, each turned into its list item view model
    private val injuredPlayerItems = injuriesDataFlow.filterValue().map { injuries ->
        adInsertionUseCase.insertAds(
            GPAdScreenName.INJURIES,
            GPAdPlacement.INSERTED,
            injuries
        ).map { viewData ->
            when (viewData) {
                is GPInjuryViewData -> get<GPInjuredPlayerItemViewModel> {
                    // The view data comes first and the scope second in the parameters. Any view
                    // data other than an injury or an ad value throws IllegalArgumentException.
                    // Each result must be a GPAdCompatibleListItemViewModel, or the cast fails.
                    parametersOf(viewData, coroutineScope)
                }
                is GPAdViewData.Value -> get<GPAdViewModelFactory>().createInsertedAdViewModel(
                    viewData,
                    coroutineScope
                )
                else -> throw IllegalArgumentException()
            } as GPAdCompatibleListItemViewModel
        }
    }

    /**
     * The list starts empty and gets its elements from bindInjuredPlayerElements.
     */
    override val injuredPlayersSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>> = GPComponents.Section.injuries(
        coroutineScope = coroutineScope,
        title = i18N.get(GPKWordTranslation.HOME_SECTION_INJURIES),
        header = GPInjuredPlayersTableConfiguration.buildColumns(
            coroutineScope = coroutineScope,
            i18N = i18N
        ),
        content = VMDComponents.List.empty(
            coroutineScope = coroutineScope,
            block = ::bindInjuredPlayerElements
        )
    ) {
        // injuredPlayerItems is a cold mapped flow, so this binding, the list elements and the
        // empty view each collect it separately. Each collection runs insertAds and builds the
        // item view models again.
        bindHidden(
            flow = injuredPlayerItems.map { injuredPlayerItems ->
                injuredPlayerItems.isEmpty()
            }
        )
    }

    /**
     * This reads each state of the unfiltered data flow, not the mapped items.
     */
    override val loading: VMDLoadingViewModel = VMDComponents.Loading.active(coroutineScope) {
        bindIsLoading(
            flow = injuriesDataFlow.map { content ->
                content.isPending(false)
            }
        )
    }

    /**
     * The parameters are built on first access, since the view model is injected lazily.
     */
    override val error: GPErrorViewModel by inject {
        buildInjuriesParameters(
            coroutineScope = coroutineScope
        )
    }

    /**
     * The empty view starts hidden and is shown only when the item list is empty, the reverse of
     * the section above. For a fetch with no injuries, the section hides and this view appears.
     */
    override val empty: GPEmptyViewModel = GPComponents.Empty.withData(
        viewData = EmptyViewData(
            icon = GPImageResource.EMPTY_INJURIES,
            title = i18N.get(GPKWordTranslation.EMPTY_INJURIES_TITLE).uppercase(),
            description = i18N.get(GPKWordTranslation.EMPTY_INJURIES_DESCRIPTION),
            buttonTitle = i18N.get(GPKWordTranslation.EMPTY_BUTTON_TITLE).uppercase(),
            buttonAction = { selectedTab.selectHomeTab() }
        ),
        coroutineScope = coroutineScope,
        block = {
            isHidden = true
            bindHidden(
                flow = injuredPlayerItems.map { injuredPlayerItems ->
                    injuredPlayerItems.isNotEmpty()
                }
            )
        }
    )

    /**
     * This ad is fixed at the top of the screen, apart from the ads inserted into the list.
     */
    override val topAd: GPAdViewModel = get<GPAdViewModelFactory>().createFixedAdViewModel(
        screenName = GPAdScreenName.INJURIES,
        placement = GPAdPlacement.TOP,
        coroutineScope = coroutineScope
    )

    /**
     * Writing HOME to the shared tab state switches the pool hub to the home tab from the empty
     * view's button.
     */
    private fun MutableStateFlow<GPPoolHubTab>.selectHomeTab() {
        value = GPPoolHubTab.HOME
    }

    /**
     * The super call runs first; then the pooler data and the injury data are each fetched again.
     */
    override fun onTabSelectedSubsequent() {
        super.onTabSelectedSubsequent()
        retryablePoolerData.retry()
        injuriesDataFlow.retry()
    }

    /**
     * The error view model gets this as a function reference, so its retry only re-fetches when
     * the flow is in error.
     */
    internal fun retryInjuriesIfError() {
        injuriesDataFlow.retryIfError()
    }

    // The error view model gets the data flow, a retry action and the scope
    private fun buildInjuriesParameters(coroutineScope: CoroutineScope) = parametersOf(
        injuriesDataFlow,
        ::retryInjuriesIfError,
        coroutineScope,
    )

    /**
     * This is passed as the list's block, so the list elements follow injuredPlayerItems.
     */
    private fun bindInjuredPlayerElements(listViewModel: VMDListViewModelImpl<GPAdCompatibleListItemViewModel>) {
        listViewModel.bindElements(injuredPlayerItems)
    }

    /**
     * It is only called inside the RetryableDataFlow lambda, so every retry calls the use case
     * again.
     */
    private fun injuriesFetchFunction(injuriesUseCase: GPInjuriesUseCase) =
        injuriesUseCase.getInjuredPlayersData()
}
