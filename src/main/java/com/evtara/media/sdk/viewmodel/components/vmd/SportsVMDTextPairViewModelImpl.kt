package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class SportsVMDTextPairViewModelImpl(
    override val identifier: String,
    override val firstText: VMDTextViewModel,
    override val secondText: VMDTextViewModel,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), SportsVMDTextPairViewModel
