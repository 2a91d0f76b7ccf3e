package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Value type configuration: one stat per team, read by its key.
 *
 * @property title The title of the Value type comparative stats.
 * @property valueKey The key of the stat compared.
 * @property numberFormat The number format configuration of the Value type comparative stats.
 * @property unit The unit of the Value type comparative stats.
 */
@Serializable
@SerialName(ValueComparativeStatsTypeConfiguration.TYPE_NAME)
data class ValueComparativeStatsTypeConfiguration(
  override val title: String,
  val valueKey: String,
  override val numberFormat: NumberFormatConfiguration? = null,
  override val unit: String? = null
) : ComparativeStatsTypeConfiguration() {

  @Transient
  override val type: String = TYPE_NAME

  companion object {
    const val TYPE_NAME = "Value"
  }
}
