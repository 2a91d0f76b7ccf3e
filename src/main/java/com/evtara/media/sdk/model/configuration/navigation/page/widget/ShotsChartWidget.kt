/*
 * Models a chart widget configured by a url alone. Polymorphic kotlinx serialization matches it by
 * the serial name "ShotsChart", which is also returned as its type.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@SerialName(ShotsChartWidget.TYPE_NAME)
@Serializable
data class ShotsChartWidget(
  val url: String,
) : Widget() {

  /**
   * Transient, so this value is never read from or written to serialized data and stays equal to
   * TYPE_NAME.
   */
  @Transient
  override val type: String = TYPE_NAME

  @Transient
  override val hasTabs: Boolean = true

  companion object {
    const val TYPE_NAME = "ShotsChart"

    const val PERIODS = "Periods"
    const val PLAYERS = "Players"
    const val PLAY_TYPE = "PlayType"

    const val DEFAULT_VALUE = "-1"
  }
}
