package com.evtara.media.articles.viewmodel.sponsor

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The article's sponsor block: a label, then the sponsor's logo; [actionBlock] runs on a tap.
 */
interface AcSponsorViewModel : VMDViewModel {
    val logo: VMDImageViewModel
    val label: VMDTextViewModel
    val actionBlock: (() -> Unit)?
}
