/*
 * Declares producing a widget configuration String, either by a suspending call with no inputs or
 * synchronously from a given configuration and favourites.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.domain.Favourite

interface WidgetConfigurationUseCase {
  suspend fun generateWidgetConfiguration(): String
  /**
   * storeConfiguration defaults to false.
   */
  fun generateWidgetConfiguration(configuration: Configuration, favourites: List<Favourite>, storeConfiguration: Boolean = false): String
}
