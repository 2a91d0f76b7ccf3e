/*
 * A layout whose item count is fixed at construction and that carries its own list of style
 * breakpoints.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class HardcodedLayout(
  private val itemCount: Int,
  val breakpoints: List<FeedItemStylesBreakpoint>,
) : Layout {
  override fun itemCount() = itemCount
}
