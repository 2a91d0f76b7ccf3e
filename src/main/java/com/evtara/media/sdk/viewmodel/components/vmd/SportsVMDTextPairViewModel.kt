package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/** Two texts shown together in a list, e.g. a stat's title and its value. */
interface SportsVMDTextPairViewModel : VMDViewModel, VMDIdentifiableContent {
    val firstText: VMDTextViewModel
    val secondText: VMDTextViewModel
}
