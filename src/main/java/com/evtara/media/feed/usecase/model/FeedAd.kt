/*
 * Describes one ad slot in the feed by ad unit, slot name and an optional label, whose alignment
 * converts to a feed text alignment.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedAd(
  val adUnit: String,
  val slotName: String,
  val adLabel: String?,
  val adLabelAlignment: Alignment,
) {
  @Instrumented
  enum class Alignment {
    LEFT,
    CENTER,
    RIGHT;

    /**
     * Maps LEFT to START and RIGHT to END, while CENTER stays CENTER; the when is exhaustive, so a
     * new constant must be mapped here.
     */
    internal fun toTextAlignment(): FeedTextStyle.Alignment {
      return when(this) {
        LEFT -> FeedTextStyle.Alignment.START
        CENTER -> FeedTextStyle.Alignment.CENTER
        RIGHT -> FeedTextStyle.Alignment.END
      }
    }
  }
}
