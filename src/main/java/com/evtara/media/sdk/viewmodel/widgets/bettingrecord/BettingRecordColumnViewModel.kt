package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * One team's column of the betting record widget.
 */
interface BettingRecordColumnViewModel : VMDViewModel {
    /**
     * The team's name and logo; a tap opens the team's page when the column has a team.
     */
    val team: VMDButtonViewModel<VMDTextImageDescriptorPairContent>

    /**
     * The team's records, in the order of the view data.
     */
    val records: List<BettingRecordValue>
}
