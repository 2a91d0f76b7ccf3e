/*
 * Declares what a group header exposes: text view models for the name, thumbnail, participants and
 * ranks, and a colored text and an image for the rank change. It also exposes the group's status
 * as a plain GPGroupStatus value and buttons to join, leave and delete.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPGroupHeaderViewModel : VMDViewModel {
    val name: VMDTextViewModel
    /**
     * The thumbnail is a text view model, not an image view model.
     */
    val thumbnail: VMDTextViewModel
    val participants: VMDTextViewModel
    val totalRank: VMDTextViewModel
    val currentRank: VMDTextViewModel
    val ranking: VMDTextViewModel
    val changingRank: VMDColorTextViewModel
    val changingRankImage: VMDImageViewModel
    val status: GPGroupStatus
    val joinGroup: VMDButtonViewModel<VMDTextContent>
    val leaveGroup: VMDButtonViewModel<VMDTextContent>
    /**
     * Unlike join and leave, this button's content is typed as the general VMDContent rather than
     * VMDTextContent.
     */
    val deleteGroup: VMDButtonViewModel<VMDContent>
}
