package com.evtara.media.sdk.model.datacrunch.response

/**
 * A play of either scoring summary format: a legacy [GamePlay] (bare or wrapped with its JSON in
 * [PlayWithJsonObject]) or a next-gen [NextGenScoringSummaryResponse.Play].
 */
sealed interface SealedScoringSummaryPlay {
    /** Whether a shootout attempt scored; null when the data doesn't say. */
    val goal: Boolean?

    val isShootout: Boolean
}
