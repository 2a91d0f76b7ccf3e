package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.viewmodel.teamdetails.TeamPlayerItemViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A player row of the injury lists, with the injury's status beside the description.
 */
interface InjuryItemViewModel : TeamPlayerItemViewModel {
    val status: LabelViewModel
}
