/*
 * Describes one pooler row: six text fields, a no-argument action block, and, through identifiable
 * content, an identifier that tells rows apart.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPPoolerItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val rank: VMDTextViewModel

    val name: VMDTextViewModel

    val thumbnail: VMDTextViewModel

    val pointsYesterday: VMDTextViewModel

    val pointsCurrentExchangePeriod: VMDTextViewModel

    val pointsTotal: VMDTextViewModel

   val actionBlock: (() -> Unit)
}
