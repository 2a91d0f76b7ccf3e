/*
 * Casts a stream to a Chromecast through the Jasper cast SDK. Chromecast is configured once with a
 * player configuration built from VideoPlayerHelper's brand, destination code and environment.
 * Each castVideo call refreshes the brand override, replaces the tracked event listener and sends
 * a streaming request. The listener reports loading changes to a CastListener and unregisters
 * itself once the player leaves the loading states. The singleton shares castEventListener across
 * calls, so castVideo keeps at most one of its listeners registered.
 */
package ca.talveno.mobile.android.players.regular

import android.app.Activity
import android.content.Context

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.helper.ads.CommonImaParams
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CastHelper {

    /**
     * Holds the listener of the latest request until it reports a ready state. It is cleared
     * either by the next castVideo call or by the listener itself.
     */
    private var castEventListener: JasperPlayerCastEventListener? = null

    interface CastListener {
        fun onLoadingChanged(loading: Boolean)
        fun onVideoAuthenticationRequired()
    }

    /**
     * Passes null ad categories, so the initial override carries none. castVideo replaces that
     * override on every request with one built from the request's ad category.
     */
    fun configureChromecast(context: Context, applicationId: String) {
        JasperConfigurator.configureChromecast(context, applicationId, createPlayerConfiguration(context, null))
    }

    fun castVideo(
        activity: Activity,
        imaParams: CommonImaParams?,
        axisId: AxisContentId,
        playbackLanguage: String?,
        isLive: Boolean,
        location: UserLocationRequestResult.Value? = null,
        castListener: CastListener? = null
    ) {
        val jasperCaster = JasperCaster.getInstance(activity)

        // refresh brand configuration
        val configOverride = VideoPlayerHelper.getInstance().createBrandConfigurationOverride(activity, true, imaParams?.adCategory)
        // Done before the cast request is built so the request runs with the refreshed override.
        JasperConfigurator.updateCastPlayerConfigurationOverride(configOverride)

        // drop a listener left from an earlier request that never reached a ready state
        castEventListener?.let { jasperCaster.removeCastEventListener(it) }
        // Clearing here, before the optional registration, means a call without castListener
        // leaves no stale listener tracked.
        castEventListener = null

        // setup cast event listener
        if (castListener != null) {
            val listener = createCastEventListener(jasperCaster, castListener)
            castEventListener = listener
            jasperCaster.addCastEventListener(listener)
        }

        val contentId = axisId.toString()
        // Falls back to the English UI language code when no playback language is given.
        val language = playbackLanguage ?: JasperUILanguage.EN.code
        // The location is optional; without one the request carries a null location.
        val jasperLocation = if (location != null) JasperLocation(location.latitude, location.longitude) else null
        val playbackRequest = JasperPlaybackRequest.Streaming(contentId, language, jasperLocation, 0L)
        jasperCaster.cast(playbackRequest, isLive)
    }

    /**
     * Reads the current brand, destination code and environment from VideoPlayerHelper to build a
     * CAPI backend configuration.
     */
    private fun createPlayerConfiguration(context: Context, adCategories: String?): JasperCastPlayerConfiguration {
        val brand = VideoPlayerHelper.getInstance().brand
        val destinationCode = VideoPlayerHelper.getInstance().destinationCode
        val environment = VideoPlayerHelper.getInstance().environment
        val backendConfiguration = JasperBackendConfiguration.CAPI(destinationCode, brand, environment)
        val brandConfigurationOverride = VideoPlayerHelper.getInstance().createBrandConfigurationOverride(context, true, adCategories)

        return JasperCastPlayerConfiguration(backendConfiguration, brandConfigurationOverride)
    }

    private fun createCastEventListener(jasperCaster: JasperCaster, castListener: CastListener): JasperPlayerCastEventListener {
        return object : JasperPlayerCastEventListener {
            /**
             * This override and the other pass-through overrides only delegate to the interface
             * defaults.
             */
            override fun onDevicesAreAvailableChanged(devicesAreAvailable: Boolean) {
                super.onDevicesAreAvailableChanged(devicesAreAvailable)
            }

            /**
             * For example, BUFFERING counts as not ready, so onLoadingChanged(true) is sent. Any
             * state outside the four listed counts as ready, which unregisters the listener and
             * sends onLoadingChanged(false).
             */
            override fun onCastPlayerStateChanged(castPlayerState: JasperCastPlayerState) {
                // still loading while the player is in one of these states
                val playerIsReady = when (castPlayerState) {
                    ca.zenvazo.jasper.cast.JasperCastPlayerState.UNKNOWN,
                    ca.zenvazo.jasper.cast.JasperCastPlayerState.IDLE,
                    ca.zenvazo.jasper.cast.JasperCastPlayerState.BUFFERING,
                    ca.zenvazo.jasper.cast.JasperCastPlayerState.LOADING -> false

                    else -> true
                }

                if (playerIsReady) {
                    jasperCaster.removeCastEventListener(this)
                    // The identity check stops a listener that a newer request already replaced
                    // from clearing the newer listener's reference.
                    if (castEventListener === this) {
                        castEventListener = null
                    }
                }

                // notify loading state
                castListener.onLoadingChanged(!playerIsReady)
            }

            override fun onCastConnectionStateChanged(castState: ca.zenvazo.jasper.cast.JasperCastState) {
                super.onCastConnectionStateChanged(castState)
            }

            override fun handleNavigationToSubscription(pageToLoadInBrowserWith: String) {
                super.handleNavigationToSubscription(pageToLoadInBrowserWith)
            }
        }
    }
}
