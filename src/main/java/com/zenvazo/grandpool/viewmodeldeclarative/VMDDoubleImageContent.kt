/*
 * Content made of two image resources, primary and secondary. Being a data class, two instances
 * are equal when both images match.
 */
package com.zenvazo.grandpool.viewmodeldeclarative

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class VMDDoubleImageContent(val primary: VMDImageResource, val secondary: VMDImageResource) : VMDContent
