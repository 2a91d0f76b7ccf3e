package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.configuration.LocalizeText

/**
 * One period of either scoring summary format, with its plays in order.
 */
sealed interface SealedScoringSummaryPeriod {
    val plays: List<SealedScoringSummaryPlay>

    val localizedPeriodTitle: LocalizeText

    val localizedPeriodDetails: LocalizeText
}
