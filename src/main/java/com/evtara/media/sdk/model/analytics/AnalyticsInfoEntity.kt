/*
 * Holds one analytics tag, serializable by kotlinx and Java serialization.
 */
package com.evtara.media.sdk.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsInfoEntity(
  val tag: String
) : java.io.Serializable
