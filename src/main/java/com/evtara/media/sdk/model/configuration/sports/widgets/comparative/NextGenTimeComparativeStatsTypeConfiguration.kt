package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * NextGenTime type configuration class to store NextGenTime type comparative stats values.
 *
 * @property title The title of the NextGenTime type comparative stats.
 * @property timeKey The time key of the NextGenTime type comparative stats.
 * @property unit The unit of the NextGenTime type comparative stats.
 */
@Serializable
@SerialName("NextGenTime")
data class NextGenTimeComparativeStatsTypeConfiguration(
  override val title: String,
  val timeKey: String,
  override val unit: String? = null
) : ComparativeStatsTypeConfiguration() {

  @Transient
  override val type: String = TYPE_NAME

  /**
   * Not read from JSON, so a NextGenTime configuration always has a null number format.
   */
  @Transient
  override val numberFormat: NumberFormatConfiguration? = null

  companion object {
    const val TYPE_NAME = "NextGenTime"
  }
}
