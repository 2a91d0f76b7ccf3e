package com.evtara.media.um.model

/**
 * The kind of pass a DTC subscription gives, from its store product or its dates.
 */
enum class DTCPass {
    NONE,
    DAY,
    MONTH_RECURRING,
    SIX_MONTH_RECURRING,
    INFINITE,
    UNKNOWN,
}
