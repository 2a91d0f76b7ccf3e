package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Defines the configuration for a double chain column item.
 */

@Instrumented
internal enum class ArcxpDoubleChainColumnConfig {
    /**
     * Declaration order sets each constant's ordinal and its position in entries.
     */
    REVERSE_HERO,
    EVEN,
    HERO,
    BOARD
}
