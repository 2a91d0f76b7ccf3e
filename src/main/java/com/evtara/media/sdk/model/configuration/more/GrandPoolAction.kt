/*
 * Defines a More page action with no constructor fields, whose TYPE_NAME and SerialName hold the
 * same string.
 */
package com.evtara.media.sdk.model.configuration.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("GrandPoolAction")
class GrandPoolAction : MorePageAction() {
  companion object {
    const val TYPE_NAME = "GrandPoolAction"
  }

  /**
   * Not encoded, so every decoded instance gets TYPE_NAME here.
   */
  @Transient override val type: String = TYPE_NAME
}
