/*
 * Wraps a view as a function from configuration provider to Unit, so it can be passed as a
 * callback; each call forwards to createVideoPlayer.
 */
package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider

class CreateVideoPlayerReference(
    private val receiver: JasperMobilePlayerView
): ((JasperConfigurationProvider) -> Unit) {
  fun forwardCreateVideoPlayer(provider: JasperConfigurationProvider) {
    receiver.createVideoPlayer(provider)
  }

  override fun invoke(p1: JasperConfigurationProvider) {
    forwardCreateVideoPlayer(p1)
  }
}
