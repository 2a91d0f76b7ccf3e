package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.GPPersonData

/**
 * A pooler as his home tab and profile show him: rank, its change and his points.
 */
data class GPPoolerViewData(
    val initials: String,
    override val name: String,
    override val id: Int,
    val rank: String,
    val rankTotal: String,
    val rankChange: ChangingRankViewData,
    val pointsDetail: List<GPPoolerPointsViewData>,
    val tradesEnabled: Boolean,
) : GPPersonData {
    /**
     * The pooler's initials, as a person's thumbnail shows them.
     */
    override val thumbnail: String get() = initials
}
