package com.evtara.media.arcxp.data.bootstrap

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Configuration for ARC XP Data Module initialization
 *
 * @param systemPermanentDirectory Path to permanent directory for system files
 */
@Instrumented
data class ArcXpDataBootstrap(
    val systemPermanentDirectory: String? = null
)
