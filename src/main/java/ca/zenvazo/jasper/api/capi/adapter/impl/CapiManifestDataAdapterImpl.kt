package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter.GetManifestUrlDataRequest
import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.CustomBlackoutException
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.usecase.VerifyManifestResponse
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.getBodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class CapiManifestDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val cancellableManager: CancellableManager
) : CapiManifestDataAdapter {

    /**
     * The three URLs below are combined, so this resolves only once each has a value, and any
     * error among them rejects it. The trickplay captions are passed on as an unresolved
     * Publisher, so they never delay or fail the result.
     */
    override fun getManifestUrlData(request: GetManifestUrlDataRequest): Promise<JasperManifestUrlData> {
        // The manifest URL fails with the error mapped by recoverManifestErrors; there is no
        // fallback.
        val manifestUrlObservable = requestManifest(request, request.manifestType)
        // When WebVTT closed captions are enabled, a failed WebVTT manifest request fails the
        // whole result, unlike the trickplay track.
        val manifestVttObservable = requestWebVttManifest(request)
        val playbackMetadataURLObservable = fetchPlaybackMetadata(request)

        return Promise.from(
            manifestUrlObservable.safeCombine(manifestVttObservable, playbackMetadataURLObservable).map {
                (
                    mediaManifestURL,
                    manifestVTTUrl,
                    playbackMetadataURL
                )
                ->
                JasperManifestUrlData(
                    mediaManifestURL,
                    playbackMetadataURL,
                    manifestVTTUrl.value,
                    fetchWebVttCaptions(request)
                )
            }
        )
    }

    /**
     * Every manifest URL request passes through recoverManifestErrors, so callers see blackout and
     * CAPI error bodies as CapiManifestException.
     */
    private fun requestManifestUrl(
        contentId: String,
        contentSourceId: String,
        destination: String,
        encryptedLocation: String?,
        extension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false
    ): Publisher<String> {
        return capiRepository.getManifestUrl(
            contentId = contentId,
            contentPackageId = contentSourceId,
            destination = destination,
            encryptedLocation = encryptedLocation,
            manifestExtension = extension,
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            supportedHDRFormat = supportedHDRFormat,
            extraParams = extraParams,
            forOfflineDownload = forOfflineDownload
        ).recoverManifestErrors(
            contentId,
            contentSourceId,
            encryptedLocation
        )
    }

    private fun requestManifest(
        request: GetManifestUrlDataRequest,
        manifestType: JasperManifestType
    ): Promise<String> {
        return Promise.from(
            requestManifestUrl(
                contentId = request.contentMetadata.contentId,
                contentSourceId = request.contentMetadata.contentPackageId,
                destination = request.destinationCode,
                encryptedLocation = request.encryptedLocation,
                extension = manifestType.getExtension(JasperApiDataSource.CAPI),
                scottyFilter = request.scottyFilter,
                isSurroundSoundEnabled = request.isSurroundSoundEnabled,
                supportedHDRFormat = request.supportedHDRFormat,
                forOfflineDownload = request.forOfflineDownload
            ),
            cancellableManager
        )
    }

    /**
     * This URL is built with the same parameters as the main manifest request, so the two stay
     * aligned.
     */
    private fun fetchPlaybackMetadata(
        request: GetManifestUrlDataRequest
    ): Promise<String> {
        return capiRepository.buildPlaybackMetadataUrl(
            contentId = request.contentMetadata.contentId,
            contentPackageId = request.contentMetadata.contentPackageId,
            destination = request.destinationCode,
            encryptedLocation = request.encryptedLocation,
            manifestExtension = request.manifestType.getExtension(JasperApiDataSource.CAPI),
            scottyFilter = request.scottyFilter,
            isSurroundSoundEnabled = request.isSurroundSoundEnabled,
            supportedHDRFormat = request.supportedHDRFormat,
            forOfflineDownload = request.forOfflineDownload
        )
    }

    // Trickplay WebVTT track, only for non-live content; any failure yields an empty value.
    private fun fetchWebVttCaptions(request: GetManifestUrlDataRequest): Publisher<JasperOptional<String>> {
        // Live content never requests a trickplay track.
        return if (!request.contentMetadata.isLive) {
            // The trickplay track ignores the user's playback settings: DATASAVER filter, no
            // surround sound and no HDR. forOfflineDownload stays at its default, false.
            requestManifestUrl(
                contentId = request.contentMetadata.contentId,
                contentSourceId = request.contentMetadata.contentPackageId,
                destination = request.destinationCode,
                encryptedLocation = request.encryptedLocation,
                extension = JasperManifestType.WEB_VTT.getExtension(JasperApiDataSource.CAPI),
                scottyFilter = JasperScottyFilter.DATASAVER,
                isSurroundSoundEnabled = false,
                supportedHDRFormat = JasperSupportedHDRFormat(false, false),
                listOf(
                    "action" to "reference",
                    "filter" to "trickplay"
                )
            ).switchMap { webVTTManifestUrl ->
                fetchWebVTTManifest(webVTTManifestUrl)
            }.map {
                JasperOptional(it)
            }.onErrorReturn {
                JasperOptional(null)
            }
        } else {
            just(JasperOptional(null))
        }
    }

    private fun requestWebVttManifest(request: GetManifestUrlDataRequest): Publisher<JasperOptional<String>> {
        return if (request.useWebVTTClosedCaptions) {
            requestManifest(request, JasperManifestType.WEB_VTT).map { JasperOptional(it) }
        } else {
            just(JasperOptional(null))
        }
    }

    /**
     * Attaches the IDs and location of the failed request to the CAPI error body, keeping the HTTP
     * exception as the cause.
     */
    private fun toManifestError(
        response: CapiManifestResponse,
        contentId: String,
        contentSourceId: String,
        encryptedLocation: String,
        cause: HttpResponseException
    ): Publisher<String> {
        return Publishers.error(
            CapiManifestException(
                capiManifestResponse = response,
                manifestRequestData = ManifestRequestData(contentId, contentSourceId, encryptedLocation),
                cause = cause
            )
        )
    }

    // Builds the same error a blackout answer from CAPI would give, with an empty HTTP response.
    private fun simulateBlackoutException(
        contentId: String,
        contentSourceId: String,
        encryptedLocation: String
    ): Publisher<String> {
        // Uses the same code as a real blackout answer, so downstream handling cannot tell a
        // custom blackout from one sent by CAPI.
        val code = JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS.code
        val response = CapiManifestResponse(code = code, message = "Custom blackout override is enabled")
        // There is no real HTTP exchange here: no body, no headers, status 0 and an UNKNOWN
        // source.
        val httpException = HttpResponseException(
            object : HttpResponse {
                override val bodyByteArray: ByteArray? = null
                override val headers: Map<String, String> = mapOf()
                override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.UNKNOWN
                override val statusCode: Int = 0
            }
        )
        return toManifestError(
            response, contentId, contentSourceId, encryptedLocation, httpException
        )
    }

    /**
     * There are three outcomes. A custom blackout becomes a simulated CAPI blackout error. An HTTP
     * error whose body deserializes into a CapiManifestResponse becomes a CapiManifestException.
     * Every other error is re-emitted.
     */
    private fun Publisher<String>.recoverManifestErrors(
        contentId: String,
        contentSourceId: String,
        encryptedLocation: String
    ): Publisher<String> {
        return onErrorResumeNext { throwable ->
            if (throwable is CustomBlackoutException) {
                simulateBlackoutException(contentId, contentSourceId, encryptedLocation)
            } else if (throwable is HttpApiException) {
                // The body may be missing or may not parse as a CAPI response; either way the call
                // falls back to the original exception.
                val body = getBodyString(throwable.cause.httpResponse)
                val capiManifestResponse = if (body != null) CapiManifestResponse.deserialize(body) else null
                if (capiManifestResponse != null) {
                    toManifestError(capiManifestResponse, contentId, contentSourceId, encryptedLocation, throwable.cause)
                } else {
                    // The original HttpApiException is still re-emitted, now carrying the request
                    // IDs and location.
                    Publishers.error(throwable.withManifestRequestData(contentId, contentSourceId, encryptedLocation))
                }
            } else {
                // Errors that are neither blackouts nor HTTP errors pass through unchanged.
                Publishers.error(throwable)
            }
        }
    }

    override fun fetchContentManifest(manifestUrl: String): Promise<String> {
        return capiRepository.getContentManifest(manifestUrl)
    }

    override fun fetchWebVTTManifest(manifestUrl: String): Promise<String> {
        return capiRepository.getWebVTTManifest(manifestUrl)
    }

    override fun verifyManifest(manifestUrl: String): Promise<VerifyManifestResponse> {
        // Only the code and message of the repository answer are kept.
        return capiRepository.verifyManifest(manifestUrl).onSuccessReturn {
            return@onSuccessReturn Promise.resolve(VerifyManifestResponse(it.code, it.message))
        }
    }
}
