/*
 * Holds the inputs for playing one piece of content and derives from them the manifest URL, an
 * optional WebVTT caption URL, a bearer header value and the FairPlay, PlayReady and Widevine
 * licence URLs. The global custom content override is captured when the object is built. When
 * enabled, it can replace the manifest and licence URLs and it suppresses the access token.
 * manifestUrl and manifestWebVTTUrl are fixed at construction, while the token-dependent getters
 * call accessToken on every read, so they follow its current value. Licence URLs carry the token
 * as a jwt query parameter unless the Flexmon payload flag is set.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.JasperCustomContentOverride
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import com.dralanor.trikot.http.RequestBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperManifestMetadata(
    val contentId: String,
    val contentPackageId: String,
    val encryptedLocation: String?,
    val destination: String,
    val destinationId: Int?,
    val accessToken: () -> String?,
    val deviceId: String?,
    val platformInformation: JasperPlatformInformation,
    val isLive: Boolean,
    val language: String,
    val manifestUrlData: JasperManifestUrlData,
    val scottyFilter: JasperScottyFilter,
    val usePlaybackEndpoint: Boolean,
    val useWebVTTClosedCaptions: Boolean,
    val isDescribedVideoEnabled: Boolean,
    private val drmLicenceServerUrl: String,
    val shouldUseFlexmonLicenseServerPayload: Boolean,
    val dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
    val ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
    private val manifestUrlOverride: String? = null,
    val ssaiMetadata: JasperSSAIMetadata? = null
) {
    /**
     * Read once at construction, so later configuration changes do not affect this instance; each
     * URL and token getter checks it first.
     */
    private val customContentOverride: JasperCustomContentOverride = JasperConfiguration.customContentOverride

    /**
     * An enabled override with a manifest URL is used as is, without DLAR parameters; otherwise
     * manifestUrlOverride wins over manifestUrlData before parameters are appended.
     */
    val manifestUrl: String = when {
        customContentOverride.enabled && customContentOverride.manifestURL != null -> {
            customContentOverride.manifestURL!!
        }
        else -> {
            appendQueryParameters(manifestUrlOverride ?: manifestUrlData.manifestUrl)
        }
    }

    /**
     * A sidecar WebVTT URL is offered only for non-live content with WebVTT captions requested;
     * live content always gets null.
     */
    val manifestWebVTTUrl: String? = when {
        manifestUrlData.manifestWebVTTUrl != null && useWebVTTClosedCaptions && isLive.not() -> {
            manifestUrlData.manifestWebVTTUrl
        }
        else -> {
            null
        }
    }

    /**
     * A null or blank token, or an enabled override, yields null instead of a "Bearer " value with
     * no token.
     */
    val bearerAuthToken: String?
        get() {
            val accessToken = accessToken()
            return when {
                customContentOverride.enabled || accessToken.isNullOrBlank() -> null
                else -> "Bearer $accessToken"
            }
        }

    val fairplayCertificateLicenceServerUrl: String
        get() = when {
            // Falls back to the built URL when the override is disabled or its certificate URL is
            // null or empty.
            customContentOverride.enabled && customContentOverride.licenseCertificateURL.isNullOrEmpty().not() -> {
                customContentOverride.licenseCertificateURL!!
            }
            else -> {
                fairplayCertificateUrl()
            }
        }

    val fairplayProcessSpcLicenceServerUrl: String
        get() = when {
            // Same rule as the certificate URL but keyed on licenseServerURL, which the PlayReady
            // and Widevine getters also use.
            customContentOverride.enabled && customContentOverride.licenseServerURL.isNullOrEmpty().not() -> {
                customContentOverride.licenseServerURL!!
            }
            else -> {
                fairplayCkcUrl()
            }
        }

    val playreadyLicenceServerUrl: String
        get() = when {
            customContentOverride.enabled && customContentOverride.licenseServerURL.isNullOrEmpty().not() -> {
                customContentOverride.licenseServerURL!!
            }
            else -> {
                playreadyUrl()
            }
        }

    val widevineDrmLicenceServerUrl: String
        get() = when {
            customContentOverride.enabled && customContentOverride.licenseServerURL.isNullOrEmpty().not() -> {
                customContentOverride.licenseServerURL!!
            }
            else -> {
                widevineUrl()
            }
        }


    /**
     * Keys and values are joined as written, e.g. "m.mpd" with a=1 and b=2 becomes
     * "m.mpd?a=1&b=2"; an empty map still appends a lone "?".
     */
    private fun appendQueryParameters(videoUrl: String): String {
        if (shouldUseFlexmonLicenseServerPayload || dlarManifestQueryParameters == null) {
            return videoUrl
        }

        return  "$videoUrl${
            dlarManifestQueryParameters.asMap().entries.joinToString(
                separator = "&",
                prefix = "?",
                transform = {
                    "${it.key}=${it.value}"
                }
            )
        }"
    }

    private fun fairplayCertificateUrl(): String {
        return "$drmLicenceServerUrl/fairplay/cert" + jwtQuery()
    }

    private fun fairplayCkcUrl(): String {
        return "$drmLicenceServerUrl/fairplay/ckc" + jwtQuery()
    }

    private fun playreadyUrl(): String {
        return RequestBuilder()
            .also {
                it.baseUrl = drmLicenceServerUrl
                it.path = "/playready"
                val parameters = mutableMapOf<String, String>()
                val accessToken = accessToken()

                // The token is added under the same three conditions that jwtQuery checks.
                if (shouldUseFlexmonLicenseServerPayload.not() && !customContentOverride.enabled && accessToken.isNullOrBlank().not()) {
                    parameters["jwt"] = accessToken!!
                }
                // Comparing with true treats a null debug value as off.
                if (platformInformation.webTvOS == JasperPlatformWebTvOS.XBOX_ONE && JasperConfiguration.debugModeEnabled.value == true) {
                    parameters["sl"] = "150"
                }
                it.parameters = parameters
            }
            .buildUrl()
    }

    private fun widevineUrl(): String {
        return drmLicenceServerUrl + "/widevine" + jwtQuery()
    }

    /**
     * Yields "" when the Flexmon payload is used, an override is enabled, or the token is null or
     * blank; token "abc" gives "?jwt=abc", so widevineUrl returns "<server>/widevine?jwt=abc".
     */
    private fun jwtQuery(): String {
        val accessToken = accessToken()
        return if (shouldUseFlexmonLicenseServerPayload.not() && customContentOverride.enabled.not() && accessToken.isNullOrBlank().not()) "?jwt=$accessToken" else ""
    }
}
