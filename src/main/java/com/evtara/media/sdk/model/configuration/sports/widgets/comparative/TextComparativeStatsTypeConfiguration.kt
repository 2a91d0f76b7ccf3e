package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Text type configuration: the same configured text shown for both teams.
 *
 * @property title The title of the Text type comparative stats.
 * @property text The text shown on both sides.
 */
@Serializable
@SerialName(TextComparativeStatsTypeConfiguration.TYPE_NAME)
data class TextComparativeStatsTypeConfiguration(
  override val title: String,
  val text: String
) : ComparativeStatsTypeConfiguration() {

  @Transient
  override val type: String = TYPE_NAME

  /**
   * Not read from JSON: a text has no number to format.
   */
  @Transient
  override val numberFormat: NumberFormatConfiguration? = null

  /**
   * Not read from JSON: a text is shown without a unit.
   */
  @Transient
  override val unit: String? = null

  companion object {
    const val TYPE_NAME = "Text"
  }
}
