/*
 * Names the two semantic colors that a color provider resolves.
 */
package com.zenvazo.grandpool.resource

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class GPColorResource {
    POSITIVE_GREEN,
    NEGATIVE_RED,
}
