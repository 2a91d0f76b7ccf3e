/*
 * Contract for the confirmation screen's view model, made of a title, a description and a close
 * button.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface UmAccountConsolidationConfirmationViewModel : ViewModel {
    val title: LabelViewModel
    val description: LabelViewModel
    val closeButton: ButtonViewModel
}
