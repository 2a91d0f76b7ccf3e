/*
 * Decodes an Int from JSON, mapping an empty JSON string to null.
 */
package com.evtara.media.arcxp.data.serializer

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.builtins.serializer

@Instrumented
internal class EmptyStringAsNullIntSerializer : EmptyStringAsNullSerializer<Int>(Int.serializer())
