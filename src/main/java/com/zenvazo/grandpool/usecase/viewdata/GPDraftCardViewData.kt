/*
 * Draft card data; the expert pick and sponsor are optional and default to null when omitted.
 */
package com.zenvazo.grandpool.usecase.viewdata

data class GPDraftCardViewData(
    val title: String,
    val performers: List<GPDraftPerformerViewData>,
    val isTeam: Boolean,
    val expertPick: GPExpertPickData? = null,
    val sponsor: GPCategorySponsorViewData? = null
)
