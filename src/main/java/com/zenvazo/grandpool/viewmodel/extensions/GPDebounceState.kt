/*
 * Holds the mutable time of the last debounced run, in epoch milliseconds.
 */
package com.zenvazo.grandpool.viewmodel.extensions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GPDebounceState(var lastActionTimeMs: Long = 0L)
