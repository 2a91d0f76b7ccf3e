/*
 * Holds a sponsor's logo URL plus text that may be null.
 */
package com.zenvazo.grandpool.usecase.viewdata

data class GPCategorySponsorViewData(
    val logoUrl: String,
    val text: String?
)
