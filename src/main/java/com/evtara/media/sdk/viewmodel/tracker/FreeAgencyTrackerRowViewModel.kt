/*
 * Declares the row contract for one free agency tracker entry. It adds player position and name
 * texts, three text-pair lists, comment and major signing texts, and a team button on top of the
 * shared tracker row.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent

interface FreeAgencyTrackerRowViewModel : TrackerRowViewModel {
    val playerPosition: VMDTextViewModel
    val playerName: VMDTextViewModel
    /**
     * playerInfo, playerStats and contractInfo all hold SportsVMDTextPairViewModel items, so one
     * pair layout can render all three lists.
     */
    val playerInfo: VMDListViewModel<SportsVMDTextPairViewModel>
    val playerStats: VMDListViewModel<SportsVMDTextPairViewModel>
    val contractInfo: VMDListViewModel<SportsVMDTextPairViewModel>
    val comments: VMDTextViewModel
    val majorSigning: VMDTextViewModel
    val teamButton: VMDButtonViewModel<VMDImageDescriptorContent>
    /**
     * The row carries two AccessibilityViewData values: one for opening the team page, and
     * accessibilityLabel for the row itself.
     */
    val openTeamPageAccessibility: AccessibilityViewData
    val accessibilityLabel: AccessibilityViewData
}
