/*
 * Wraps a string-keyed map and delegates every read-only Map operation to it.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class QueryMap(
    private val __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
