/*
 * Declares the manifest side of the player API: a caller builds a GetManifestUrlDataRequest, reads
 * JasperManifestUrlData from the returned Publisher, then passes a URL to a fetch method to get
 * the manifest text as a single-result Promise. Video manifests and WebVTT subtitle manifests go
 * through separate fetch methods, so an implementer can handle them differently.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat

import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

interface ManifestDataAdapter {
    /**
     * Gets the manifest URL data for the given request
     *
     * @param request the content metadata and playback options used to get the manifest URL data
     */
    fun getManifestUrlData(
        request: GetManifestUrlDataRequest,
    ): Publisher<JasperManifestUrlData>

    /**
     * Fetches a video manifest
     */
    fun fetchContentManifest(manifestUrl: String): Promise<String>

    /**
     * Fetches a subtitle manifest (WebVTT)
     */
    fun fetchWebVTTManifest(manifestUrl: String): Promise<String>

    /**
     * Bundles every input of getManifestUrlData. The DLAR and SSAI query parameter objects default
     * to null, so requests that need neither can leave them out, and encryptedLocation is nullable
     * as well.
     */
    data class GetManifestUrlDataRequest(
        val contentMetadata: JasperContentMetadata,
        val supportedHDRFormat: JasperSupportedHDRFormat,
        val encryptedLocation: String?,
        val forOfflineDownload: Boolean,
        val useWebVTTClosedCaptions: Boolean,
        val manifestType: JasperManifestType,
        val destinationCode: String,
        val platformInformation: JasperPlatformInformation,
        val scottyFilter: JasperScottyFilter,
        val isSurroundSoundEnabled: Boolean,
        val dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
        val ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
    )
}
