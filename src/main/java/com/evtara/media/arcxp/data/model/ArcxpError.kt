package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents an error state in an Arcxp operation.
 *
 * @param E The type of the error or failure.
 * @property failure The specific error or failure encountered, of type `E`.
 */

@Instrumented
data class ArcxpError<out E>(val failure: E) : ArcxpResult<Nothing, E>()
