/*
 * Builds the query-parameter maps for three endpoints (bond, meta and playback) and turns a pair
 * list into a query string. Each builder lists key/value pairs with listOfNotNull, so optional
 * entries such as jwt, gl, did, multilang and the HDR flags drop out when their input or helper
 * gives null. toMap then collapses the list. The meta and playback builders compute uhd once and
 * reuse it for mcv, which resolveUhdFlag forces to "false" on PS5. The object keeps no state, so
 * calls can come in any order.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat

import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.formUrlEncode

@Instrumented
@Suppress("TooManyFunctions")
internal object ManifestQueryParametersBuilder {
    /**
     * Adds "dolbyvision" only when all three gates pass. A non-TV platform, or a filter whose
     * shouldRequestHDR is false, gives null even if the device supports Dolby Vision.
     */
    private fun dolbyVisionQueryParameter(
        platform: JasperPlatform,
        scottyFilter: JasperScottyFilter,
        supportedHDRFormat: JasperSupportedHDRFormat
    ): Pair<String, String>? {
        return if (platform.isTv && scottyFilter.shouldRequestHDR && supportedHDRFormat.isDolbyVisionSupported) {
            "dolbyvision" to "true"
        } else {
            null
        }
    }

    /**
     * Uses the same three-part gate as the Dolby Vision helper, so both HDR pairs can be present
     * in one request.
     */
    private fun hdr10QueryParameter(
        platform: JasperPlatform,
        scottyFilter: JasperScottyFilter,
        supportedHDRFormat: JasperSupportedHDRFormat
    ): Pair<String, String>? {
        return if (platform.isTv && scottyFilter.shouldRequestHDR && supportedHDRFormat.isHDR10Supported) {
            "hdr10" to "true"
        } else {
            null
        }
    }

    /**
     * On PS5 this returns "false" whatever it is given. For example, uhd "true" on PS5 yields
     * uhd=true but mcv=false. Every other webTvOS value passes the string through unchanged.
     */
    private fun resolveUhdFlag(platformInformation: JasperPlatformInformation, ultraHDEnabled: String): String {
        return if (platformInformation.webTvOS == JasperPlatformWebTvOS.PS5) {
            "false"
        } else {
            ultraHDEnabled
        }
    }

    /**
     * Returns "true" only if the filter requires UHD, UHD is enabled and the model is not
     * excluded. Any failed condition gives "false", through Boolean.toString.
     */
    private fun uhdFlagValue(
        scottyFilter: JasperScottyFilter,
        isUHDEnabled: Boolean,
        uhdExcludedDevices: Array<String?>,
        deviceModel: String?
    ): String {
        return (
            scottyFilter.requiresUHD &&
                isUHDEnabled &&
                isDeviceNotUhdExcluded(uhdExcludedDevices, deviceModel)
            ).toString()
    }

    /**
     * Array membership compares by equals, so matching is exact and case-sensitive. A null
     * deviceModel counts as excluded only when the array contains a null entry.
     */
    private fun isDeviceNotUhdExcluded(uhdExcludedDevices: Array<String?>, deviceModel: String?) =
        deviceModel !in uhdExcludedDevices

    @Suppress("LongParameterList")
    fun buildBondEndpointQueryParameters(
        platform: JasperPlatform,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        encryptedLocation: String?,
        accessToken: String?,
        deviceId: String?
    ): Map<String, String> {
        // The bond request always carries ssl=true and takes its filter from bondEndpointValue
        // with the surround flag. It includes jwt whenever a token is present, with no
        // header-authorization switch.
        val requestParameters = listOfNotNull(
            "filter" to scottyFilter.bondEndpointValue(isSurroundSoundEnabled),
            encryptedLocation?.let { "gl" to it },
            "ssl" to "true",
            accessToken?.let { "jwt" to it },
            deviceId?.let { "did" to it },
            hdr10QueryParameter(platform, scottyFilter, supportedHDRFormat),
            dolbyVisionQueryParameter(platform, scottyFilter, supportedHDRFormat)
        )
        // Iterable.toMap keeps insertion order, and a repeated key would keep its last value. The
        // keys here are all distinct.
        return requestParameters
            .toMap()
    }

    @Suppress("LongParameterList")
    fun buildMetaEndpointQueryParameters(
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        platformInformation: JasperPlatformInformation,
        isDescribedVideoEnabled: Boolean,
        useSegmentedTextTracks: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        isUHDEnabled: Boolean,
        uhdExcludedDevices: Array<String?>,
        deviceModel: String?,
        manifestExtension: String
    ): Map<String, String> {
        // Computed once so that uhd and mcv come from the same result.
        val uhdFlag = uhdFlagValue(
            scottyFilter = scottyFilter,
            isUHDEnabled = isUHDEnabled,
            uhdExcludedDevices = uhdExcludedDevices,
            deviceModel = deviceModel
        )

        // The meta request sends no ssl, jwt, gl or did. format comes first, from
        // manifestExtension.
        val requestParameters = listOfNotNull(
            "format" to manifestExtension,
            "filter" to scottyFilter.playbackEndpointValue,
            "uhd" to uhdFlag,
            "hd" to "${scottyFilter.requiresHD}",
            "mcv" to resolveUhdFlag(platformInformation, uhdFlag),
            "mca" to "$isSurroundSoundEnabled",
            "mta" to "$isDescribedVideoEnabled",
            "stt" to "$useSegmentedTextTracks",
            hdr10QueryParameter(platformInformation.platform, scottyFilter, supportedHDRFormat),
            dolbyVisionQueryParameter(platformInformation.platform, scottyFilter, supportedHDRFormat)
        )
        return requestParameters
            .toMap()
    }

    @Suppress("LongParameterList")
    fun buildPlaybackEndpointQueryParameters(
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        shouldUseHeadersForAuthorization: Boolean,
        platformInformation: JasperPlatformInformation,
        isDescribedVideoEnabled: Boolean,
        useSegmentedTextTracks: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        isUHDEnabled: Boolean,
        uhdExcludedDevices: Array<String?>,
        deviceModel: String?,
        accessToken: String?,
        encryptedLocation: String?,
        deviceId: String?,
        multiLanguageEnabled: Boolean?
    ): Map<String, String> {
        val uhdFlag = uhdFlagValue(
            scottyFilter = scottyFilter,
            isUHDEnabled = isUHDEnabled,
            uhdExcludedDevices = uhdExcludedDevices,
            deviceModel = deviceModel
        )

        // multilang is added only when multiLanguageEnabled is exactly true. Null and false both
        // leave it out.
        val requestParameters = listOfNotNull(
            "filter" to scottyFilter.playbackEndpointValue,
            if (shouldUseHeadersForAuthorization) {
                null
            } else {
                accessToken?.let { "jwt" to it }
            },
            encryptedLocation?.let { "gl" to it },
            "ssl" to "true",
            deviceId?.let { "did" to it },
            "mca" to "$isSurroundSoundEnabled",
            "uhd" to uhdFlag,
            "mcv" to resolveUhdFlag(platformInformation, uhdFlag),
            "hd" to "${scottyFilter.requiresHD}",
            "tpt" to "true",
            "mta" to "$isDescribedVideoEnabled",
            "stt" to "$useSegmentedTextTracks",
            multiLanguageEnabled.takeIf { it == true }?.let { "multilang" to "true" },
            hdr10QueryParameter(platformInformation.platform, scottyFilter, supportedHDRFormat),
            dolbyVisionQueryParameter(platformInformation.platform, scottyFilter, supportedHDRFormat)
        )

        return requestParameters
            .toMap()
    }

    /**
     * ktor's formUrlEncode encodes each key and value and joins the pairs with "&". For example,
     * ssl/true and hd/false become "?ssl=true&hd=false". An empty list encodes to a blank string,
     * and that yields "" instead of a lone "?".
     */
    fun encodeAndFormatQueryParameters(queryParameters: List<Pair<String, String>>) =
        queryParameters.formUrlEncode()
            .takeIf { it.isNotBlank() }
            ?.let { "?$it" }
            .orEmpty()
}
