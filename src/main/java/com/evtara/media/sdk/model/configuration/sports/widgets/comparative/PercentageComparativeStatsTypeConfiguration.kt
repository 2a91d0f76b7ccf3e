package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Percentage type configuration: one percentage (0 to 100) per team, read by its key.
 *
 * @property title The title of the Percentage type comparative stats.
 * @property percentageKey The key of the percentage.
 * @property numberFormat The number format configuration of the Percentage type comparative stats.
 * @property unit The unit of the Percentage type comparative stats, appended to each value.
 */
@Serializable
@SerialName(PercentageComparativeStatsTypeConfiguration.TYPE_NAME)
data class PercentageComparativeStatsTypeConfiguration(
  override val title: String,
  val percentageKey: String,
  override val numberFormat: NumberFormatConfiguration? = null,
  override val unit: String? = null
) : ComparativeStatsTypeConfiguration() {

  @Transient
  override val type: String = TYPE_NAME

  companion object {
    const val TYPE_NAME = "Percentage"
  }
}
