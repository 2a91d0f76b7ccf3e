package com.zenvazo.grandpool.usecase.viewdata

/**
 * One category's card on the roster trade screen: the performers that can replace the traded one.
 */
data class GPRosterTradeViewData(
    val title: String,
    val performers: List<GPRosterTradePerformerViewData>,
    val isTeam: Boolean,
    val categorySponsorViewData: GPCategorySponsorViewData?
) {
    data class GPRosterTradePerformerViewData(
        val id: Int,
        val imageUrl: String?,
        val teamImageUrl: String?,
        val firstText: String,
        val lastText: String,
        val teamShortName: String?,
        val popularity: String,
        val healthIndicator: Boolean,
        val showRosterTradeButton: Boolean
    )
}
