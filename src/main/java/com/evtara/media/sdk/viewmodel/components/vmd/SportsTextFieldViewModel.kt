package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A text field with a clear button.
 */
interface SportsTextFieldViewModel : VMDViewModel {
    /**
     * The text field.
     */
    val textField: VMDTextFieldViewModel

    /**
     * The textField icon
     */
    val textFieldIcon: VMDImageViewModel

    /**
     * The clear button.
     */

    val clearButton: VMDButtonViewModel<VMDImageContent>
}
