/*
 * Category view data with a nullable number and name, plus required performer data.
 */
package com.zenvazo.grandpool.usecase.viewdata

data class GPCategoryViewData(
    val categoryNumber: String?,
    val categoryName: String?,
    val performer: PerformerViewData
) : GPViewData
