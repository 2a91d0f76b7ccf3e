/*
 * Declares which parts of a feed item are shown, as flags, plus the aspect ratio for its image.
 */
package com.evtara.media.feed.usecase.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeedSettings {
  val imageRatio: FeedImageAspectRatio
  val showByline: Boolean
  val showDate: Boolean
  val showDescription: Boolean
  val showHeadline: Boolean
  val showImage: Boolean
  val showOverline: Boolean
}
