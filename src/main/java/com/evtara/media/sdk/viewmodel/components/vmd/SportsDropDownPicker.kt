/*
 * Contract for a dropdown built from three child view models: a text, an icon and a picker of
 * items.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface SportsDropDownPicker : VMDViewModel {
    val pickerText: VMDTextViewModel
    val pickerIcon: VMDImageViewModel
    /**
     * Each picker item wraps VMDTextContent, so every choice is described by text content alone.
     */
    val picker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
}
