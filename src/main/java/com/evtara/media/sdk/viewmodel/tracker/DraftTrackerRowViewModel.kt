/*
 * Interface for one draft tracker row, extending TrackerRowViewModel. It adds the view models the
 * row shows: pick and stats as text pairs; player name, position and team as text; a from-team
 * button with text-pair content; and a team button with image content. It also carries
 * accessibility data for the row and for opening the team page.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsVMDTextPairViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DraftTrackerRowViewModel : TrackerRowViewModel {
    val accessibilityLabel: AccessibilityViewData

    val fromTeam: VMDButtonViewModel<VMDTextPairContent>

    val openTeamPageAccessibility: AccessibilityViewData

    val pick: SportsVMDTextPairViewModel

    val playerName: VMDTextViewModel

    val playerPosition: VMDTextViewModel

    val playerTeam: VMDTextViewModel

    /**
     * stats is a list, so a row can show any number of stat pairs, including none.
     */
    val stats: VMDListViewModel<SportsVMDTextPairViewModel>

    val teamButton: VMDButtonViewModel<VMDImageDescriptorContent>
}
