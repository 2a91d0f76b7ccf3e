package com.zenvazo.grandpool.usecase.viewdata

/**
 * A pick of the draft summary: the category's number and name, and the performer picked in it.
 */
data class GPDraftSummaryViewData(
    val categoryNumber: String,
    val categoryName: String,
    val performer: GPDraftPerformerViewData,
)
