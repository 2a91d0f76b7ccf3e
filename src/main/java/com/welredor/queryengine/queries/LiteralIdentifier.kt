/*
 * Gives a nullable String its own type; null is an allowed wrapped value.
 */
package com.welredor.queryengine.queries

import com.newrelic.agent.android.instrumentation.Instrumented

@JvmInline
@Instrumented
value class LiteralIdentifier(val value: String?)
