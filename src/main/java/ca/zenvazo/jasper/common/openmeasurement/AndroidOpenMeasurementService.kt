/*
 * Bridges ad-playback callbacks from the player into an OMID ad session. startSession builds a
 * native session on the main thread from the loaded OMID script and the ad's verification entries,
 * registers the view given to setAdView, and creates the AdEvents and MediaEvents handles. Each
 * playback callback then forwards to those handles, also on the main thread. The three nullable
 * handles are the shared state: before a session starts, or after endSession clears them,
 * callbacks reach nothing through their safe calls. setAdView has to come before startSession to
 * be registered, and onAdCompleted ends the session itself.
 */
package ca.zenvazo.jasper.common.openmeasurement

import android.content.Context
import android.view.View

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.iab.omid.library.mirego.Omid
import com.iab.omid.library.mirego.adsession.AdEvents
import com.iab.omid.library.mirego.adsession.AdSession
import com.iab.omid.library.mirego.adsession.AdSessionConfiguration
import com.iab.omid.library.mirego.adsession.AdSessionContext
import com.iab.omid.library.mirego.adsession.CreativeType
import com.iab.omid.library.mirego.adsession.ImpressionType
import com.iab.omid.library.mirego.adsession.Owner
import com.iab.omid.library.mirego.adsession.Partner
import com.iab.omid.library.mirego.adsession.VerificationScriptResource
import com.iab.omid.library.mirego.adsession.media.InteractionType
import com.iab.omid.library.mirego.adsession.media.MediaEvents
import com.iab.omid.library.mirego.adsession.media.PlayerState
import com.iab.omid.library.mirego.adsession.media.Position
import com.iab.omid.library.mirego.adsession.media.VastProperties
import com.newrelic.agent.android.instrumentation.Instrumented

import java.net.URL

@Instrumented
class AndroidOpenMeasurementService(private val context: Context) : JasperOpenMeasurementService {
    /**
     * Null until startSession creates a session, and reset to null by endSession; adEvents and
     * mediaEvents follow the same lifetime.
     */
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null
    private var mediaEvents: MediaEvents? = null
    /**
     * Read only inside startSession, so replacing the view afterwards does not reach a session
     * that is already running.
     */
    private var adView: View? = null

    companion object {
        private const val TAG = "AndroidOpenMeasurementService"
    }

    /**
     * Maps the three known break types one-to-one; any other value falls back to PREROLL.
     */
    private fun toPosition(type: JasperAdBreakType): Position =
        when (type) {
            JasperAdBreakType.PRE_ROLL -> Position.PREROLL
            JasperAdBreakType.MID_ROLL -> Position.MIDROLL
            JasperAdBreakType.POST_ROLL -> Position.POSTROLL
            else -> Position.PREROLL
        }

    /**
     * Builds one resource per verification entry. The parameterised form is used only when both
     * vendorKey and parameters are non-empty; otherwise only the URL is passed. If an entry's URL
     * cannot be parsed or creation throws, the error is logged and mapNotNull drops that entry.
     * For example, three entries where one has a malformed URL yield two resources, and the
     * session still starts.
     */
    private fun createVerificationResources(
        adVerifications: List<JasperSSAIMetadata.AdVerification>,
    ): List<VerificationScriptResource> =
        adVerifications.mapNotNull { adVerification ->
            runCatching {
                if (!adVerification.vendorKey.isNullOrEmpty() && !adVerification.parameters.isNullOrEmpty()) {
                    VerificationScriptResource.createVerificationScriptResourceWithParameters(
                        adVerification.vendorKey,
                        URL(adVerification.url),
                        adVerification.parameters,
                    )
                } else {
                    VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                        URL(adVerification.url),
                    )
                }
            }.onFailure { err ->
                JasperLogger.instance.e(TAG, "Could not create ad verification script resource: ${err.message}")
            }.getOrNull()
        }

    /**
     * Finishes the session and then clears all three handles, so later callbacks become no-ops.
     * Once cleared, a further call finds adSession null and skips finish.
     */
    override fun endSession() {
        context.launchOnMain {
            JasperLogger.instance.d(TAG, "endSession OMID session finish event recorded")
            adSession?.finish()
            adEvents = null
            mediaEvents = null
            adSession = null
        }
    }

    override fun onAdClicked() {
        JasperLogger.instance.d(TAG, "onAdClicked OMID adUserInteractions click event recorded")
        context.launchOnMain {
            mediaEvents?.adUserInteraction(InteractionType.CLICK)
        }
    }

    /**
     * complete is sent before endSession inside the same main-thread block. endSession schedules
     * its own block, so the handles are cleared only after complete has been recorded.
     */
    override fun onAdCompleted() {
        JasperLogger.instance.d(TAG, "onAdCompleted OMID complete event recorded")
        context.launchOnMain {
            mediaEvents?.complete()
            endSession()
        }
    }

    override fun onAdFirstQuartileMilestone() {
        JasperLogger.instance.d(TAG, "onAdFirstQuartileMilestone OMID firstQuartile event recorded")
        context.launchOnMain {
            mediaEvents?.firstQuartile()
        }
    }

    override fun onAdMidpointMilestone() {
        JasperLogger.instance.d(TAG, "onAdMidpointMilestone OMID midpoint event recorded")
        context.launchOnMain {
            mediaEvents?.midpoint()
        }
    }

    /**
     * Sends loaded, then start, then impression, all inside one runCatching. If one of them
     * throws, the remaining events in the block are skipped and the error is only logged. The VAST
     * properties mark the ad as non-skippable, with autoplay true and the position taken from the
     * break type.
     */
    override fun onAdStarted(
        duration: Float,
        volume: Float,
        type: JasperAdBreakType,
    ) {
        context.launchOnMain {
            runCatching {
                JasperLogger.instance.d(TAG, "onAdStarted: loaded, start and impression events recorded")
                adEvents?.loaded(VastProperties.createVastPropertiesForNonSkippableMedia(true, toPosition(type)))
                mediaEvents?.start(duration, volume)
                adEvents?.impressionOccurred()
            }.onFailure { e ->
                JasperLogger.instance.e(TAG, "onAdStarted failed: ${e.message}")
            }
        }
    }

    override fun onAdThirdQuartileMilestone() {
        JasperLogger.instance.d(TAG, "onAdThirdQuartileMilestone OMID thirdQuartile event recorded")
        context.launchOnMain {
            mediaEvents?.thirdQuartile()
        }
    }

    override fun onBufferEnd() {
        JasperLogger.instance.d(TAG, "onBufferEnd OMID bufferEnd event recorded")
        context.launchOnMain {
            mediaEvents?.bufferFinish()
        }
    }

    override fun onBufferStart() {
        JasperLogger.instance.d(TAG, "onBufferStart OMID bufferStart event recorded")
        context.launchOnMain {
            mediaEvents?.bufferStart()
        }
    }

    override fun onPause() {
        JasperLogger.instance.d(TAG, "onPause OMID pause event recorded")
        context.launchOnMain {
            mediaEvents?.pause()
        }
    }

    override fun onPlay() {
        JasperLogger.instance.d(TAG, "onPlay OMID resume event recorded")
        context.launchOnMain {
            mediaEvents?.resume()
        }
    }

    /**
     * Each of the three player states maps directly to the OMID state of the same name.
     */
    override fun onPlayerStateChanged(openMeasurementPlayerState: JasperOpenMeasurementPlayerType) {
        JasperLogger.instance.d(TAG, "onPlayerStateChanged OMID playerStateChange $openMeasurementPlayerState event recorded")
        context.launchOnMain {
            when (openMeasurementPlayerState) {
                JasperOpenMeasurementPlayerType.FULLSCREEN -> mediaEvents?.playerStateChange(PlayerState.FULLSCREEN)
                JasperOpenMeasurementPlayerType.COLLAPSED -> mediaEvents?.playerStateChange(PlayerState.COLLAPSED)
                JasperOpenMeasurementPlayerType.NORMAL -> mediaEvents?.playerStateChange(PlayerState.NORMAL)
            }
        }
    }

    override fun onVolumeChanged(volume: Float) {
        JasperLogger.instance.d(TAG, "onVolumeChanged OMID volumeChange $volume event recorded")
        context.launchOnMain {
            mediaEvents?.volumeChange(volume)
        }
    }

    /**
     * Only stores the view; it takes effect at the next startSession.
     */
    fun setAdView(view: View) {
        adView = view
    }

    override fun startSession(adVerifications: List<JasperSSAIMetadata.AdVerification>) {
        JasperLogger.instance.d(TAG, "startSession called with verifications parameters: $adVerifications")
        context.launchOnMain {
            // When the OMID script is unavailable, no session or handles are created, so every
            // later callback does nothing.
            OpenMeasurementLoader.getOmidJs()?.let { verificationScriptResource ->
                runCatching {
                    // The partner version comes from the platform configuration's versionName.
                    val partner = Partner.createPartner("ExamplePartner", JasperConfiguration.platformConfiguration.versionName)
                    val nativeAdSessionContext =
                        AdSessionContext.createNativeAdSessionContext(
                            partner,
                            verificationScriptResource,
                            createVerificationResources(adVerifications),
                            null,
                            null,
                        )
                    // Arguments: a video creative, a viewable impression type, the native layer
                    // owning both impression and media events, and false for isolating
                    // verification scripts.
                    val adSessionConfiguration =
                        AdSessionConfiguration.createAdSessionConfiguration(
                            CreativeType.VIDEO,
                            ImpressionType.VIEWABLE,
                            Owner.NATIVE,
                            Owner.NATIVE,
                            false,
                        )

                    adSession = AdSession.createAdSession(adSessionConfiguration, nativeAdSessionContext)
                    adSession?.registerAdView(adView)
                    // The event handles are bound to this particular session, so they are only
                    // created when a session object exists.
                    if (adSession != null) {
                        adEvents = AdEvents.createAdEvents(adSession)
                        mediaEvents = MediaEvents.createMediaEvents(adSession)
                    }

                    JasperLogger.instance.d(TAG, "startSession starting OMID session...")
                    // The session is started last, after the view is registered and the event
                    // handles exist, so events are available as soon as measurement begins.
                    adSession?.start()
                }.onFailure { err ->
                    JasperLogger.instance.e(TAG, "Failed to start OMID session: ${err.message}")
                }
            }
        }
    }

    /**
     * Forwards to OMID's global last-activity update on the main thread; it does not depend on any
     * session existing.
     */
    override fun updateLastActivity() {
        JasperLogger.instance.d(TAG, "updateLastActivity called")
        context.launchOnMain {
            Omid.updateLastActivity()
        }
    }
}
