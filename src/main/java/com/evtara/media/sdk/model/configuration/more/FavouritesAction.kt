/*
 * Defines a More page action with no data of its own, so it is identified only by its type string.
 */
package com.evtara.media.sdk.model.configuration.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("FavouritesAction")
class FavouritesAction : MorePageAction() {
  companion object {
    const val TYPE_NAME = "FavouritesAction"
  }

  /**
   * Transient keeps this out of encoded output, and decoding fills it from TYPE_NAME, which
   * matches the SerialName.
   */
  @Transient override val type: String = TYPE_NAME
}
