/*
 * Defines the full content API contract by merging the content, series, schedule and demo lookups
 * of its parent interfaces with playback calls. The playback calls cover content packages,
 * manifest URLs and their retrieval, blackout checks, heartbeats, related items, collections and
 * up-next proposals. Some results come as a Promise and others as a reactive-streams Publisher,
 * depending on the method.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiCollection
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.playback.JasperNextContentResponse
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface CapiRepository : ContentRepository, CapiSeriesRepository, ScheduleRepository, DemoRepository {
    /**
     * Returns a list of packages for a playback language, unlike getContentPackagesById, which
     * returns a single package. Because it is a Publisher, it is not limited to one emission.
     */
    fun getContentPackageForLanguage(
        contentId: String,
        destination: String,
        playbackLanguage: String
    ): Publisher<List<CapiContentPackage>>
    fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String>
    /**
     * extraParams is a list of pairs rather than a map, so the same key can be sent twice.
     * Defaults declared here bind every override, because Kotlin does not let overriding functions
     * redeclare them.
     */
    fun getRelatedContents(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
        extraParams: List<Pair<String, String>> = emptyList()
    ): Promise<List<CapiContentItem>>
    fun getCollectionContents(
        collectionId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
        extraParams: List<Pair<String, String>> = emptyList()
    ): Promise<List<CapiContentItem>>
    /**
     * subscriptions defaults to null, so a caller can omit the list entirely instead of sending an
     * empty one.
     */
    fun getUpNextProposal(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
        subscriptions: List<String>? = null
    ): Promise<JasperNextContentResponse>
    fun getRelatedCollections(
        mediaId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
    ): Promise<List<CapiCollection>>
    fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String
    ): Promise<String>
    /**
     * Takes the same parameters as buildPlaybackMetadataUrl but returns a Publisher instead of a
     * Promise. forOfflineDownload stays false unless a caller passes true.
     */
    fun getManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false
    ): Publisher<String>
    /**
     * Both this method and getContentManifest take a manifest URL as a plain string. This one
     * yields a CapiManifestResponse, and the other yields a String.
     */
    fun verifyManifest(manifestUrl: String): Promise<CapiManifestResponse>
    fun getContentManifest(manifestUrl: String): Promise<String>
    /**
     * Both blackout calls take a BlackoutRequest and return a CapiBlackout, so one request object
     * can drive either check.
     */
    fun pastBlackouts(blackoutRequest: BlackoutRequest): Promise<CapiBlackout>
    fun verifyBlackout(blackoutRequest: BlackoutRequest): Promise<CapiBlackout>
    fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false
    ): Promise<String>

    fun getContentPackagesById(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String? = null,
        include: String? = null
    ): Publisher<CapiContentPackage>
}
