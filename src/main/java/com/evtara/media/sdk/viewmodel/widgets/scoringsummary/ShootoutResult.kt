package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

/**
 * How one shootout attempt shows on the shootout scoreboard: a goal, a miss, or an attempt that was
 * not taken (it keeps its slot).
 */
enum class ShootoutResult {
    GOAL,
    MISS,
    SKIP
}
