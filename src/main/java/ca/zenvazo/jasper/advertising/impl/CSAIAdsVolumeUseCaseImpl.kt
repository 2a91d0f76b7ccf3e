/*
 * Adjusts the platform player's volume during client-side inserted (CSAI) ad breaks. The level is
 * a configured percentage, or zero when the player is muted. handleAdsVolume reads the percentage
 * once and subscribes to CSAI ad events under the caller's CancellableManager. When a break
 * starts, it fetches the mute state through a Promise and passes the derived volume to the
 * setPlatformPlayerAdsVolume callback.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIAdsVolumeUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class CSAIAdsVolumeUseCaseImpl(
    private val configuration: JasperConfigurationProvider,
    private val adEvent: Publisher<JasperAdEvent>,
    private val isMuted: Publisher<Boolean>,
    private val setPlatformPlayerAdsVolume: (Double) -> Unit,
) : CSAIAdsVolumeUseCase {
    override fun handleAdsVolume(cancellableManager: CancellableManager) {
        // If the configuration is missing at any level, nothing is subscribed and the volume is
        // left alone.
        val volumePercentage = configuration.advertisingConfiguration
            ?.videoAd
            ?.csai
            ?.volumePercentage ?: return
        // A value of 100 means ads already play at full volume, so no subscription is made.
        if (volumePercentage == 100) return

        adEvent
            .filter { it.isCsaiAd() }
            .subscribe(cancellableManager) { event -> cancellableManager.onAdEvent(volumePercentage, event) }
    }

    private fun CancellableManager.onAdEvent(
        volumePercentage: Int,
        adEvent: JasperAdEvent,
    ) {
        // Only AD_BREAK_STARTED changes the volume; every other CSAI event is ignored.
        if (adEvent.type == JasperAdEventType.AD_BREAK_STARTED) {
            Promise
                .from(publisher = isMuted, cancellableManager = this)
                .onSuccess { applyAdsVolume(volumePercentage, it) }
        }
    }

    private fun applyAdsVolume(volumePercentage: Int, isMuted: Boolean) {
        // Dividing by 100.0 keeps the fraction, so 40 becomes 0.4 instead of integer 0; muted
        // always yields 0.0 whatever the percentage.
        setPlatformPlayerAdsVolume(if (isMuted) 0.0 else volumePercentage / 100.0)
    }

    private fun JasperAdEvent.isCsaiAd(): Boolean = adContent.insertionType == JasperAdInsertionType.CSAI
}
