package com.zenvazo.grandpool.usecase.viewdata

/**
 * A pooler as his home tab and profile show him: rank, its change and his points.
 */
data class GPPoolerViewData(
    val initials: String,
    val name: String,
    val id: Int,
    val rank: String,
    val rankTotal: String,
    val rankChange: ChangingRankViewData,
    val pointsDetail: List<GPPoolerPointsViewData>,
    val tradesEnabled: Boolean,
)
