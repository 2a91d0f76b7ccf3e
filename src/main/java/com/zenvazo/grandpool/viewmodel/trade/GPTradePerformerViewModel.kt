/*
 * Describes one performer in a trade as a main image plus a logo image.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPTradePerformerViewModel: VMDViewModel {
    val image: VMDImageViewModel
    val logo: VMDImageViewModel
}
