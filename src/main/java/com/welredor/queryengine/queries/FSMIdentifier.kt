/*
 * Bundles four arrays by reference, without copying or checking their sizes, and adds no behavior.
 */
package com.welredor.queryengine.queries

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This is not a data class, so equals and hashCode compare by identity, not by array contents.
 */
@Instrumented
class FSMIdentifier(
  val sources: Array<CharArray>,
  val targets: Array<IntArray>,
  val suArray: IntArray,
  val teArray: BooleanArray
)
