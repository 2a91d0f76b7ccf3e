/*
 * Serializable account status with a derived consolidation flag.
 */
package com.evtara.media.um.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class Account(val status: String)

/**
 * Exact, case-sensitive match; any other status gives false.
 */
val Account.needsConsolidation: Boolean
    get() = status == "NEEDS_CONSOLIDATION"
