/*
 * Assembles playback metadata for a piece of content. The content item and the content package are
 * fetched in parallel, then manifest URLs and base manifest URLs are requested for every
 * configured manifest type plus WebVTT. The results are merged with the first UI language value
 * and the brand player settings into JasperCapiContentMetadata, emitted as DataState.
 * Manifest-stage failures become CapiManifestException when the server body deserializes, and an
 * active custom blackout override short-circuits into a simulated blackout error. It also builds
 * offline metadata without network calls, classifies WebVTT manifests by length, and verifies a
 * manifest URL, resolving to a code and message unless the URL is absent.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.models.JasperCapiBreak
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperCapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.models.filterNotNullBreak
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiData
import ca.zenvazo.jasper.api.capi.usecase.ContentPackageUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperMetadataUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperVerifyManifestResponse
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.filterFromDeviceLimitation
import ca.zenvazo.jasper.player.models.filterFromManifestTypeLimitation
import ca.zenvazo.jasper.player.models.scottyFilterFromConfigurationStreamingQuality
import ca.zenvazo.jasper.player.models.toContentItem
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.isHttpErrorCode
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.safeCombine
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.datetime.Clock

import org.reactivestreams.Publisher

/**
 * Holds its dependencies and settings for its whole lifetime: destinationCode is sent as
 * punchmediaCode on every content, package and manifest request, and manifestTypes decides which
 * manifest URLs are requested in addition to WebVTT.
 */
class MetadataUseCaseImpl(
    private val contentUseCase: JasperContentUseCase,
    private val contentPackageUseCase: ContentPackageUseCase,
    private val capiRepository: CapiRepository,
    private val destinationCode: String,
    private val platform: JasperPlatform,
    private val deviceId: String?,
    private val uiLanguage: Publisher<JasperLanguage>,
    private val manifestTypes: List<JasperManifestType>,
    private val maxStreamingQuality: String?,
    private val usePlaybackEndpoint: Boolean,
    private val drmLicenceServerUrl: String,
    private val enabledSkipBreaks: List<JasperCapiBreak.Type>,
    private val deviceCapabilityService: JasperDeviceCapabilityService,
) : JasperMetadataUseCase {
    // Raised when the configured custom blackout override is active
    private class BlackoutOverrideException : Exception()

    /**
     * Returns an error publisher typed as CapiData rather than throwing, so it can stand in
     * directly as the replacement stream inside onErrorResumeNext; the exception carries the
     * parsed response, the item, the package and the location used for the request.
     */
    private fun manifestError(
        response: JasperCapiManifestResponse,
        contentItem: JasperContentItem,
        contentPackage: JasperCapiContentPackage,
        encryptedLocation: String?,
        cause: HttpResponseException
    ) = Publishers.error<CapiData>(CapiManifestException(response, ManifestRequestData(contentItem, contentPackage, encryptedLocation), cause))

    /**
     * Takes only the first UI language value, so a later language change does not re-emit metadata
     * for this fetch. isFrenchAvailable follows the UI language, not the package. A null package
     * duration becomes 0f and null breaks become an empty list. useWebVTT needs both the
     * captions-enabled check and the VOD WebVTT setting to be true.
     */
    private fun buildCapiDataPublisher(
        contentItem: JasperContentItem,
        contentPackage: JasperCapiContentPackage,
        manifestUrlData: JasperManifestUrlData,
        encryptedLocation: String?,
        accessToken: String?,
        playerConfiguration: JasperBrandPlayerConfiguration?
    ) = uiLanguage.first().map { uiLanguage ->
        JasperCapiContentMetadata(
            contentMetadata = JasperContentMetadata(
                contentItem = contentItem,
                id = contentPackage.id,
                durationInSeconds = contentPackage.durationInSeconds ?: 0f,
                upNextOffsetInSeconds = contentPackage.upNextOffsetInSeconds,
                language = contentPackage.language,
                isFrenchAvailable = uiLanguage == JasperLanguage.FR,
                manifestHost = contentPackage.manifestHost,
                breaks = contentPackage.breaks?.filterNotNullBreak(enabledSkipBreaks) ?: emptyList()
            ),
            manifestMetadata = JasperManifestMetadata(
                contentId = contentItem.id,
                contentPackageId = contentPackage.id,
                encryptedLocation = encryptedLocation,
                punchmediaCode = destinationCode,
                accessToken = accessToken,
                deviceId = deviceId,
                platform = platform,
                isLive = contentItem.isLive,
                language = contentPackage.language,
                manifestUrlData = manifestUrlData,
                maxStreamingQuality = maxStreamingQuality.scottyFilterFromConfigurationStreamingQuality(),
                usePlaybackEndpoint = usePlaybackEndpoint,
                useWebVTT = playerConfiguration?.closedCaptions.isEnabled() &&
                    playerConfiguration?.closedCaptions.getUseWebVTTForVODOrDefault(),
                isDescribedVideoAccessibilityEnabled = playerConfiguration.isDescribedVideoEnabled(),
                drmLicenceServerUrl = drmLicenceServerUrl
            )
        )
    }

    /**
     * Item and package are independent, so Promise.all runs them together; manifest URLs need both
     * ids and are requested only after both succeed. Error recovery wraps the manifest stage
     * alone, so a failed item or package fetch propagates unchanged.
     */
    private fun fetchCapiData(contentId: String, playbackLanguage: JasperLanguage, encryptedLocation: String?, accessToken: String?, forOfflineDownload: Boolean) =
        Promise.all(
            fetchContentItem(contentId, encryptedLocation),
            fetchContentPackage(contentId, playbackLanguage, encryptedLocation)
        ).onSuccessReturn {
            // The pair order follows the argument order of Promise.all: first is the content item,
            // second is the package.
            val contentItem = it.first
            val contentPackage = it.second
            Promise.from(
                fetchManifestUrls(contentItem, contentPackage, encryptedLocation, accessToken, forOfflineDownload).map { manifestUrlData ->
                    CapiData(contentItem, contentPackage, manifestUrlData)
                }.recoverFromErrors(contentItem, contentPackage, encryptedLocation)
            )
        }

    /**
     * Converts the content use case's result to a Promise so it can join Promise.all alongside the
     * package fetch.
     */
    private fun fetchContentItem(contentId: String, encryptedLocation: String?) = contentUseCase.fetchContentById(
        contentId = contentId,
        punchmediaCode = destinationCode,
        encryptedLocation = encryptedLocation
    ).toPromise()

    private fun fetchContentPackage(contentId: String, playbackLanguage: JasperLanguage, encryptedLocation: String?) = contentPackageUseCase.fetchContentPackageById(
        contentId = contentId,
        punchmediaCode = destinationCode,
        language = playbackLanguage,
        encryptedLocation = encryptedLocation
    ).toPromise()

    private fun fetchManifestUrls(contentItem: JasperContentItem, contentPackage: JasperCapiContentPackage, encryptedLocation: String?, accessToken: String?, forOfflineDownload: Boolean): Publisher<JasperManifestUrlData> {
        // The override is read and checked against the system clock on each call, so whether it
        // applies depends on the moment metadata is fetched, not on construction time.
        val blackoutOverride = JasperConfiguration.customBlackoutOverride.takeIf { it.enabled }
        if (blackoutOverride?.isActive(Clock.System.now()) == true) {
            // This private exception is recognised by recoverFromErrors and replaced with a
            // simulated blackout manifest error; no manifest request is made in this case.
            return Publishers.error(BlackoutOverrideException())
        }

        // WebVTT is always appended. With two configured types this list has three entries, giving
        // three URL requests and three base URL requests; if WEB_VTT is already configured it is
        // requested twice.
        val manifestTypesForUrl = manifestTypes + listOf(JasperManifestType.WEB_VTT)

        // Each request result is tagged with its manifest type so that, once combined into a
        // single list, the URLs can be turned into a map keyed by type.
        val manifestUrlsPublisher = manifestTypesForUrl.map { manifestType ->
            capiRepository.getManifestUrl(
                encryptedLocation = encryptedLocation,
                id = contentItem.id,
                contentPackageId = contentPackage.id,
                punchmediaCode = destinationCode,
                accessToken = accessToken,
                manifestType = manifestType.extension,
                scottyFilter = buildScottyFilter(manifestType),
                forOfflineDownload = forOfflineDownload
            ).map { manifestType to it }
        }.safeCombine()

        // Uses the same type, filter and offline flag as the URL requests above, so each type gets
        // a matching base URL.
        val manifestBaseUrlsPublisher = manifestTypesForUrl.map { manifestType ->
            capiRepository.getBaseManifestUrl(
                encryptedLocation = encryptedLocation,
                id = contentItem.id,
                contentPackageId = contentPackage.id,
                punchmediaCode = destinationCode,
                accessToken = accessToken,
                manifestType = manifestType.extension,
                scottyFilter = buildScottyFilter(manifestType),
                forOfflineDownload = forOfflineDownload
            ).map { manifestType to it }
        }.safeCombine()
        // Combines both lists into one emission, destructured into URLs and base URLs, before
        // building the URL data.
        return manifestUrlsPublisher.safeCombine(manifestBaseUrlsPublisher).map { (manifestUrls, baseManifestUrls) ->
            manifestUrls.toManifestUrlData(baseManifestUrls)
        }
    }

    /**
     * The filter is built in three steps: start from the configured maximum quality, adjust it for
     * the manifest type, platform and playback endpoint setting, then adjust it for whether the
     * device supports ultimate streaming.
     */
    private fun buildScottyFilter(manifestType: JasperManifestType): JasperScottyFilter {
        val streamingQualityFilter = maxStreamingQuality.scottyFilterFromConfigurationStreamingQuality()
        val manifestTypeFilter = streamingQualityFilter.filterFromManifestTypeLimitation(
            manifestType = manifestType,
            platform = platform,
            usePlaybackEndpoint = usePlaybackEndpoint
        )
        return manifestTypeFilter.filterFromDeviceLimitation(
            isUltimateManifestSupported = deviceCapabilityService.supportsUltimateStreaming
        )
    }

    /**
     * toMap keeps the last pair for a repeated manifest type, so a duplicated WEB_VTT entry yields
     * a single key.
     */
    private fun List<Pair<JasperManifestType, String>>.toManifestUrlData(baseManifestUrls: List<Pair<JasperManifestType, String>>) = JasperManifestUrlData(toMap(), baseManifestUrls.toMap())

    /**
     * Prefers the code and message from the deserialized CAPI body. It falls back to the HTTP
     * status as a string plus the exception message when the body is null, blank or fails to
     * deserialize; for example a 403 with an empty body gives code "403".
     */
    private fun parseVerifyResponse(throwable: HttpResponseException): JasperVerifyManifestResponse {
        val bodyData = throwable.httpResponse.bodyString
        if (bodyData.isNullOrBlank().not()) {
            // The return inside apply exits parseVerifyResponse itself; if deserialize returns
            // null, apply is skipped and the status-code fallback below runs.
            JasperCapiManifestResponse.deserialize(bodyData!!)?.apply {
                return JasperVerifyManifestResponse(
                    code = code,
                    message = message
                )
            }
        }
        return JasperVerifyManifestResponse(
            code = throwable.httpResponse.statusCode.toString(),
            message = throwable.message
        )
    }

    /**
     * Produces the same error shape as a real blackout response from the server, using the
     * MANIFEST_BLACKOUT_CONSTRAINTS code, so consumers handle the override like an actual
     * blackout.
     */
    private fun simulateBlackoutError(contentItem: JasperContentItem, contentPackage: JasperCapiContentPackage, encryptedLocation: String?) =
        manifestError(
            response = JasperCapiManifestResponse(
                code = JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS.code,
                message = "Custom blackout override is enabled"
            ),
            contentItem = contentItem,
            contentPackage = contentPackage,
            encryptedLocation = encryptedLocation,
            cause = HttpResponseException(object : HttpResponse {
                // The wrapped response is synthetic: no request was sent, so it has status 0, no
                // body and no headers.
                override val statusCode = 0
                override val bodyByteArray: ByteArray? = null
                override val headers = mapOf<String, String>()
                override val source = HttpResponse.ResponseSource.UNKNOWN
            })
        )

    // A WebVTT manifest shorter than 100 characters is considered invalid
    private fun validateManifestWebVTT(manifestWebVTTUrl: String, accessToken: String?) =
        capiRepository.getManifestWebVTT(manifestWebVTTUrl, accessToken)
            .onSuccessReturn {
                if (it.length < 100) {
                    Promise.resolve(JasperManifestWebVTTValidationState.INVALID)
                } else {
                    Promise.resolve(JasperManifestWebVTTValidationState.VALID)
                }
            }
            .onErrorReturn { Promise.resolve(JasperManifestWebVTTValidationState.INVALID) }

    /**
     * Maps failures in three ways: the blackout override becomes a simulated blackout error; an
     * HttpApiException whose body deserializes becomes a CapiManifestException; anything else,
     * including an undeserializable body, is re-emitted as the original error.
     */
    private fun Publisher<CapiData>.recoverFromErrors(
        contentItem: JasperContentItem,
        contentPackage: JasperCapiContentPackage,
        encryptedLocation: String?
    ) = onErrorResumeNext { error: Throwable ->
        when {
            error is BlackoutOverrideException -> simulateBlackoutError(contentItem, contentPackage, encryptedLocation)
            // Both the missing body and the failed deserialization yield null here, which falls
            // through to the original error below.
            error is HttpApiException -> error.cause.httpResponse.bodyString?.let { body ->
                JasperCapiManifestResponse.deserialize(body)?.let { errorResponse ->
                    manifestError(
                        response = errorResponse,
                        contentItem = contentItem,
                        contentPackage = contentPackage,
                        encryptedLocation = encryptedLocation,
                        cause = error.cause
                    )
                }
            }
            else -> null
        } ?: Publishers.error(error)
    }

    /**
     * switchMap turns the fetched CAPI data into metadata; mapToDataState wraps emissions as
     * DataState, and distinctUntilChanged drops consecutive equal states. A null location means no
     * encrypted location on any request.
     */
    override fun buildMetadata(
        contentId: String,
        playbackLanguage: JasperLanguage,
        multiLanguageEnabled: Boolean,
        location: JasperLocation?,
        accessToken: String?,
        playerConfiguration: JasperBrandPlayerConfiguration?,
        forOfflineDownload: Boolean
    ) = fetchCapiData(contentId, playbackLanguage, location?.encryptedLocation, accessToken, forOfflineDownload)
        .switchMap { capiData ->
            buildCapiDataPublisher(capiData.contentItem, capiData.contentPackage, capiData.manifestUrlData, location?.encryptedLocation, accessToken, playerConfiguration)
        }
        .mapToDataState()
        .distinctUntilChanged()

    /**
     * Built synchronously from the request and player configuration with no network access. When
     * request metadata is missing, the content item carries only the id. Ids and the licence URL
     * are empty strings, URL data is empty, quality is BEST, and live, WebVTT and described video
     * are all off.
     */
    override fun buildOfflineMetadata(
        playbackRequest: JasperPlaybackRequest.Offline,
        playerConfiguration: JasperPlayerConfiguration
    ): JasperCapiContentMetadata {
        // toContentItem is used only when metadata is present; otherwise a minimal item is created
        // from contentId.
        val contentItem = playbackRequest.metadata?.toContentItem() ?: JasperContentItem(
            id = playbackRequest.contentId
        )
        return JasperCapiContentMetadata(
            contentMetadata = JasperContentMetadata(
                contentItem = contentItem,
                id = "",
                durationInSeconds = playbackRequest.metadata?.durationInSeconds ?: 0f,
                language = playerConfiguration.playbackLanguage.code,
                isFrenchAvailable = playerConfiguration.playbackLanguage == JasperLanguage.FR
            ),
            manifestMetadata = JasperManifestMetadata(
                contentId = playbackRequest.contentId,
                contentPackageId = "",
                encryptedLocation = null,
                punchmediaCode = playerConfiguration.destinationCode,
                accessToken = null,
                deviceId = null,
                platform = platform,
                isLive = false,
                language = playerConfiguration.playbackLanguage.code,
                manifestUrlData = JasperManifestUrlData.empty,
                maxStreamingQuality = JasperScottyFilter.BEST,
                usePlaybackEndpoint = false,
                useWebVTT = false,
                isDescribedVideoAccessibilityEnabled = false,
                drmLicenceServerUrl = "",
            ),
        )
    }

    /**
     * Pending and Error states both give UNKNOWN; Data without a WebVTT URL gives NOT_REQUIRED;
     * Data with one triggers a fetch and length check. switchMap discards an in-flight validation
     * when a new state arrives.
     */
    override fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?
    ) = manifestMetadata.switchMap { dataState ->
        return@switchMap when (dataState) {
            is DataState.Pending -> JasperManifestWebVTTValidationState.UNKNOWN.just()
            is DataState.Data -> dataState.value.manifestWebVTTUrl?.let { manifestWebVTTUrl ->
                validateManifestWebVTT(manifestWebVTTUrl, dataState.value.accessToken)
            } ?: Promise.resolve(JasperManifestWebVTTValidationState.NOT_REQUIRED)
            is DataState.Error -> JasperManifestWebVTTValidationState.UNKNOWN.just()
        }
    }

    override fun verifyManifest(manifestMetadata: JasperManifestMetadata): Promise<JasperVerifyManifestResponse> {
        // The only path that rejects; once a URL exists, every outcome resolves with a response.
        val manifestUrl = manifestMetadata.manifestUrl ?: return Promise.reject(Throwable("Missing manifest URL"))
        return capiRepository
            .verifyManifest(
                url = manifestUrl,
                accessToken = manifestMetadata.accessToken
            ).onSuccessReturn {
                // Any successful fetch reports a fixed "200" code, whatever status the repository
                // actually received.
                Promise.resolve(
                    JasperVerifyManifestResponse(
                        code = "200",
                        message = "Manifest was fetched successfully."
                    )
                )
            }
            .onErrorReturn {
                // A 403 is parsed for the server's own code and message. Other HTTP errors report
                // their status code, and non-HTTP failures report a fixed textual code with the
                // exception message.
                Promise.resolve(
                    if (it is HttpResponseException) {
                        if (it.isHttpErrorCode(403))
                            parseVerifyResponse(it)
                        else
                            JasperVerifyManifestResponse(
                                code = it.httpResponse.statusCode.toString(),
                                message = it.message
                            )
                    } else JasperVerifyManifestResponse(
                        code = "Unknown manifest error code",
                        message = it.message
                    )
                )
            }
    }

    companion object
}
