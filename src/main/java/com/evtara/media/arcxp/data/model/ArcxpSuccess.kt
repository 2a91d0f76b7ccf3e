/*
 * Wraps a value of covariant type S as an ArcxpResult whose second type argument is Nothing.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ArcxpSuccess<out S>(val success: S): ArcxpResult<S, Nothing>()
