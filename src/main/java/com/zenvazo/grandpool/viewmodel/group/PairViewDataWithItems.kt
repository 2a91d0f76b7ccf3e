/*
 * Combines group view data with a list of items into a Kotlin Pair.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData

internal class PairViewDataWithItems {
    suspend operator fun invoke(
        viewData: GPGroupViewData,
        items: List<*>
    ) = viewData to items
}
