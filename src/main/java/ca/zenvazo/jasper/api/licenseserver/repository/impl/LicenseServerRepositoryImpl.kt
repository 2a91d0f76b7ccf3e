/*
 * Builds and sends the HTTP requests a player needs from a license and manifest service: playback
 * metadata, raw WebVTT and content manifests, blackout constraints, and a session-close call. Each
 * public call that fetches data wraps a ColdPublisher. Inside it, the current access token is read
 * from authTokenHandler, a RequestBuilder is built, and the request runs through the inherited
 * execute overloads. The result then passes through applyAuthenticationRetry, and most results are
 * turned into a Promise. Playback metadata also gets applyHttpRetryBackoff and wrapApiException.
 * Query parameters and headers come from shared private helpers, so building a URL and fetching it
 * produce the same path and parameters.
 */
package ca.zenvazo.jasper.api.licenseserver.repository.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutSerializer
import ca.zenvazo.jasper.api.capi.models.blackout.CapiPastBlackoutSerializer
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.enabledOrDefault
import ca.zenvazo.jasper.api.config.models.excludedDevicesOrDefault
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUHDConfiguration
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackContext
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.ManifestQueryParametersBuilder
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.HttpHeaders

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.reactivestreams.Publisher

/**
 * Constructor values are fixed for the instance. manifestUrl is the base for metadata and blackout
 * requests, and drmLicenseUrl is used only for the session-close POST. The feature flags, platform
 * information and UHD configuration feed the manifest query parameters.
 */
@Instrumented
internal class LicenseServerRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val manifestUrl: String,
    private val drmLicenseUrl: String,
    private val platformInformation: JasperPlatformInformation,
    private val isDescribedVideoEnabled: Boolean,
    private val isSsaiEnabled: Boolean,
    private val useSegmentedTextTracks: Boolean,
    private val uhdConfiguration: JasperBrandPlayerUHDConfiguration,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler
) : BaseHttpRepository(httpRequestFactory), LicenseServerRepository {

    /**
     * Fixed value for the apiId declared by the supertypes.
     */
    override val apiId = "LICENSE_SERVER"

    /**
     * Lenient parsing with unknown keys ignored. In this class it only encodes the session-close
     * body, and those decoding options do not affect encoding.
     */
    private val json = Json { configureJson() }
    /**
     * True only when a backoff configuration exists and its enabledForInitialPlayback is exactly
     * true. A missing configuration, or any other flag value, gives false, so backoff for playback
     * metadata is off unless explicitly enabled.
     */
    private val initialPlaybackBackoffEnabled: Boolean = brandPlayerHttpBackoffPolicyConfiguration != null &&
        brandPlayerHttpBackoffPolicyConfiguration.enabledForInitialPlayback == true

    /**
     * Shares buildManifestRequest with the fetch path, so the path and query parameters match
     * those of a metadata fetch that takes no SSAI override. Nothing is sent here.
     */
    override fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        accessToken: String?,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String>>,
        forDownload: Boolean
    ): String {
        return buildManifestRequest(
            contentId = contentId,
            contentPackageId = contentPackageId,
            destinationId = destinationId,
            platformId = platformId,
            manifestExtension = manifestExtension,
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            supportedHDRFormat = supportedHDRFormat,
            dlarManifestQueryParameters = dlarManifestQueryParameters,
            ssaiManifestQueryParameters = ssaiManifestQueryParameters,
            extraParams = extraParams,
            forDownload = forDownload,
            accessToken = accessToken
        ).buildUrl()
    }

    /**
     * Cold: nothing is requested until subscription, and each subscription reads the token anew.
     * Wrapping order matters. The authentication retry wraps the raw request first. The backoff
     * retry comes next, switched on by initialPlaybackBackoffEnabled and given a policy from
     * getBackoffPolicy, which may receive null. wrapApiException is outermost and labels failures
     * with this method's name.
     */
    override fun fetchPlaybackMetadata(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String>>,
        forDownload: Boolean
    ): Publisher<LicenseServerPlaybackMetadata> = ColdPublisher<LicenseServerPlaybackMetadata> { cancellable ->
        authorizedPlaybackMetadata(
            contentId = contentId,
            contentPackageId = contentPackageId,
            destinationId = destinationId,
            platformId = platformId,
            manifestExtension = manifestExtension,
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            supportedHDRFormat = supportedHDRFormat,
            dlarManifestQueryParameters = dlarManifestQueryParameters,
            ssaiManifestQueryParameters = ssaiManifestQueryParameters,
            extraParams = extraParams,
            forDownload = forDownload,
            cancellable = cancellable,
        )
    }.applyAuthenticationRetry(authTokenHandler)
        .applyHttpRetryBackoff(
            initialPlaybackBackoffEnabled,
            getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
        )
        .wrapApiException("fetchPlaybackMetadata")

    /**
     * The given URL becomes the request's base URL as is. Unlike metadata, there is no backoff or
     * exception wrapping, only the authentication retry.
     */
    override fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String> = Promise.from(
        ColdPublisher<String> { cancellable ->
            authorizedWebVTTManifest(webVTTManifestUrl, cancellable)
        }.applyAuthenticationRetry(authTokenHandler)
    )

    /**
     * The parameter manifestUrl shadows the constructor property, so the request goes to the
     * caller's URL and not the service base URL.
     */
    override fun getContentManifest(manifestUrl: String): Promise<String> = Promise.from(
        ColdPublisher<String> { cancellable ->
            authorizedContentManifest(manifestUrl, cancellable)
        }.applyAuthenticationRetry(authTokenHandler)
    )

    /**
     * Here the token is read before sendSessionEndRequest is called. The token then goes into the
     * Authorization header, the JSON body and the request context. encryptedLocation may be null
     * and is passed through unchanged.
     */
    override fun sendSessionEnd(
        contentId: Int,
        contentPackageId: Int,
        destinationId: Int,
        platformId: Int,
        encryptedLocation: String?
    ): Promise<String> = Promise.from(
        ColdPublisher<String> { cancellable ->
            authTokenHandler.authTokenDataState
                .accessToken()
                .switchMap { (accessToken) ->
                    sendSessionEndRequest(
                        cancellableManager = cancellable,
                        contentId = contentId,
                        contentPackageId = contentPackageId,
                        destinationId = destinationId,
                        platformId = platformId,
                        encryptedLocation = encryptedLocation,
                        accessToken = accessToken
                    )
                }
        }.applyAuthenticationRetry(authTokenHandler)
    )

    /**
     * Current blackouts. The call differs from pastBlackouts only in the pastBlackouts flag, the
     * serializer and the method name recorded in the request context.
     */
    override fun verifyBlackout(blackoutRequest: BlackoutRequest): Promise<CapiBlackout> =
        fetchBlackouts(
            blackoutRequest,
            isPastBlackouts = false,
            serializer = CapiBlackoutSerializer,
            methodName = "verifyBlackout"
        )

    /**
     * Same request with pastBlackouts=true, decoded with CapiPastBlackoutSerializer into the same
     * CapiBlackout type.
     */
    override fun pastBlackouts(blackoutRequest: BlackoutRequest): Promise<CapiBlackout> =
        fetchBlackouts(
            blackoutRequest,
            isPastBlackouts = true,
            serializer = CapiPastBlackoutSerializer,
            methodName = "pastBlackouts"
        )

    /**
     * Shared by both blackout calls. The serializer picks how the response is decoded, and
     * methodName labels the JasperRequestContext.
     */
    private fun fetchBlackouts(
        blackoutRequest: BlackoutRequest,
        isPastBlackouts: Boolean,
        serializer: KSerializer<CapiBlackout>,
        methodName: String
    ): Promise<CapiBlackout> {
        return Promise.from(
            ColdPublisher<CapiBlackout> { cancellable ->
                authorizedBlackouts(blackoutRequest, isPastBlackouts, serializer, methodName, cancellable)
            }.applyAuthenticationRetry(authTokenHandler)
        )
    }

    /**
     * Assembles the metadata request from path, query parameters and headers. No HTTP method is
     * set here, so RequestBuilder's default applies.
     */
    private fun buildManifestRequest(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String>>,
        forDownload: Boolean,
        accessToken: String?
    ): RequestBuilder {
        // Example: forDownload=false, contentId "12", contentPackageId "34", destinationId 5 and
        // platformId 6 give /meta/content/12/contentpackage/34/destination/5/platform/6.
        val endpointPath = buildContentPath(
            forOfflineDownload = forDownload,
            contentId = contentId,
            contentPackageId = contentPackageId,
            destinationId = destinationId,
            platformId = platformId
        )
        // UHD is requested only if the configuration enables it and the platform does not prevent
        // UHD streams. The excluded-device list and the device model are passed alongside as
        // separate arguments.
        val baseParameters = ManifestQueryParametersBuilder.buildMetaEndpointQueryParameters(
            scottyFilter,
            isSurroundSoundEnabled,
            platformInformation,
            isDescribedVideoEnabled,
            useSegmentedTextTracks,
            supportedHDRFormat,
            uhdConfiguration.enabledOrDefault && !platformInformation.shouldPreventUHDStream,
            uhdConfiguration.excludedDevicesOrDefault.toTypedArray<String?>(),
            platformInformation.model,
            manifestExtension
        )
        // A null DLAR or SSAI parameter object adds an empty map instead of failing.
        val dlarParameters = dlarManifestQueryParameters?.asMap().orEmpty()
        // Map plus keeps the later value on a duplicate key. SSAI values therefore override DLAR
        // values, which override the base ones, and extraParams override all of them. Within
        // extraParams, the last pair with a given key wins.
        val finalParameters = baseParameters + dlarParameters +
            ssaiManifestQueryParameters?.asMap().orEmpty() + extraParams

        return RequestBuilder().apply {
            baseUrl = manifestUrl
            path = endpointPath
            parameters = finalParameters
            // Only this metadata request can carry the bypass header, and it is governed by the
            // global JasperConfiguration flag.
            headers = buildHeaders(accessToken, JasperConfiguration.bypassLicenseServerAuthentication)
        }
    }

    /**
     * The platform segment comes from platformInformation, not from the request. Example:
     * destination 1, platform 2, content 3 and package 4 give
     * /destinations/1/platforms/2/contents/3/contentPackages/4/constraints/blackouts.
     */
    private fun buildBlackoutRequest(
        blackoutRequest: BlackoutRequest,
        accessToken: String?,
        isPastBlackouts: Boolean
    ): RequestBuilder = RequestBuilder().apply {
        baseUrl = manifestUrl
        path = "/destinations/${blackoutRequest.destination}" +
            "/platforms/${platformInformation.platformId}" +
            "/contents/${blackoutRequest.contentId}" +
            "/contentPackages/${blackoutRequest.contentPackageId}" +
            "/constraints/blackouts"
        method = HttpMethod.GET
        headers = buildHeaders(accessToken)
        // pastBlackouts is always sent, as "true" or "false". gl is added only when
        // encryptedLocation is non-null, because listOfNotNull drops the null pair.
        parameters = listOfNotNull(
            Pair("pastBlackouts", isPastBlackouts.toString()),
            blackoutRequest.encryptedLocation?.let { Pair("gl", it) }
        ).toMap()
    }

    /**
     * Only the bearer header is added, and only when a token exists. No path or parameters are
     * appended to the given URL.
     */
    private fun authorizedWebVTTManifest(webVTTManifestUrl: String, cancellable: CancellableManager): Publisher<String> =
        authTokenHandler
            .authTokenDataState
            .accessToken()
            .switchMap { (accessToken) ->
                val request = RequestBuilder().apply {
                    baseUrl = webVTTManifestUrl
                    headers = buildHeaders(accessToken)
                }
                // This execute overload takes no serializer, and its result is wrapped in a
                // Promise so switchMap gets a publisher of the String response.
                return@switchMap Promise.from(execute(request, cancellable))
            }

    /**
     * Same shape as authorizedWebVTTManifest, aimed at the caller's URL.
     */
    private fun authorizedContentManifest(url: String, cancellable: CancellableManager): Publisher<String> =
        authTokenHandler
            .authTokenDataState
            .accessToken()
            .switchMap { (accessToken) ->
                val request = RequestBuilder().apply {
                    baseUrl = url
                    headers = buildHeaders(accessToken)
                }
                return@switchMap Promise.from(execute(request, cancellable))
            }

    private fun authorizedPlaybackMetadata(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String>>,
        forDownload: Boolean,
        cancellable: CancellableManager
    ): Publisher<LicenseServerPlaybackMetadata> = authTokenHandler.authTokenDataState
        .accessToken()
        .switchMap { (accessToken) ->
            val ssaiTimelineUrlOverride =
                JasperConfiguration.ssaiTimelineUrlOverride.takeIf { isSsaiEnabled }
            // When SSAI is enabled and a global timeline override is set, the request consists
            // only of that override as its path. No base URL, parameters or headers are set, and
            // the token is unused. Otherwise the regular manifest request is built with the token.
            val request = if (ssaiTimelineUrlOverride != null) {
                RequestBuilder().apply { path = ssaiTimelineUrlOverride }
            } else {
                buildManifestRequest(
                    contentId = contentId,
                    contentPackageId = contentPackageId,
                    destinationId = destinationId,
                    platformId = platformId,
                    manifestExtension = manifestExtension,
                    scottyFilter = scottyFilter,
                    isSurroundSoundEnabled = isSurroundSoundEnabled,
                    supportedHDRFormat = supportedHDRFormat,
                    dlarManifestQueryParameters = dlarManifestQueryParameters,
                    ssaiManifestQueryParameters = ssaiManifestQueryParameters,
                    extraParams = extraParams,
                    forDownload = forDownload,
                    accessToken = accessToken
                )
            }

            // The response is decoded as LicenseServerPlaybackMetadata. The context records the
            // method name and the content and package ids.
            return@switchMap execute(
                request,
                LicenseServerPlaybackMetadata.serializer(),
                cancellable,
                JasperRequestContext("fetchPlaybackMetadata", contentId, contentPackageId)
            )
        }

    /**
     * A new blackout request is built for each emitted token and decoded with the caller's
     * serializer.
     */
    private fun authorizedBlackouts(
        blackoutRequest: BlackoutRequest,
        isPastBlackouts: Boolean,
        serializer: KSerializer<CapiBlackout>,
        methodName: String,
        cancellable: CancellableManager
    ): Publisher<CapiBlackout> = authTokenHandler.authTokenDataState
        .accessToken()
        .switchMap { (accessToken) ->
            Promise.from(
                execute(
                    buildBlackoutRequest(blackoutRequest, accessToken, isPastBlackouts),
                    serializer,
                    cancellable,
                    JasperRequestContext(methodName, blackoutRequest)
                )
            )
        }

    private fun sendSessionEndRequest(
        cancellableManager: CancellableManager,
        contentId: Int,
        contentPackageId: Int,
        destinationId: Int,
        platformId: Int,
        encryptedLocation: String?,
        accessToken: String?
    ): Publisher<String> {
        // POST to drmLicenseUrl at /sessions/close. The body passes platformId before
        // destinationId to LicenseServerPlaybackContext, which is the reverse of this method's
        // parameter order.
        val request = RequestBuilder().apply {
            baseUrl = drmLicenseUrl
            path = "/sessions/close"
            method = HttpMethod.POST
            body = json.encodeToString(
                LicenseServerPlaybackContext.serializer(),
                LicenseServerPlaybackContext(
                    contentId,
                    contentPackageId,
                    platformId,
                    destinationId,
                    encryptedLocation,
                    accessToken
                )
            )
            headers = buildHeaders(accessToken)
        }
        // No serializer is given, so the response comes back as a plain string.
        return Promise.from(
            execute(
                request,
                cancellableManager,
                JasperRequestContext(
                    "sendSessionEnd",
                    contentId,
                    contentPackageId,
                    destinationId,
                    platformId,
                    encryptedLocation,
                    accessToken
                )
            )
        )
    }

    /**
     * Only the prefix depends on forOfflineDownload: /offline for downloads, /meta otherwise. The
     * rest of the path is identical, with the ids inserted as they are.
     */
    private fun buildContentPath(
        forOfflineDownload: Boolean,
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int
    ): String = if (forOfflineDownload) {
        "/offline"
    } else {
        "/meta"
    }.let {
        "$it/content/$contentId/contentpackage/$contentPackageId/destination/$destinationId/platform/$platformId"
    }

    /**
     * Returns a read-only map. With a null token and no bypass flag the map is empty, so the
     * request carries no Authorization header.
     */
    private fun buildHeaders(accessToken: String?, includeBypassHeader: Boolean = false) = buildMap {
        if (accessToken != null) {
            put(HttpHeaders.Authorization, "Bearer $accessToken")
        }

        if (includeBypassHeader) {
            // Fixed header name and value, added only when includeBypassHeader is true.
            put("x-vh-pbe", "jasper-sampleplayer")
        }
    }

    companion object {
        /**
         * Extension on JsonBuilder that is applied inside the Json factory lambda when the json
         * field is initialized.
         */
        private fun JsonBuilder.configureJson() {
            isLenient = true
            ignoreUnknownKeys = true
        }
    }
}
