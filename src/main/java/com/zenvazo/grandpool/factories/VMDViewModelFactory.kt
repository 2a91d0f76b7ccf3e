/*
 * Declares one creation method per screen view model, so screens obtain their view models through
 * this contract and an implementation such as the preview factory can be swapped in without
 * changing callers. Every method but one takes no arguments, so each implementation must supply
 * all other dependencies itself.
 */
package com.zenvazo.grandpool.factories

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftProcessingViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftOptionViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModel
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryHeaderViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VMDViewModelFactory {
    fun createGPCategoryHeaderViewModel(): GPCategoryHeaderViewModel
    fun createGPCreateGroupViewModel(): GPCreateGroupViewModel
    fun createGPDraftMethodViewModel(): GPDraftMethodViewModel
    fun createGPDraftOptionViewModel(): GPDraftOptionViewModel
    fun createGPDraftProcessingViewModel(): GPDraftProcessingViewModel
    /**
     * This is the only creator that takes input: the list is built around the user groups view
     * data the caller passes in.
     */
    fun createGPGroupListViewModel(userGroupsViewData: GPUserGroupsViewData): GPGroupListViewModel
    fun createGPManageNotificationPreferencesViewModel(): GPManageNotificationPreferencesViewModel
    fun createGPNoGroupsViewModel(): GPNoGroupsViewModel
    /**
     * The star projection hides the section's content type, so callers can't rely on what the
     * section holds.
     */
    fun createGPSectionViewModel(): GPSectionViewModel<*>
}
