package com.zenvazo.grandpool.usecase.viewdata

/**
 * How far the draft is: progress categories picked of total.
 */
data class GPProgressViewData(val progress: Int, val total: Int)
