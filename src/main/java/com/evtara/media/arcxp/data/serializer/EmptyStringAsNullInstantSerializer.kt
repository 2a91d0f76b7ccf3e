/*
 * Decodes a kotlin.time.Instant from JSON, mapping an empty string to null rather than parsing it.
 */
package com.evtara.media.arcxp.data.serializer

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant
import kotlinx.serialization.builtins.serializer

@Instrumented
internal class EmptyStringAsNullInstantSerializer : EmptyStringAsNullSerializer<Instant>(Instant.serializer())
