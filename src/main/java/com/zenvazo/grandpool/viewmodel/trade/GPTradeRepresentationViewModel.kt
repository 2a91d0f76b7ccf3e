/*
 * Describes a trade visually as an icon together with two performer view models, tradedPerformer
 * and tradedByPerformer.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPTradeRepresentationViewModel : VMDViewModel {
    val icon: VMDImageViewModel
    val tradedPerformer: GPTradePerformerViewModel
    val tradedByPerformer: GPTradePerformerViewModel
}
