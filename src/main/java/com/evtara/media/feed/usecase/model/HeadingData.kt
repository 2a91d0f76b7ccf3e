/*
 * Heading for a feed section: a simple heading always has a title, while a list heading may lack
 * one and adds an optional subtitle, image, sponsorship and link.
 */
package com.evtara.media.feed.usecase.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface HeadingData {
  val title: String?

  @Instrumented
  data class SimpleHeading(
    override val title: String,
  ) : HeadingData

  @Instrumented
  data class ListHeading(
    override val title: String?,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val sponsorship: SponsorshipData? = null,
    val titleLink: String? = null,
  ) : HeadingData
}
