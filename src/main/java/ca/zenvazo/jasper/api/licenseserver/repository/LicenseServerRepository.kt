/*
 * Declares the operations for loading content and WebVTT manifests, checking current and past
 * blackouts, requesting playback metadata, building its request URL and reporting a session end.
 * Most calls return a Promise resolving to a string or a blackout model, while playback metadata
 * comes back as a reactive Publisher. The interface carries the New Relic instrumentation
 * annotation.
 */
package ca.zenvazo.jasper.api.licenseserver.repository

import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface LicenseServerRepository {
    fun getContentManifest(manifestUrl: String): Promise<String>
    fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String>
    /**
     * Both blackout calls take the same BlackoutRequest and resolve to the same CapiBlackout type.
     */
    fun verifyBlackout(blackoutRequest: BlackoutRequest): Promise<CapiBlackout>
    fun pastBlackouts(blackoutRequest: BlackoutRequest): Promise<CapiBlackout>
    /**
     * Default values live here, and Kotlin overrides inherit them but cannot redeclare them, so
     * callers pass only the eight required arguments while DLAR and SSAI parameters default to
     * null, extraParams to empty and forDownload to false.
     */
    fun fetchPlaybackMetadata(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
        extraParams: List<Pair<String, String>> = emptyList(),
        forDownload: Boolean = false
    ): Publisher<LicenseServerPlaybackMetadata>
    /**
     * Takes the same parameters as fetchPlaybackMetadata plus a nullable access token, and returns
     * the URL synchronously instead of a stream.
     */
    fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        accessToken: String?,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
        extraParams: List<Pair<String, String>> = emptyList(),
        forDownload: Boolean = false
    ): String
    /**
     * Identifiers here are Int, unlike the String content and package IDs above, so callers must
     * convert them.
     */
    fun sendSessionEnd(contentId: Int, contentPackageId: Int, destinationId: Int, platformId: Int, encryptedLocation: String?): Promise<String>
}
