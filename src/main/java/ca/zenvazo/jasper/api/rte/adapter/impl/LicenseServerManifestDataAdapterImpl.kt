/*
 * Turns a manifest request into playback URLs by asking the license server repository for playback
 * metadata and joining it with an optional WebVTT captions URL and the current access token.
 * getManifestUrlData starts the main manifest lookup and, when WebVTT captions are requested, a
 * second lookup for the WEB_VTT manifest type. It then waits for both lookups and the token with
 * Promise.all. Every lookup goes through requestManifestUrl, which rejects a null destinationId
 * and maps failures to JasperLicenseServerError. The joined triple becomes JasperManifestUrlData,
 * which also carries a metadata URL rebuilt from the same request fields.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerError
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.all
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented // New Relic instrumentation
internal class LicenseServerManifestDataAdapterImpl(
    private val licenseServerRepository: LicenseServerRepository,
    private val authTokenHandler: AuthTokenHandler,
    private val cancellableManager: CancellableManager
) : ManifestDataAdapter {

    /**
     * The result fails if the main lookup or the access token promise fails. A failed captions
     * lookup only yields an empty caption URL, because its error is replaced before Promise.all
     * sees it.
     */
    override fun getManifestUrlData(request: ManifestDataAdapter.GetManifestUrlDataRequest): Promise<JasperManifestUrlData> {
        val manifestUrlDataPromise = requestManifestUrl(request, request.manifestType)
        // Captions use a separate license server call, and its metadata is reduced to its
        // playbackManifestUrl.
        val closedCaptionUrlPromise = if (request.useWebVTTClosedCaptions) {
            requestManifestUrl(request, JasperManifestType.WEB_VTT)
                .onSuccessReturn { resolveManifestUrl(it) }
                .onErrorReturn { resolveEmptyOptional(it) }
        } else {
            // Without WebVTT, an already resolved empty optional keeps the three-part shape that
            // buildManifestUrlData expects.
            Promise.resolve(JasperOptional<String>(null))
        }
        // The order matters: main metadata first, captions URL second, access token third, which
        // is how buildManifestUrlData reads the triple.
        return Promise.all(
            manifestUrlDataPromise,
            closedCaptionUrlPromise,
            authTokenHandler.authTokenDataState.accessToken()
        ).onSuccessReturn { buildManifestUrlData(request, it) }
    }

    private fun requestPlaybackMetadata(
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
        customQueryParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false
    ): Publisher<LicenseServerPlaybackMetadata> {
        return licenseServerRepository.fetchPlaybackMetadata(
            contentId,
            contentPackageId,
            destinationId,
            platformId,
            manifestExtension,
            scottyFilter,
            isSurroundSoundEnabled,
            supportedHDRFormat,
            dlarManifestQueryParameters,
            ssaiManifestQueryParameters,
            customQueryParams,
            forOfflineDownload
        )
    }

    /**
     * Used as the captions success mapping, so the caption URL is the WEB_VTT lookup's
     * playbackManifestUrl.
     */
    private fun resolveManifestUrl(metadata: LicenseServerPlaybackMetadata) =
        Promise.resolve(JasperOptional(metadata.playbackManifestUrl))

    /**
     * The error is dropped, so a captions failure never fails the whole manifest request.
     */
    private fun resolveEmptyOptional(error: Throwable) =
        Promise.resolve(JasperOptional<String>(null))

    private fun buildManifestUrlData(
        request: ManifestDataAdapter.GetManifestUrlDataRequest,
        data: Triple<LicenseServerPlaybackMetadata, JasperOptional<String>, JasperOptional<String>>
    ): Promise<JasperManifestUrlData> {
        val metadata = data.first
        val optionalCaptionsUrl = data.second
        val optionalAccessToken = data.third
        // The access token may be null when its optional is empty. destinationId is already
        // non-null whenever this runs from getManifestUrlData, because requestManifestUrl rejects
        // a null value before the metadata can succeed.
        return Promise.resolve(
            JasperManifestUrlData(
                metadata.playbackManifestUrl,
                buildMetadataUrl(
                    contentId = request.contentMetadata.contentId,
                    contentPackageId = request.contentMetadata.contentPackageId,
                    accessToken = optionalAccessToken.value,
                    destinationId = request.contentMetadata.destinationId ?: 0,
                    platformId = request.platformInformation.platformId,
                    manifestExtension = request.manifestType.getExtension(JasperApiDataSource.FLEXMON),
                    scottyFilter = request.scottyFilter,
                    isSurroundSoundEnabled = request.isSurroundSoundEnabled,
                    supportedHDRFormat = request.supportedHDRFormat,
                    dlarManifestQueryParameters = request.dlarManifestQueryParameters,
                    ssaiManifestQueryParameters = request.ssaiManifestQueryParameters,
                    forOfflineDownload = request.forOfflineDownload
                ),
                optionalCaptionsUrl.value,
                just(JasperOptional(metadata.trickPlayManifestUrl)),
                JasperSSAIMetadata.fromLicenseServerPlaybackMetadata(metadata)
            )
        )
    }

    /**
     * Each call issues its own fetch and wraps the returned Publisher in a Promise registered with
     * cancellableManager.
     */
    private fun requestManifestUrl(
        request: ManifestDataAdapter.GetManifestUrlDataRequest,
        manifestType: JasperManifestType
    ): Promise<LicenseServerPlaybackMetadata> {
        val destinationId = request.contentMetadata.destinationId
        // Checked before any network call, so a missing destinationId rejects at once with
        // IllegalArgumentException. The captions lookup hits the same check and then falls back to
        // an empty URL.
        if (destinationId == null) {
            return Promise.reject(IllegalArgumentException("destinationId is required"))
        }

        val playbackMetadataPromise = Promise.from(
            requestPlaybackMetadata(
                request.contentMetadata.contentId,
                request.contentMetadata.contentPackageId,
                destinationId,
                request.platformInformation.platformId,
                manifestType.getExtension(JasperApiDataSource.FLEXMON),
                request.scottyFilter,
                request.isSurroundSoundEnabled,
                request.supportedHDRFormat,
                request.dlarManifestQueryParameters,
                request.ssaiManifestQueryParameters,
                forOfflineDownload = request.forOfflineDownload
            ),
            cancellableManager
        )
        // Every failure, including the IllegalArgumentException from nothing here but network and
        // decoding errors, is replaced by a JasperLicenseServerError rejection.
        return playbackMetadataPromise.onErrorReturn { toLicenseServerError(it) }
    }

    /**
     * An HttpApiException whose response body decodes to a JasperLicenseServerError rejects with
     * that decoded error. A null body, a body that does not decode, or any other exception type
     * rejects with JasperLicenseServerError.unknown.
     */
    private fun toLicenseServerError(error: Throwable): Promise<LicenseServerPlaybackMetadata> {
        return if (error is HttpApiException) {
            // If either nullable step yields null, the elvis below supplies the unknown error.
            error.cause.httpResponse.bodyString
                ?.let { body ->
                    JasperLicenseServerError.decodeFromString(body)
                        ?.let { Promise.reject(it) }
                }
                ?: Promise.reject(JasperLicenseServerError.unknown)
        } else {
            Promise.reject(JasperLicenseServerError.unknown)
        }
    }

    /**
     * Builds the URL string synchronously from the same parameters used for the fetch, plus the
     * access token. customQueryParams keeps its default empty list in the only call shown.
     */
    private fun buildMetadataUrl(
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
        customQueryParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false
    ): String {
        return licenseServerRepository.buildPlaybackMetadataUrl(
            contentId,
            contentPackageId,
            accessToken,
            destinationId,
            platformId,
            manifestExtension,
            scottyFilter,
            isSurroundSoundEnabled,
            supportedHDRFormat,
            dlarManifestQueryParameters,
            ssaiManifestQueryParameters,
            customQueryParams,
            forOfflineDownload
        )
    }

    /**
     * Both manifest downloads go straight to the repository, with no cancellableManager
     * registration and no error mapping.
     */
    override fun fetchContentManifest(manifestUrl: String): Promise<String> {
        return licenseServerRepository.getContentManifest(manifestUrl)
    }

    override fun fetchWebVTTManifest(manifestUrl: String): Promise<String> {
        return licenseServerRepository.getWebVTTManifest(manifestUrl)
    }
}
