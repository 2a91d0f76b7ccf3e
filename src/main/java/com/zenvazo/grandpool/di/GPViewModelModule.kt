package com.zenvazo.grandpool.di

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData
import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.groups.GPGroupListItemViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPGroupListItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayerItemViewModel
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryPerformerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeCardViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeCardViewModelImpl
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradePerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradePerformerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPCategorySponsorViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPCategorySponsorViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftPerformerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftProcessingViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftProcessingViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSelectedPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSelectedPerformerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSummaryViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSummaryViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModelImpl
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModelImpl
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModelImpl
import com.zenvazo.grandpool.viewmodel.common.GPTabBarItem
import com.zenvazo.grandpool.viewmodel.common.GPTabBarItemImpl
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModel
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModelImpl
import com.zenvazo.grandpool.usecase.viewdata.PerformerViewData
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModelImpl
import com.zenvazo.grandpool.deeplink.GPDeepLink
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModel
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModelImpl
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionItemViewModel
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModelImpl
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModelImpl
import com.zenvazo.grandpool.viewmodel.poolerprofile.GPPoolerProfileViewModel
import com.zenvazo.grandpool.viewmodel.poolerprofile.GPPoolerProfileViewModelImpl
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPPromotedItemViewModel
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPPromotedItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.rulesInfo.GPRulesInfoItemViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rulesInfo.GPRulesInfoItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.rulesInfo.GPRulesInfoViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rulesInfo.GPRulesInfoViewModelImpl
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModelImpl
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPHomePoolerViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomePoolerViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPPersonViewModel
import com.zenvazo.grandpool.viewmodel.home.GPPersonViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPTradeAvailableBannerViewModel
import com.zenvazo.grandpool.viewmodel.home.GPTradeAvailableBannerViewModelImpl
import com.zenvazo.grandpool.viewmodel.injuries.GPInjuriesTabViewModel
import com.zenvazo.grandpool.viewmodel.injuries.GPInjuriesTabViewModelImpl
import com.zenvazo.grandpool.viewmodel.myteam.GPMyTeamTabViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPMyTeamTabViewModelImpl
import com.zenvazo.grandpool.viewmodel.search.GPEmptySearchViewModel
import com.zenvazo.grandpool.viewmodel.search.GPEmptySearchViewModelImpl
import com.zenvazo.grandpool.viewmodel.search.GPRemoteSearchViewModel
import com.zenvazo.grandpool.viewmodel.search.GPRemoteSearchViewModelImpl
import com.zenvazo.grandpool.viewmodel.search.GPSearchLoadingItemViewModel
import com.zenvazo.grandpool.viewmodel.search.GPSearchLoadingItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModel
import com.zenvazo.grandpool.viewmodel.root.GPRootViewModelImpl
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModel
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModelImpl
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.viewmodel.home.GPPoolerComponent
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.GPGroupAdminControlsViewModel
import com.zenvazo.grandpool.viewmodel.group.GPGroupAdminControlsViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.GPGroupHeaderViewModel
import com.zenvazo.grandpool.viewmodel.group.GPGroupHeaderViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.participants.GPPoolerSearchResultItemViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPPoolerSearchResultItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModelImpl
import com.zenvazo.grandpool.viewmodel.search.GPLocalSearchViewModel
import com.zenvazo.grandpool.viewmodel.search.GPLocalSearchViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModel
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardsViewModel
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardsViewModelImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * GrandPool's view models, each a factory whose parameters are the ones its callers hand over with
 * parametersOf, in the same order; what else it is built with comes from GPModule and
 * gpBootstrapModule.
 */
fun gpViewModelModule(): Module = module {
    factory<GPEmptySearchViewModel> { params ->
        GPEmptySearchViewModelImpl(
            i18N = get(),
            viewDataFlow = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPSearchLoadingItemViewModel> { params ->
        GPSearchLoadingItemViewModelImpl(params[0])
    }
    factory<GPRemoteSearchViewModel> { params ->
        GPRemoteSearchViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            searchUseCase = params[0],
            filteredIds = params[1],
            emptyViewData = params[2],
            defaultViewData = params[3],
            isDrawerOpen = params[4],
            searchContent = params[5],
            coroutineScope = params[6],
            contentBuilder = params[7],
            trackAnalytics = params[8],
        )
    }
    factory<GPErrorViewModel> { params ->
        GPErrorViewModelImpl(
            i18N = get(),
            dataFlow = params[0],
            retryAction = params[1],
            coroutineScope = params[2],
        )
    }
    factory<GPPersonViewModel> { params ->
        GPPersonViewModelImpl(dataFlow = params[0], coroutineScope = params[1])
    }
    factory<GPHomePoolerViewModel> { params ->
        GPHomePoolerViewModelImpl(
            i18N = get(),
            colorResourceProvider = get(),
            poolerFlow = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPTradeAvailableBannerViewModel> { params ->
        GPTradeAvailableBannerViewModelImpl(
            tradeAvailableBannerUseCase = get(),
            activityStateUseCase = get(),
            tradeNavigationAction = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPHomeTabViewModel> { params ->
        GPHomeTabViewModelImpl(
            logger = get(),
            i18N = get(),
            homeTabUseCase = get(),
            performerUseCase = get(),
            injuriesUseCase = get(),
            homeGroupsUseCase = get(),
            analyticsTracker = get(),
            selectedTab = params[0],
            coroutineScope = params[1],
            rootNavigationController = params[2],
        )
    }
    factory<GPMyTeamTabViewModel> { params ->
        GPMyTeamTabViewModelImpl(
            logger = get(),
            i18N = get(),
            homeTabUseCase = get(),
            poolerRosterUseCase = get(),
            adInsertionUseCase = get(),
            coroutineScope = params[0],
            rootNavigationController = params[1],
        )
    }
    factory<GPInjuriesTabViewModel> { params ->
        GPInjuriesTabViewModelImpl(
            logger = get(),
            i18N = get(),
            homeTabUseCase = get(),
            injuriesUseCase = get(),
            adInsertionUseCase = get(),
            selectedTab = params[0],
            coroutineScope = params[1],
            rootNavigationController = params[2],
        )
    }
    factory<GPCreatePoolerViewModel> { params ->
        GPCreatePoolerViewModelImpl(
            i18n = get(),
            configurationUseCase = get(),
            analyticsTracker = get(),
            tokenUseCase = get(),
            createPoolerUseCase = get(),
            rootNavigationController = params[0],
            coroutineScope = params[1],
        )
    }
    // The draft method screen (the root's DraftMethod route) takes the root navigation and its scope.
    factory<GPDraftMethodViewModel> { params ->
        GPDraftMethodViewModelImpl(
            i18n = get(),
            draftMethodUseCase = get(),
            analyticsTracker = get(),
            rootNavigationController = params[0],
            coroutineScope = params[1],
        )
    }
    // The draft screens take the draft's navigation data and the root navigation, found by type.
    factory<GPDraftViewModel> { params ->
        GPDraftViewModelImpl(
            translator = get(),
            draftUseCase = get(),
            analyticsTracker = get(),
            navigationData = params.get(),
            navigationController = params.get(),
            coroutineScope = params.get(),
        )
    }
    factory<GPDraftSummaryViewModel> { params ->
        GPDraftSummaryViewModelImpl(
            i18n = get(),
            draftUseCase = get(),
            analyticsTracker = get(),
            navigationData = params.get(),
            navigationController = params.get(),
            coroutineScope = params.get(),
        )
    }
    factory<GPDraftProcessingViewModel> { params ->
        GPDraftProcessingViewModelImpl(
            i18N = get(),
            expertUseCase = get(),
            coroutineScope = params[0],
            expertId = params[1],
        )
    }
    factory<GPDraftPerformerItemViewModel> { params ->
        GPDraftPerformerItemViewModelImpl(
            viewData = params[0],
            coroutineScope = params[1],
            isSummary = params[2],
            action = params[3],
        )
    }
    factory<GPDraftSelectedPerformerItemViewModel> { params ->
        GPDraftSelectedPerformerItemViewModelImpl(
            summaryViewData = params[0],
            coroutineScope = params[1],
            editAction = params[2],
        )
    }
    factory<GPCategorySponsorViewModel> { params ->
        GPCategorySponsorViewModelImpl(viewData = params[0], coroutineScope = params[1])
    }
    factory<GPPerformerHeadshotViewModel> { params ->
        GPPerformerHeadshotViewModelImpl(
            coroutineScope = params[0],
            mainImageUrl = params[1],
            secondaryImageUrl = params[2],
            headshotType = params[3],
        )
    }
    factory<GPStandingsTabViewModel> { params ->
        GPStandingsTabViewModelImpl(
            logger = get(),
            i18N = get(),
            homeTabUseCase = get(),
            standingsExpertUseCase = get(),
            standingsGlobalUseCase = get(),
            currentPeriodUseCase = get(),
            standingsGroupsUseCase = get(),
            analyticsTracker = get(),
            selectedTab = params[0],
            coroutineScope = params[1],
            rootNavigationController = params[2],
        )
    }
    factory<GPTabBarItem> { params ->
        GPTabBarItemImpl(
            buttonTitle = params[0],
            icon = params[1],
            activeIcon = params[2],
            selectedTab = params[3],
            tab = params[4],
            showBadge = params[5],
            coroutineScope = params[6],
        )
    }
    // The trade tab hands over (scope, performer, trade action); the home tab (performer, its
    // navigation, scope), with no trade action: found by type.
    factory<GPPerformerItemViewModel> { params ->
        GPPerformerItemViewModelImpl(
            coroutineScope = params.get(),
            performerViewData = params.get<PerformerViewData>(),
            tradeButtonAction = params.getOrNull<() -> Unit>(),
        )
    }
    factory<GPPromotedItemViewModel> { params ->
        GPPromotedItemViewModelImpl(data = params[0], coroutineScope = params[1])
    }
    factory<GPMoreSectionViewModel> { params ->
        GPMoreSectionViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            moreSectionUseCase = get(),
            personUseCase = get(),
            rootNavigationController = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPMoreSectionItemViewModel> { params ->
        GPMoreSectionItemViewModelImpl(
            tokenRepository = get(),
            coroutineScope = params[0],
            itemData = params[1],
            navigationController = params[2],
        )
    }
    // A dialog: its data and the navigation that it pops with its answer.
    factory<GPDialogViewModel> { params ->
        GPDialogViewModelImpl(dialogData = params[0], navigationController = params[1], coroutineScope = params[2])
    }
    factory<GPRewardsViewModel> { params ->
        GPRewardsViewModelImpl(
            i18N = get(),
            prizesUseCase = get(),
            promotionsUseCase = get(),
            rewardType = params[0],
            rootNavigationController = params[1],
            coroutineScope = params[2],
        )
    }
    factory<GPManageNotificationPreferencesViewModel> { params ->
        GPManageNotificationPreferencesViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            notificationItemUseCase = get(),
            pushNotificationManager = get(),
            emailNotificationPreferenceUseCase = get(),
            navigationController = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPRosterTradeViewModel> { params ->
        GPRosterTradeViewModelImpl(
            i18N = get(),
            rosterTradeUseCase = get(),
            submitTradeUseCase = get(),
            navigationData = params.get(),
            navigationController = params.get(),
            coroutineScope = params.get(),
        )
    }
    // The list rows the tabs and screens ask for, one a data item.
    factory<GPPoolerItemViewModel> { params ->
        GPPoolerItemViewModelImpl(viewData = params[0], navigationController = params[1], coroutineScope = params[2])
    }
    factory<GPGroupListItemViewModel> { params ->
        GPGroupListItemViewModelImpl(i18N = get(), viewData = params[0], navigationController = params[1], coroutineScope = params[2])
    }
    factory<GPInjuredPlayerItemViewModel> { params ->
        GPInjuredPlayerItemViewModelImpl(viewData = params[0], coroutineScope = params[1])
    }
    factory<GPCategoryPerformerItemViewModel> { params ->
        GPCategoryPerformerItemViewModelImpl(coroutineScope = params[0], categoryViewData = params[1])
    }
    // The roster trade hands over its loaded data and itself: the card shows the data and moves its selection.
    factory<GPRosterTradeCardViewModel> { params ->
        GPRosterTradeCardViewModelImpl(
            i18N = get(),
            viewData = params.get<DataState.Data<GPRosterTradeViewData, Throwable>>(0).value,
            selection = params.get<GPRosterTradeViewModelImpl>(1).selectedPerformerId,
            coroutineScope = params[2],
        )
    }
    factory<GPRosterTradePerformerItemViewModel> { params ->
        GPRosterTradePerformerItemViewModelImpl(viewData = params[0], selection = params[1], coroutineScope = params[2])
    }
    factory<GPCreateGroupViewModel> { params ->
        GPCreateGroupViewModelImpl(
            i18n = get(),
            createGroupUseCase = get(),
            analyticsTracker = get(),
            poolHubNavigationController = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPRulesInfoViewModel> { params ->
        GPRulesInfoViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            useCase = get(),
            navigationController = params[0],
            coroutineScope = params[1],
        )
    }
    factory<GPRulesInfoItemViewModel> { params ->
        GPRulesInfoItemViewModelImpl(
            itemData = params[0],
            rulesInfoViewModel = params[1],
            navigationController = params[2],
            coroutineScope = params[3],
        )
    }
    factory<GPTradeTabViewModel> { params ->
        GPTradeTabViewModelImpl(
            logger = get(),
            i18N = get(),
            homeTabUseCase = get(),
            tradeUseCase = get(),
            analyticsTracker = get(),
            coroutineScope = params[0],
            rootNavigationController = params[1],
        )
    }
    // The pool hub: the root navigation, its deep link if any, and its scope, found by type.
    factory<GPPoolHubViewModel> { params ->
        GPPoolHubViewModelImpl(
            i18N = get(),
            logger = get(),
            poolHubUseCase = get(),
            tradeAvailabilityUseCase = get(),
            configurationUseCase = get(),
            rootNavigationController = params.get(),
            deepLink = params.getOrNull<GPDeepLink.PoolHub>(),
            coroutineScope = params.get(),
        )
    }
    factory<GPWelcomeScreenViewModel> { params ->
        GPWelcomeScreenViewModelImpl(
            i18N = get(),
            logger = get(),
            analyticsTracker = get(),
            tokenRepository = get(),
            welcomeScreenUseCase = get(),
            configurationUseCase = get(),
            rootNavigationController = params[0],
            coroutineScope = params[1],
        )
    }
    // The root: its navigation data, the host's navigation delegate and its scope, as GPRootViewModelController hands them.
    factory<GPRootViewModel> { params ->
        GPRootViewModelImpl(
            logger = get(),
            rootUseCase = get(),
            navigationData = params[0],
            navigationDelegate = params[1],
            coroutineScope = params[2],
        )
    }
    factory<GPSplashScreenViewModel> { params ->
        GPSplashScreenViewModelImpl(
            i18N = get(),
            logger = get(),
            splashScreenUseCase = get(),
            configurationUseCase = get(),
            rootNavigationController = params[0],
            coroutineScope = params[1],
        )
    }
    // A pool hub tab's groups list: the groups (with the invitations to answer), the tab that shows them and its scope,
    // found by type (the home tab and the standings tab hand them in different orders). Rows open their group through
    // the tab's navigation, answers show in the tab's snack bar and have the tab show again (reload); the search row
    // opens the home's group search, so only the home offers it.
    factory<GPGroupListViewModel> { params ->
        val tab = params.get<GPPoolerComponent>()
        GPGroupListViewModelImpl(
            i18N = get(),
            groupInvitationResponseUseCase = get(),
            colorResourceProvider = get(),
            analyticsTracker = get(),
            pageTitle = tab.title.text,
            coroutineScope = params.get(),
            groupsViewData = params.get(),
            onNavigateToGroup = { tab.navigationController.navigateToGroup(it) },
            searchAction = tab.groupSearchAction(),
            searchActionEnabled = tab is GPHomeTabViewModel,
            onInvitationsChanged = { tab.onAppear() },
            snackBar = tab.internalSnackBar,
        )
    }
    // A tab's buttons to create or find a group (its user has no group nor invitation).
    factory<GPNoGroupsViewModel> { params ->
        val tab = params.get<GPPoolerComponent>()
        GPNoGroupsViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            poolHubNavigationController = tab.navigationController,
            screenName = tab.title.text,
            searchAction = tab.groupSearchAction(),
            coroutineScope = params.get(),
        )
    }
    // The home's groups: with no group nor invitation, the buttons to create or find one; else the list.
    factory<GPHomeGroupsViewModel> { params ->
        if (params.get<GPUserGroupsViewData>().isEmpty()) {
            get<GPNoGroupsViewModel> { params }
        } else {
            get<GPGroupListViewModel> { params }
        }
    }
    // A group's page: its id, the pool hub tab's navigation and its scope (as the platform module hands them).
    factory<GPGroupViewModel> { params ->
        GPGroupViewModelImpl(
            i18n = get(),
            groupDataUseCase = get(),
            requestToJoinGroupUseCase = get(),
            leaveGroupUseCase = get(),
            deleteGroupUseCase = get(),
            groupPoolersUseCase = get(),
            inviteToJoinGroupUseCase = get(),
            groupInvitationsUseCase = get(),
            removePoolerFromGroupUseCase = get(),
            analyticsTracker = get(),
            groupId = params[0],
            poolHubNavigationController = params[1],
            coroutineScope = params[2],
        )
    }
    // A pooler's page, opened from the pool hub (its PoolerProfile route) as a group is.
    factory<GPPoolerProfileViewModel> { params ->
        GPPoolerProfileViewModelImpl(
            i18N = get(),
            homeTabUseCase = get(),
            poolerRosterUseCase = get(),
            analyticsTracker = get(),
            poolerId = params[0],
            poolHubNavigationController = params[1],
            coroutineScope = params[2],
        )
    }
    factory<GPGroupHeaderViewModel> { params ->
        GPGroupHeaderViewModelImpl(
            i18N = get(),
            colorResourceProvider = get(),
            analyticsTracker = get(),
            groupFlow = params[0],
            groupActionsDelegate = params[1],
            isDeleting = params[2],
            coroutineScope = params[3],
        )
    }
    factory<GPGroupAdminControlsViewModel> { params ->
        GPGroupAdminControlsViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            inviteAction = params[0],
            isRemovingPoolers = params[1],
            coroutineScope = params[2],
        )
    }
    factory<GPGroupPoolerItemViewModel> { params ->
        GPGroupPoolerItemViewModelImpl(
            i18N = get(),
            analyticsTracker = get(),
            viewData = params[0],
            navigationController = params[1],
            isRemovingPoolers = params[2],
            actionsDelegate = params[3],
            coroutineScope = params[4],
        )
    }
    factory<GPPoolerSearchResultItemViewModel> { params ->
        GPPoolerSearchResultItemViewModelImpl(
            i18N = get(),
            viewData = params[0],
            invitePoolerAction = params[1],
            isInvited = params[2],
            coroutineScope = params[3],
        )
    }
    factory<GPLocalSearchViewModel> { params ->
        GPLocalSearchViewModelImpl<GPGroupPoolerItemViewModel>(
            i18N = get(),
            analyticsTracker = get(),
            emptyViewData = params[0],
            defaultViewData = params[1],
            items = params[2],
            matches = params[3],
            header = params[4],
            isDrawerOpen = params[5],
            searchContent = params[6],
            coroutineScope = params[7],
            trackAnalytics = params[8],
        )
    }
    // An invitation on a group's page (the admin's list): answered there, its row hidden by the page.
    factory<GPGroupListInvitationViewModel> { params ->
        GPGroupListInvitationViewModelImpl(
            i18n = get(),
            invitationResponseUseCase = get(),
            analyticsTracker = get(),
            inviteViewData = params[0],
            pageTitle = "group page",
            onInvitationsChanged = {},
            coroutineScope = params[1],
            snackBarFlow = MutableSharedFlow(),
        )
    }
}

/**
 * Opens the tab's group search (the home's search drawer); the other tabs search no groups.
 */
private fun GPPoolerComponent.groupSearchAction(): () -> Unit = {
    (this as? GPHomeTabViewModel)?.search?.setIsExpanded(true)
}
