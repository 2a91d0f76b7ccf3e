/*
 * One shared layout instance that always expects exactly one item.
 */
package com.evtara.media.feed.usecase.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object LargePromoLayout : Layout {
  override fun itemCount(): Int = 1
}
