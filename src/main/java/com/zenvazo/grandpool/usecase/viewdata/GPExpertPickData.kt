package com.zenvazo.grandpool.usecase.viewdata

/**
 * The performer an expert picked in a draft category.
 */
data class GPExpertPickData(val expertId: Int, val performerId: Int)
