/*
 * Keeps the latest requested, loaded and error state for pause and banner display ads. Each is a
 * behavior subject starting with an empty JasperOptional, so new observers get the current value
 * immediately. Each setter logs its event and updates two subjects together. A load clears the
 * error, an error clears the loaded value, and a new request clears the loaded value while leaving
 * any earlier error in place.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsRepository
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DisplayAdsRepositoryImpl : DisplayAdsRepository {
    /**
     * Error subjects are exposed directly, while requested and loaded subjects sit behind getters
     * that return the same private instances.
     */
    override val pauseAdError = Publishers.behaviorSubject(value = JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>(null))
    override val bannerAdError = Publishers.behaviorSubject(value = JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>(null))

    private val pauseAdRequested = Publishers.behaviorSubject(value = JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>(null))
    private val bannerAdRequested = Publishers.behaviorSubject(value = JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>(null))

    private val pauseAdLoaded = Publishers.behaviorSubject(value = JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>(null))
    private val bannerAdLoaded = Publishers.behaviorSubject(value = JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>(null))

    /**
     * The getter returns the same subject every time, so values written by the setters reach
     * anyone who subscribed through this property.
     */
    override val isBannerAdLoaded: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>> get() = bannerAdLoaded

    override val isBannerAdRequested: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> get() = bannerAdRequested

    override val isPauseAdLoaded: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>> get() = pauseAdLoaded

    override val isPauseAdRequested: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> get() = pauseAdRequested

    override fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        JasperLogger.instance.d("DisplayAdsRepository", "setBannerAdError: $error")

        // The loaded value is cleared before the error is set, so observers of both subjects can
        // briefly see both empty.
        isBannerAdLoaded.setValue(JasperOptional(null))
        bannerAdError.setValue(JasperOptional(error))
    }

    override fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        JasperLogger.instance.d("DisplayAdsRepository", "setBannerAdLoaded: $event")

        isBannerAdLoaded.setValue(JasperOptional(event))
        bannerAdError.setValue(JasperOptional(null))
    }

    override fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        JasperLogger.instance.d("DisplayAdsRepository", "setBannerAdRequested: $event")

        // A new request hides a stale banner, but a previous banner error stays set until a load
        // succeeds.
        isBannerAdLoaded.setValue(JasperOptional(null))
        isBannerAdRequested.setValue(JasperOptional(event))
    }

    override fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        JasperLogger.instance.d("DisplayAdsRepository", "setPauseAdError: $error")

        isPauseAdLoaded.setValue(JasperOptional(null))
        pauseAdError.setValue(JasperOptional(error))
    }

    override fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        JasperLogger.instance.d("DisplayAdsRepository", "setPauseAdLoaded: $event")

        // The loaded event is set before the error is cleared, so observers can briefly see both a
        // loaded pause ad and its old error.
        isPauseAdLoaded.setValue(JasperOptional(event))
        pauseAdError.setValue(JasperOptional(null))
    }

    override fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        JasperLogger.instance.d("DisplayAdsRepository", "setPauseAdRequested: $event")

        // As with banners, a new pause ad request drops the loaded value but keeps any earlier
        // error.
        isPauseAdLoaded.setValue(JasperOptional(null))
        isPauseAdRequested.setValue(JasperOptional(event))
    }
}
