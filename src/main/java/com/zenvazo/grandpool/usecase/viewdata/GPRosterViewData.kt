package com.zenvazo.grandpool.usecase.viewdata

import korlibs.time.DateTimeTz

/**
 * A pooler's roster by category, with the nearest period's number and when the next one starts.
 */
data class GPRosterViewData(
    val items: List<GPCategoryViewData>,
    val currentPeriod: Int,
    val hasCurrentOngoingPeriod: Boolean,
    val nextPeriodDateTime: DateTimeTz?
)
