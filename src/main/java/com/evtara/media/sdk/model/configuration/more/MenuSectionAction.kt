/*
 * Defines a More page action that wraps a whole MenuSection, so the section is encoded nested
 * inside the action.
 */
package com.evtara.media.sdk.model.configuration.more

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("MenuSectionAction")
data class MenuSectionAction(val section: MenuSection) : MorePageAction() {
  companion object {
    const val TYPE_NAME = "MenuSectionAction"
  }

  /**
   * Transient, so it is restored to TYPE_NAME on decode.
   */
  @Transient override val type: String = TYPE_NAME
}
