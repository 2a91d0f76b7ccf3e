/*
 * Models a url-configured widget that extends StatsTableWidget and is matched in polymorphic
 * serialization by the serial name "SoccerCards".
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@SerialName(SoccerCardsWidget.TYPE_NAME)
@Serializable
data class SoccerCardsWidget(
  val url: String,
) : StatsTableWidget() {
  /**
   * Not serialized; always set from TYPE_NAME.
   */
  @Transient
  override val type: String = TYPE_NAME

  companion object {
    const val TYPE_NAME = "SoccerCards"
  }
}
