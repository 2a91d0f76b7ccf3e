package com.zenvazo.grandpool.usecase.viewdata

import korlibs.time.DateTimeTz

/**
 * The roster performers the trade tab offers for trade: the injured ones first, then the cold ones,
 * then the others (each performer in one list only). isInPeriod tells whether a period is ongoing.
 */
data class GPTradePerformersViewData(
    val firstRosterTradePerformers: List<PerformerViewData>,
    val secondRosterTradePerformers: List<PerformerViewData>,
    val thirdRosterTradePerformers: List<PerformerViewData>,
    val currentPeriod: Int,
    val isInPeriod: Boolean,
    val nextPeriodDateTime: DateTimeTz?
)
