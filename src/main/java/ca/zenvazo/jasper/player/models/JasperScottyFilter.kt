package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperScottyFilter(
    /** The value that filters the renditions for DRM playback from the BOND endpoint.
     */
    @Deprecated("Use bondEndpointValue(isSurroundSoundEnabled: Boolean) instead")
    val bondEndpointValue: String,
    /**
     * The value that filters the renditions for ClearKey playback from the Playback endpoint.
     */
    val playbackEndpointValue: String,
    private val description: String,
) {
    /**
     * The BEST and ULTIMATE pairs share a playback value, so only the BOND value tells them apart.
     */
    DATASAVER(bondEndpointValue = "11", playbackEndpointValue = "fd", "Renditions under 640 Kbps"),
    GOOD(bondEndpointValue = "12", playbackEndpointValue = "fe", "Renditions under 1856 Kbps"),
    BEST(bondEndpointValue = "13", playbackEndpointValue = "ff", "Renditions under 3500 Kbps"),
    ULTIMATE(bondEndpointValue = "14", playbackEndpointValue = "ff", "All available renditions"),

    XDATASAVER(bondEndpointValue = "21", playbackEndpointValue = "fd", "Renditions under 640 Kbps + Dolby 5.1 audio"),
    XGOOD(bondEndpointValue = "22", playbackEndpointValue = "fe", "Renditions under 1856 Kbps + Dolby 5.1 audio"),
    XBEST(bondEndpointValue = "23", playbackEndpointValue = "ff", "Renditions under 3500 Kbps + Dolby 5.1 audio"),
    XULTIMATE(bondEndpointValue = "24", playbackEndpointValue = "ff", "All available renditions + Dolby 5.1 audio");

    // region Properties

    /**
     * The value that filters the renditions for DRM playback from the BOND endpoint.
     * @param isSurroundSoundEnabled Indicates whether Surround Sound audio was requested or not.
     */
    internal fun bondEndpointValue(
        isSurroundSoundEnabled: Boolean
    ): String {
        // The surround flag alone picks the code, so X and plain entries give the same result:
        // XBEST with false gives "13", BEST with true gives "23".
        val result = when (this) {
            ULTIMATE, XULTIMATE -> if (isSurroundSoundEnabled) "24" else "14"
            BEST, XBEST -> if (isSurroundSoundEnabled) "23" else "13"
            DATASAVER, XDATASAVER -> if (isSurroundSoundEnabled) "21" else "11"
            GOOD, XGOOD -> if (isSurroundSoundEnabled) "22" else "12"
        }

        return result
    }

    /**
     * True for every entry except DATASAVER and XDATASAVER.
     */
    internal val requiresHD: Boolean
        get() = listOf(GOOD, BEST, ULTIMATE, XGOOD, XBEST, XULTIMATE).contains(this)

    /**
     * Holds for the same two entries as shouldRequestHDR below.
     */
    internal val requiresUHD: Boolean
        get() = listOf(ULTIMATE, XULTIMATE).contains(this)

    internal val shouldRequestHDR: Boolean
        get() = listOf(ULTIMATE,XULTIMATE).contains(this)

    // endregion

    /**
     * Returns a filter based on device limitations
     * @param deviceSupportsUltimate a true/false value that indicates if the device can receive
     * ultimate playback quality.
     * @returns a JasperScottyFilter based on the provided device limitations.
     */
    internal fun filterFromDeviceLimitation(
        deviceSupportsUltimate: Boolean
    ): JasperScottyFilter = when (this) {
        // Both ultimate entries fall back to BEST when the device cannot play them.
        ULTIMATE, XULTIMATE -> if (deviceSupportsUltimate) this else BEST
        else -> this
    }

    /**
     * Returns a filter based on device non-encrypted manifest limitations
     * @param manifestType the JasperManifestType of the content to be played
     * @param platform the platform where playback will be presented
     * @param usePlaybackEndpoint when true, BEST, ULTIMATE and their X entries are lowered to GOOD on web Widevine playback.
     * @returns a JasperScottyFilter based on the provided device non-encrypted manifest limitations.
     */
    internal fun filterFromManifestTypeLimitation(
        manifestType: JasperManifestType,
        platform: JasperPlatform,
        usePlaybackEndpoint: Boolean
    ): JasperScottyFilter =
        if (platform.isWeb(includingTV = false) && manifestType == JasperManifestType.DASH_WIDEVINE) {
            // Caps web Widevine DASH at BEST, or at GOOD on the playback endpoint, where BEST's value
            // equals ULTIMATE's.
            when (this) {
                ULTIMATE, XULTIMATE -> if (usePlaybackEndpoint) GOOD else BEST
                BEST, XBEST -> if (usePlaybackEndpoint) GOOD else this
                else -> this
            }
        } else this

    @Instrumented
    companion object {
        /**
        Possible string values that can correspond to max playback quality:
        - First Variant:
          "DATASAVER", "GOOD", "BEST", "ULTIMATE"
        - Second Variant:
          "XDATASAVER", "XGOOD", "XBEST", "XULTIMATE"

        Second variant values are mapped to their first variant counterpart.
        For invalid strings, we're defaulting to BEST
         */
        internal fun fromStreamingQuality(maxStreamingQuality: String?): JasperScottyFilter {
            // Null is not logged; only unparseable strings reach the error log below.
            if (maxStreamingQuality == null) {
                return BEST
            }
            return try {
                // Matching is case-insensitive. valueOf throws for unknown names and for an empty
                // string, which lands in the catch.
                val scottyFilter = JasperScottyFilter.valueOf(
                    maxStreamingQuality.uppercase()
                )
                // Together with the BEST fallbacks, this means the function always returns one of
                // the four plain entries.
                when (scottyFilter) {
                    XDATASAVER -> DATASAVER
                    XGOOD -> GOOD
                    XBEST -> BEST
                    XULTIMATE -> ULTIMATE
                    else -> scottyFilter
                }
            } catch (e: Exception) {
                JasperLogger.getInstance()
                    .e("JasperScottyFilter", "Invalid value '$maxStreamingQuality'. " +
                            "Defaulting to BEST. Accepted values are ${JasperScottyFilter.entries.joinToString()}}"
                    )
                BEST
            }
        }
    }
}
