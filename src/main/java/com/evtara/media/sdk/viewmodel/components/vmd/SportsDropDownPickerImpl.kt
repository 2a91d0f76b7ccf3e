/*
 * Holder implementation of the dropdown contract: it stores the three child view models it is
 * given and adds no behavior of its own.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * coroutineScope is handed only to VMDViewModelImpl and is not applied to the children, which the
 * caller constructs beforehand and passes in.
 */
class SportsDropDownPickerImpl(coroutineScope: CoroutineScope, override val pickerText: VMDTextViewModel, override val pickerIcon: VMDImageViewModel, override val picker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>) : VMDViewModelImpl(coroutineScope), SportsDropDownPicker
