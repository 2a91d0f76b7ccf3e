package com.zenvazo.grandpool.usecase.viewdata

/**
 * A group found by a search; rank and rankTotal are set only for the user's own groups.
 */
data class GPSearchGroupViewData(
    override val id: Int,
    val abbreviation: String,
    val name: String,
    val public: Boolean,
    val enrolled: Boolean,
    val rank: Int?,
    val rankTotal: Int?,
    val nbUsers: Int?,
) : GPSearchResult
