/*
 * Keeps the latest display-ad state for the pause ad and the banner ad in four behavior subjects,
 * each wrapping its value in a JasperOptional so an empty state can be published. Error setters
 * store the error event, loaded setters reset the matching error subject to an empty optional, and
 * requested setters store the request event. Loaded and requested calls leave every other subject
 * untouched.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.JasperDisplayAdsRepository
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.Publishers

internal class JasperDisplayAdsRepositoryImpl : JasperDisplayAdsRepository {
    override val bannerAdError = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>()
    override val pauseAdError = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>()
    override val isPauseAdRequested = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>()
    override val isBannerAdRequested = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>()

    override fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        pauseAdError.setValue(JasperOptional(error))
    }

    /**
     * The loaded event itself is not stored; its only effect is to reset pauseAdError to an empty
     * optional, so subscribers see no error after a successful load.
     */
    override fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        pauseAdError.setValue(JasperOptional(null))
    }

    override fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        isPauseAdRequested.setValue(JasperOptional(event))
    }

    override fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        bannerAdError.setValue(JasperOptional(error))
    }

    /**
     * Works like setPauseAdLoaded for the banner: it clears bannerAdError and discards the event.
     */
    override fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        bannerAdError.setValue(JasperOptional(null))
    }

    override fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        isBannerAdRequested.setValue(JasperOptional(event))
    }
}
