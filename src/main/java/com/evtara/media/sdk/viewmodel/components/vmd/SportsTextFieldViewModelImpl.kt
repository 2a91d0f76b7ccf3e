package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class SportsTextFieldViewModelImpl(
    coroutineScope: CoroutineScope,
    override val textField: VMDTextFieldViewModel,
    override val clearButton: VMDButtonViewModel<VMDImageContent>,
    override val textFieldIcon: VMDImageViewModel,
) : VMDViewModelImpl(coroutineScope), SportsTextFieldViewModel
