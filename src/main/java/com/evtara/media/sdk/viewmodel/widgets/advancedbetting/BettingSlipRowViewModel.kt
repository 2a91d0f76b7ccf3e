package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * View model of one row of the advanced betting slip.
 */
interface BettingSlipRowViewModel : VMDViewModel {
    /**
     * The competitor's name and logo; a tap opens the team's page when the row has a team.
     */
    val competitor: VMDButtonViewModel<VMDTextImageDescriptorPairContent>

    /**
     * The row's bet tiles, in the order of its bet items.
     */
    val betItems: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>>
}
