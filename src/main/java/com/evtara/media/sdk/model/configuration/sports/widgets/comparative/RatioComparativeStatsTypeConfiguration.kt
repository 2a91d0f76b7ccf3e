package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Ratio type configuration: a value out of a total per team ("value/total").
 *
 * @property title The title of the Ratio type comparative stats.
 * @property valueKey The key of the value.
 * @property totalKey The key of the total.
 * @property percentageKey Optional key of a ready-made percentage (0 to 100), read before value / total.
 * @property numberFormat The number format configuration of the Ratio type comparative stats.
 * @property unit The unit of the Ratio type comparative stats.
 */
@Serializable
@SerialName(RatioComparativeStatsTypeConfiguration.TYPE_NAME)
data class RatioComparativeStatsTypeConfiguration(
  override val title: String,
  val valueKey: String,
  val totalKey: String,
  val percentageKey: String? = null,
  override val numberFormat: NumberFormatConfiguration? = null,
  override val unit: String? = null
) : ComparativeStatsTypeConfiguration() {

  @Transient
  override val type: String = TYPE_NAME

  companion object {
    const val TYPE_NAME = "Ratio"
  }
}
