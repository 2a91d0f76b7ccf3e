package com.evtara.media.feed.usecase.model

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A layout determines how many content items it expects, see [itemCount].
 */
@Instrumented
sealed interface Layout {
  /**
   * Returns the number of content items expected for this layout.
   */
  fun itemCount(): Int
}
