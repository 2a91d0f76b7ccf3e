/*
 * Tells the host whether picture-in-picture is allowed for the current content. When the feature
 * is disabled in the configuration, the callback receives false once and no subscription is made.
 * Otherwise each metadata emission is checked against the ad rule and deduplicated, and the
 * inverse of the result is passed to the callback.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

class PictureInPictureAvailabilityMonitor(
    private val configuration: JasperConfigurationProvider?,
    private val contentMetadata: Publisher<JasperContentMetadata>,
    private val setPictureInPictureEnabledForCurrentContent: (Boolean) -> Unit
) {
    fun startMonitoring(cancellableManager: CancellableManager) {
        // A null provider or player configuration gives a null section, and that null value is
        // still passed to isEnabled.
        val pictureInPictureConfig = configuration?.playerConfiguration?.pictureInPicture
        if (pictureInPictureConfig.isEnabled()) {
            // Because of distinctUntilChanged, restriction values of true, true, false produce
            // only two callbacks: false and then true.
            contentMetadata
                .map { it.shouldPreventPictureInPicture() }
                .distinctUntilChanged()
                .subscribe(cancellableManager) { isRestricted ->
                    setPictureInPictureEnabledForCurrentContent(!isRestricted)
                }
        } else {
            setPictureInPictureEnabledForCurrentContent(false)
        }
    }

    /**
     * Passes the provider, which may be null, to the ad-rule check.
     */
    private fun JasperContentMetadata.shouldPreventPictureInPicture(): Boolean {
        return this.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration)
    }
}
