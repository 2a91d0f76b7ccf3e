/*
 * Holds the rating-prompt settings decoded by kotlinx.serialization. The SerialName annotations
 * map the long JSON keys to shorter property names, and java.io.Serializable also allows Java
 * serialization.
 */
package com.evtara.media.sdk.model.configuration.rating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApplicationRating(
  val enabled: Boolean,
  @SerialName("minimumNumberOfAppLaunchesBeforeRequestingRating")
  val minimumAppLaunches: Int,
  @SerialName("minimumNumberOfAppEventsBeforeRequestingRating")
  val minimumAppEvents: Int,
  @SerialName("minimumTimeIntervalBetweenRatingRequestInSeconds")
  val minimumRatingPromptIntervalSec: Long
) : java.io.Serializable
