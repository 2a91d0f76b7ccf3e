/*
 * Resolves a GPColorResource key to a concrete Color for view models.
 */
package com.zenvazo.grandpool.resource

import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPColorResourceProvider {
    fun getColor(gpColorResource: GPColorResource): Color
}
