package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/**
 * A global handler for the repository of ad-related data
 */
interface AdsRepository {
    /**
     * A reactive publisher to indicate any occurring video ad errors when loading ads.
     */
    val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>>

    /**
     * Nullable, matching the JasperOptional stream, so null can stand for no current error.
     */
    fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?)
}
