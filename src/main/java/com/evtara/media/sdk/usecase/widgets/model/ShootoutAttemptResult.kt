package com.evtara.media.sdk.usecase.widgets.model

/**
 * The outcome of one shootout attempt; SKIP is an attempt that was not taken.
 */
enum class ShootoutAttemptResult {
    GOAL,
    MISS,
    SKIP
}
