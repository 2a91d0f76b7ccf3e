/*
 * Defines a More page action that points at one league by id, and the data class compares and
 * copies by that id alone.
 */
package com.evtara.media.sdk.model.configuration.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("LeagueAction")
data class LeagueAction(val id: String) : MorePageAction() {
  companion object {
    const val TYPE_NAME = "LeagueAction"
  }

  @Transient override val type: String = TYPE_NAME
}
