/*
 * Captures every argument that view.createPlayer needs when the action is built, so player
 * creation can be deferred and later run from a coroutine by calling invoke.
 */
package ca.zenvazo.jasper.common.ui

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.common.player.JasperDrmLevel

class CreatePlayerAction(
    private val view: JasperMobilePlayerView,
    private val owner: LifecycleOwner,
    private val provider: JasperConfigurationProvider,
    private val information: JasperHostApplicationAnalyticsInformation,
    private val metadata: JasperCustomMetadata,
    private val level: JasperDrmLevel,
    private val flag: Boolean,
    private val exception: Throwable,
    private val onComplete: (() -> Unit)
) {

  /**
   * Suspends until view.createPlayer returns; arguments go in the order they were captured, and
   * onComplete is handed over unchanged rather than called here.
   */
  suspend fun invoke() {
    view.createPlayer(owner, provider, information, metadata, level, flag, exception, onComplete)
  }
}
