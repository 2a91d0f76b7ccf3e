/*
 * Contract for an Open Measurement session: a session starts with the ad verifications, then
 * receives player state, ad lifecycle and quartile milestones, buffering, volume and play or pause
 * events until endSession.
 */
package ca.zenvazo.jasper.ssai.openmeasurement

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Service to manage Open Measurement behavior
 */
@JasperInternalAPI
@Instrumented
interface JasperOpenMeasurementService {
    fun startSession(adVerifications: List<JasperSSAIMetadata.AdVerification>)
    fun onPlayerStateChanged(openMeasurementPlayerState: JasperOpenMeasurementPlayerType)
    fun onAdStarted(
        durationInSeconds: Float,
        volume: Float,
        type: JasperAdBreakType
    )
    fun onAdFirstQuartileMilestone()
    fun onAdMidpointMilestone()
    fun onAdThirdQuartileMilestone()
    fun onAdCompleted()
    fun onAdClicked()
    fun onBufferStart()
    fun onBufferEnd()
    fun onVolumeChanged(volume: Float)
    fun onPause()
    fun onPlay()
    fun updateLastActivity()
    fun endSession()

    companion object {
        // This shared fallback is NoJasperOpenMeasurementService, so every call made on it throws
        // NotConfiguredException.
        internal val none: JasperOpenMeasurementService = NoJasperOpenMeasurementService()
    }
}
