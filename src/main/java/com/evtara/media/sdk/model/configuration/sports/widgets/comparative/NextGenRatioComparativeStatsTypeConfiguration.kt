package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * NextGenRatio type configuration class to store NextGenRatio type comparative stats values.
 *
 * @property title The title of the NextGenRatio type comparative stats.
 * @property valueKey The value key of the NextGenRatio type comparative stats.
 * @property numberFormat The number format configuration of the NextGenRatio type comparative stats.
 * @property unit The unit of the NextGenRatio type comparative stats.
 */
@Serializable
@SerialName("NextGenRatio")
data class NextGenRatioComparativeStatsTypeConfiguration(
  override val title: String,
  val valueKey: String,
  override val numberFormat: NumberFormatConfiguration? = null,
  override val unit: String? = null
) : ComparativeStatsTypeConfiguration() {

  @Transient
  override val type: String = TYPE_NAME

  companion object {
    const val TYPE_NAME = "NextGenRatio"
  }
}
