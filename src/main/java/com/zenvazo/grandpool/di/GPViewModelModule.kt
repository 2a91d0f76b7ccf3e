package com.zenvazo.grandpool.di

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
}
