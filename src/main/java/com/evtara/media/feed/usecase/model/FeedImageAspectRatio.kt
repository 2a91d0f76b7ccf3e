/*
 * Models an image aspect ratio as either Auto or a width and height pair, and parses text into one
 * of them, falling back to Auto on input it cannot read.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.usecase.model.FeedImageAspectRatio.Auto
import com.evtara.media.feed.usecase.model.FeedImageAspectRatio.Ratio
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface FeedImageAspectRatio {
  @Instrumented
  data object Auto : FeedImageAspectRatio

  @Instrumented
  data class Ratio(
    val width: Int,
    val height: Int,
  ) : FeedImageAspectRatio
}

/**
 * Parses strings such as "16x9" or "4:3" into a [Ratio]; anything else yields [Auto].
 */
fun String?.toAspectRatio(): FeedImageAspectRatio {
  return when {
    this == null -> Auto
    this.equals("auto", ignoreCase = true) -> Auto
    this.equals("none", ignoreCase = true) -> Auto
    // The match is case-sensitive, so "16X9" contains neither separator and gives Auto.
    !this.contains("x") && !this.contains(":") -> Auto
    else -> {
      // Splits on either separator, so "16x9" gives two parts and a mix such as "4x3:2" gives
      // three, which falls to Auto.
      val ratio = this.split("x", ":")
      when {
        ratio.size == 2 -> {
          val width = ratio[0].toIntOrNull()
          // A part that is not a number, as in "16xwide", gives null and so Auto; "0x9" still
          // yields a Ratio.
          val height = ratio[1].toIntOrNull()
          if (width != null && height != null) {
            Ratio(width, height)
          } else {
            Auto
          }
        }
        else -> Auto
      }
    }
  }
}
