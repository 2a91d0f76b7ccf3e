/*
 * Fallback Open Measurement service used when none is configured, exposed as
 * JasperOpenMeasurementService.none. Each method, from startSession through endSession, throws
 * NotConfiguredException instead of doing nothing. A caller holding this instance therefore fails
 * on its first call, so it must either replace the service with a configured one before a session
 * starts or catch the exception around each call.
 */
package ca.zenvazo.jasper.ssai.openmeasurement

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NoJasperOpenMeasurementService : JasperOpenMeasurementService {
    /**
     * Nested type, so callers catch it as NoJasperOpenMeasurementService.NotConfiguredException;
     * the message is fixed.
     */
    class NotConfiguredException : Exception("OpenMeasurement service is not configured.")
    /**
     * Throws before any session state exists, so later event methods have nothing to act on and
     * throw as well.
     */
    override fun startSession(adVerifications: List<JasperSSAIMetadata.AdVerification>) {
        throw NotConfiguredException()
    }

    override fun onPlayerStateChanged(openMeasurementPlayerState: JasperOpenMeasurementPlayerType) {
        throw NotConfiguredException()
    }

    override fun onAdStarted(
        durationInSeconds: Float,
        volume: Float,
        type: JasperAdBreakType
    ) {
        throw NotConfiguredException()
    }

    override fun onAdFirstQuartileMilestone() {
        throw NotConfiguredException()
    }

    override fun onAdMidpointMilestone() {
        throw NotConfiguredException()
    }

    override fun onAdThirdQuartileMilestone() {
        throw NotConfiguredException()
    }

    override fun onAdCompleted() {
        throw NotConfiguredException()
    }

    override fun onAdClicked() {
        throw NotConfiguredException()
    }

    override fun onBufferStart() {
        throw NotConfiguredException()
    }

    override fun onBufferEnd() {
        throw NotConfiguredException()
    }

    override fun onVolumeChanged(volume: Float) {
        throw NotConfiguredException()
    }

    override fun onPause() {
        throw NotConfiguredException()
    }

    override fun onPlay() {
        throw NotConfiguredException()
    }

    override fun updateLastActivity() {
        throw NotConfiguredException()
    }

    override fun endSession() {
        // Ending a session also throws, so cleanup code that calls endSession on this instance
        // must be ready for the exception.
        throw NotConfiguredException()
    }
}
