package com.evtara.media.utils.analytics

import java.io.Serializable

/**
 * Serializable analytics context, optionally nested in a parent context.
 */
interface BmAnalyticsContext : Serializable {

    /**
     * Returns parent [BmAnalyticsContext], if any, for the current context.
     */
    val parentContext: BmAnalyticsContext?
}
