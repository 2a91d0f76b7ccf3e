/*
 * Defines the row contract for a trade between two teams. Each side has its own label,
 * acquisitions list and team button, followed by shared comment and major signing texts.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerAcquisitionViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent

interface TradeTrackerRowViewModel : TrackerRowViewModel {
    val teamLabelOne: VMDTextViewModel
    /**
     * Each side's acquisitions form a separate list of TradeTrackerAcquisitionViewModel items, so
     * the two lists can differ in length.
     */
    val teamOneAcquisitions: VMDListViewModel<TradeTrackerAcquisitionViewModel>
    val teamButtonOne: VMDButtonViewModel<VMDImageDescriptorContent>
    val teamLabelTwo: VMDTextViewModel
    val teamTwoAcquisitions: VMDListViewModel<TradeTrackerAcquisitionViewModel>
    val teamButtonTwo: VMDButtonViewModel<VMDImageDescriptorContent>
    val comments: VMDTextViewModel

    val majorSigning: VMDTextViewModel

    /**
     * The first and second accessibility values follow the One and Two naming of the team fields,
     * and accessibilityLabel is kept apart from both.
     */
    val openFirstTeamPageAccessibility: AccessibilityViewData
    val openSecondTeamPageAccessibility: AccessibilityViewData
    val accessibilityLabel: AccessibilityViewData
}
