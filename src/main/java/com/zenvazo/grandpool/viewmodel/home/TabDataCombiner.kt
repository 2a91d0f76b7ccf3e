/*
 * Bundles pooler, performers, list and user-group view data into one Quadruple whose four
 * positions follow the parameter order.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.usecase.viewdata.PerformersViewData
import com.dralanor.trikot.foundation.Quadruple

/**
 * Combines the four home tab data sources into a single Quadruple.
 */
internal class TabDataCombiner {
    /**
     * Only the last two inputs may be null, and any nulls are stored in the Quadruple as given.
     */
    suspend operator fun invoke(
        firstDecoder: GPPoolerViewData,
        secondDecoder: PerformersViewData,
        thirdDecoder: List<*>?,
        totalTeams: GPUserGroupsViewData?,
    ) = Quadruple(
        firstDecoder,
        secondDecoder,
        thirdDecoder,
        totalTeams,
    )
}
