/*
 * Gives a String its own distinct type, stored as the raw String wherever it isn't boxed.
 */
package com.welredor.queryengine.queries

import com.newrelic.agent.android.instrumentation.Instrumented

@JvmInline
@Instrumented
value class EventIdentifier(val value: String)
