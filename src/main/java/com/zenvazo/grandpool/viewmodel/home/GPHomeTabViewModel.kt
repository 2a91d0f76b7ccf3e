/*
 * Defines the home tab as one tab of the pool hub. It holds no logic of its own and only exposes
 * child view models for a view to bind: header widgets, three ad slots, four content sections, and
 * error and loading states. Implementations decide how each one is filled.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPHomeTabViewModel : GPPoolHubTabViewModel {
    val pooler: GPHomePoolerViewModel
    val search: GPSearchViewModel
    val tradeAvailableBanner: GPTradeAvailableBannerViewModel
    val topAd: GPAdViewModel
    /**
     * dividerAd0 and dividerAd1 share topAd's type, so each ad slot is reached through its own
     * property.
     */
    val dividerAd0: GPAdViewModel
    val dividerAd1: GPAdViewModel
    /**
     * Injury rows use the ad-compatible item type, while the hot and cold rows are performer
     * items.
     */
    val injuriesSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>>
    val groupsSection: GPSectionViewModel<GPHomeGroupsViewModel>
    /**
     * hotSection and coldSection have identical types, so only the property name tells them apart.
     */
    val hotSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>
    val coldSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>
    /**
     * Error and loading states are their own child view models, exposed next to the content
     * sections.
     */
    val error: GPErrorViewModel
    val loading: VMDLoadingViewModel
}
