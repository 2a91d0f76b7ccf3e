/*
 * Builds the content and manifest metadata a player needs before playback, for both streamed and
 * offline content, and checks whether a WebVTT captions manifest is usable. For streaming,
 * buildContentMetadata produces a DataState publisher, and buildManifestMetadata consumes it: each
 * content state is turned into a manifest URL request carrying FreeWheel DLAR and SSAI query
 * parameters. The offline builders return plain values assembled from fixed defaults and the
 * request, with no network call. getManifestWebVTTValidationState in turn consumes the manifest
 * publisher and, when a WebVTT URL is present, fetches it and judges it by length. The class keeps
 * no mutable state of its own, and everything it reads comes from constructor arguments,
 * configuration or JasperBootstrap.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.shouldUseFlexmonLicenseServer
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.helper.dlar.freewheel.FreeWheelDLARManifestParametersHelper
import ca.zenvazo.jasper.player.helper.dlar.freewheel.impl.FreeWheelDLARManifestParametersHelperImpl
import ca.zenvazo.jasper.player.helper.ssai.freewheel.FreeWheelSSAIManifestParametersHelper
import ca.zenvazo.jasper.player.helper.ssai.freewheel.impl.FreeWheelSSAIManifestParametersHelperImpl
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.toContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.utils.randomUUID
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.Locale

import org.reactivestreams.Publisher

/**
 * Implements MetadataUseCase from injected collaborators and fixed per-session values such as the
 * destination code, manifest type and DRM licence URL. The two FreeWheel helpers default to
 * implementations built from the same configuration and platform information, so callers only pass
 * them to replace that behaviour.
 */
@Instrumented
internal class MetadataUseCaseImpl(
    contentUseCase: JasperContentPlaybackContextUseCase,
    watchPreferencesUseCase: WatchPreferencesUseCase,
    manifestDataAdapter: ManifestDataAdapter,
    private val destinationCode: String,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: String?,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val manifestType: JasperManifestType,
    private val usePlaybackEndpoint: Boolean,
    private val drmLicenceServerUrl: String,
    private val enabledSkipBreaks: List<JasperBreak.Type>,
    private val deviceCapabilityService: JasperDeviceCapabilityService,
    private val configuration: JasperConfigurationProvider,
    private val dataPrivacyPublisher: Publisher<JasperDataPrivacyConfiguration>,
    private val freeWheelDLARManifestParametersHelper: FreeWheelDLARManifestParametersHelper = FreeWheelDLARManifestParametersHelperImpl(
        configuration,
        platformInformation
    ),
    private val freeWheelSSAIManifestParametersHelper: FreeWheelSSAIManifestParametersHelper = FreeWheelSSAIManifestParametersHelperImpl(
        configuration,
        platformInformation
    ),
) : MetadataUseCase {

    /**
     * The incoming contentUseCase is stored under this name; buildContentMetadata uses it as the
     * first step of every content request.
     */
    private val playbackContextUseCase: JasperContentPlaybackContextUseCase =
        contentUseCase
    private val watchPreferencesUseCase: WatchPreferencesUseCase = watchPreferencesUseCase
    private val manifestDataAdapter: ManifestDataAdapter =
        manifestDataAdapter

    /**
     * Fetches the playback context for contentId using the fixed destination code, the requested
     * language and the location's encrypted value (null when no location is given). Each context
     * is passed through the watch preferences, paired with the first UI language emitted and
     * turned into JasperContentMetadata. Loading and error states come from switchMapDataState and
     * mapToDataState rather than from this method.
     */
    override fun buildContentMetadata(
        contentId: String,
        playbackLanguage: String,
        multiLanguageEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        location: JasperLocation?,
        playbackSessionContext: JasperPlaybackSessionContext,
    ): Publisher<DataState<JasperContentMetadata, Throwable>> {
        // A missing content package is not an error here. Id and language fall back to "",
        // duration to 0f and breaks to an empty list. Breaks keep only types listed in
        // enabledSkipBreaks, so an empty list drops every break.
        return playbackContextUseCase.fetchPlaybackContextById(
            id = contentId,
            destination = destinationCode,
            playbackLanguage = playbackLanguage,
            encryptedLocation = location?.encryptedLocation,
        ).switchMapDataState { contentPlaybackContext ->
            watchPreferencesUseCase.applyWatchPreference(
                contentPlaybackContext,
                playbackSessionContext,
            )
                .safeCombine(uiLanguage.first())
                .map { (contentPlaybackContext, uiLanguage) ->
                    JasperContentMetadata(
                        contentPlaybackContext = contentPlaybackContext,
                        contentPackageId = contentPlaybackContext.contentPackage?.id.orEmpty(),
                        durationInSeconds = contentPlaybackContext.contentPackage?.durationInSeconds
                            ?: 0f,
                        upNextOffsetInSeconds = contentPlaybackContext.contentPackage?.upNextOffsetInSeconds,
                        contentLanguage = contentPlaybackContext.contentPackage?.language.orEmpty(),
                        translationLanguage = uiLanguage,
                        manifestHost = contentPlaybackContext.contentPackage?.manifestHost,
                        breaks = contentPlaybackContext.contentPackage?.breaks?.filter { it.type in enabledSkipBreaks }
                            .orEmpty()
                    )
                }.mapToDataState()
        }.shared()
    }

    /**
     * Turns each content metadata state into a manifest metadata publisher, resolving the manifest
     * URL data through the adapter once content data is available. Because switchMap is used, a
     * new content state replaces any manifest request still running for the previous one.
     */
    override fun buildManifestMetadata(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        encryptedLocation: String?,
        accessToken: () -> String?,
        useWebVTTClosedCaptions: Boolean,
        isDescribedVideoEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean,
    ): Publisher<DataState<JasperManifestMetadata, Throwable>> {
        // An upstream error is re-emitted with its original throwable. A pending state passes
        // through as pending. Only a data state
        // leads to a manifest request.
        return contentMetadata.switchMap { contentMetadataDataState ->
            when (contentMetadataDataState) {
                is DataState.Error -> DataState.error<JasperManifestMetadata, Throwable>(
                    contentMetadataDataState.error
                ).just()
                is DataState.Pending -> DataState.pending<JasperManifestMetadata, Throwable>().just()
                is DataState.Data -> {
                    // Privacy settings and UI language are combined because the SSAI parameters
                    // below need both. The pair is wrapped in a Promise before the manifest
                    // request is built from it.
                    Promise.from(
                        dataPrivacyPublisher
                            .safeCombine(uiLanguage)
                    )
                        .switchMap { (dataPrivacyConfiguration, uiLanguage) ->
                            val size = playerViewSize.getCurrentOrNull()
                            // When there is no player configuration this is null, and the
                            // streaming-quality filter is derived from that null value.
                            val maxStreamingQuality =
                                configuration.playerConfiguration?.maxStreamingQuality
                            // This base filter is narrowed twice when the request is built below,
                            // first by manifest type, platform and playback endpoint use, then by
                            // whether the device supports ultimate streaming. The
                            // JasperManifestMetadata built afterwards stores the filter taken
                            // straight from the streaming quality, without those two narrowings.
                            val scottyFilter =
                                JasperScottyFilter.fromStreamingQuality(maxStreamingQuality)
                            val surroundSoundEnabled =
                                configuration.playerConfiguration.isSurroundSoundEnabled()

                            // The player view size is read once as its current value and may be
                            // null. randomUUID() is called separately here and for the SSAI
                            // parameters, so the two parameter sets do not share the value.
                            val dlarParameters = freeWheelDLARManifestParametersHelper.getParameters(
                                contentMetadataDataState.value,
                                playerId = playerId,
                                randomUUID = randomUUID(),
                                playerViewSize = size,
                                welredorCohorts = JasperBootstrap.welredorUseCase.freeWheelCohorts,
                                isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
                            )

                            // Unlike the DLAR helper, this one also receives the privacy
                            // configuration and UI language. Both parameter sets are sent in the
                            // manifest request and copied into the resulting metadata.
                            val ssaiParameters = freeWheelSSAIManifestParametersHelper.getParameters(
                                contentMetadataDataState.value,
                                playerId = playerId,
                                randomUUID = randomUUID(),
                                playerViewSize = size,
                                welredorCohorts = JasperBootstrap.welredorUseCase.freeWheelCohorts,
                                dataPrivacy = dataPrivacyConfiguration,
                                isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
                                uiLanguage = uiLanguage
                            )

                            // The adapter result is mapped into JasperManifestMetadata together
                            // with the caller's access token provider and the fixed session
                            // values. distinctUntilChanged drops a state equal to the one just
                            // emitted. The Flexmon licence flag is true only when the backend
                            // configuration is the Flexmon type.
                            manifestDataAdapter.getManifestUrlData(
                                ManifestDataAdapter.GetManifestUrlDataRequest(
                                    contentMetadata = contentMetadataDataState.value,
                                    supportedHDRFormat = supportedHDRFormat,
                                    encryptedLocation = encryptedLocation,
                                    forOfflineDownload = forOfflineDownload,
                                    useWebVTTClosedCaptions = useWebVTTClosedCaptions,
                                    manifestType = manifestType,
                                    destinationCode = destinationCode,
                                    platformInformation = platformInformation,
                                    scottyFilter = scottyFilter
                                        .filterFromManifestTypeLimitation(
                                            manifestType = manifestType,
                                            platform = platformInformation.platform,
                                            usePlaybackEndpoint = usePlaybackEndpoint,
                                        )
                                        .filterFromDeviceLimitation(
                                            deviceSupportsUltimate = deviceCapabilityService.supportsUltimateStreaming,
                                        ),
                                    isSurroundSoundEnabled = surroundSoundEnabled,
                                    dlarManifestQueryParameters = dlarParameters,
                                    ssaiManifestQueryParameters = ssaiParameters,
                                )
                            ).map { manifestUrlData ->
                                JasperManifestMetadata(
                                    contentId = contentMetadataDataState.value.contentId,
                                    contentPackageId = contentMetadataDataState.value.contentPackageId,
                                    encryptedLocation = encryptedLocation,
                                    destination = destinationCode,
                                    destinationId = contentMetadataDataState.value.destinationId,
                                    accessToken = accessToken,
                                    deviceId = deviceId,
                                    platformInformation = platformInformation,
                                    isLive = contentMetadataDataState.value.isLive,
                                    language = contentMetadataDataState.value.contentLanguage,
                                    manifestUrlData = manifestUrlData,
                                    scottyFilter = JasperScottyFilter.fromStreamingQuality(
                                        configuration.playerConfiguration?.maxStreamingQuality
                                    ),
                                    usePlaybackEndpoint = usePlaybackEndpoint,
                                    useWebVTTClosedCaptions = useWebVTTClosedCaptions,
                                    isDescribedVideoEnabled = isDescribedVideoEnabled,
                                    drmLicenceServerUrl = drmLicenceServerUrl,
                                    shouldUseFlexmonLicenseServerPayload = backendConfiguration is JasperBackendConfiguration.Flexmon,
                                    dlarManifestQueryParameters = dlarParameters,
                                    ssaiManifestQueryParameters = ssaiParameters,
                                    ssaiMetadata = manifestUrlData.ssaiMetadata
                                )
                            }
                                .mapToDataState()
                                .distinctUntilChanged()
                        }
                }
            }
        }
    }

    /**
     * Returns manifest metadata for downloaded content without any request. It uses empty manifest
     * URL data, the BEST filter, no device id or location, an empty licence URL and a token
     * provider that yields null. Only the Flexmon licence flag depends on the backend
     * configuration, through shouldUseFlexmonLicenseServer().
     */
    override fun buildOfflineManifestMetadata(
        contentId: String,
        destination: String,
        language: String,
        backendConfiguration: JasperBackendConfiguration,
    ): JasperManifestMetadata {
        return JasperManifestMetadata(
            contentId = contentId,
            contentPackageId = "",
            encryptedLocation = null,
            destination = destination,
            destinationId = null,
            accessToken = { emptyAccessToken() },
            deviceId = null,
            platformInformation = platformInformation,
            isLive = false,
            language = language,
            manifestUrlData = JasperManifestUrlData.empty,
            scottyFilter = JasperScottyFilter.BEST,
            usePlaybackEndpoint = false,
            useWebVTTClosedCaptions = false,
            isDescribedVideoEnabled = false,
            drmLicenceServerUrl = "",
            shouldUseFlexmonLicenseServerPayload = backendConfiguration.shouldUseFlexmonLicenseServer(),
        )
    }

    /**
     * Builds content metadata from an offline request without fetching anything, and leaves the
     * content package id as "".
     */
    override fun buildOfflineContentMetadata(
        playbackRequest: JasperPlaybackRequest.Offline,
        backendConfiguration: JasperBackendConfiguration,
    ): JasperContentMetadata {
        // Stored metadata, when present, supplies the playback context. Otherwise a context is
        // made from the content id with an empty-id package, and duration falls back to 0f. The
        // translation language prefers the configured UI language, then the playback language
        // lowercased with the root locale ("FR" becomes "fr") and looked up by code, and finally
        // EN.
        return JasperContentMetadata(
            contentPlaybackContext = playbackRequest.metadata?.toContentItem()
                ?: JasperContentPlaybackContext(
                    id = playbackRequest.contentId,
                    contentPackage = JasperContentPackage(id = ""),
                ),
            contentPackageId = "",
            durationInSeconds = playbackRequest.metadata?.durationInSeconds ?: 0f,
            contentLanguage = playbackRequest.playbackLanguage.lowercase(Locale.ROOT),
            translationLanguage = JasperConfiguration.uiLanguage.value
                ?: JasperUILanguage.fromCode(playbackRequest.playbackLanguage.lowercase(Locale.ROOT))
                ?: JasperUILanguage.EN,
        )
    }

    /**
     * Reports whether WebVTT captions need checking and, if so, whether the manifest passed. The
     * result follows the manifest publisher and switches to a new check each time a new state
     * arrives.
     */
    override fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?,
    ): Publisher<JasperManifestWebVTTValidationState> {
        // Only an explicit configuration that turns WebVTT off for VOD skips the check. A null
        // configuration falls through and is validated.
        if (closedCaptionsConfiguration != null && !closedCaptionsConfiguration.getUseWebVTTForVODOrDefault()) return JasperManifestWebVTTValidationState.NOT_REQUIRED.just()

        return manifestMetadata.switchMap { dataState ->
            when (dataState) {
                is DataState.Pending -> {
                    // No verdict is possible while the manifest is loading.
                    JasperManifestWebVTTValidationState.UNKNOWN.just()
                }

                is DataState.Error -> {
                    // A failed manifest load is also reported as UNKNOWN, not INVALID, because
                    // there is no WebVTT URL to check.
                    JasperManifestWebVTTValidationState.UNKNOWN.just()
                }

                is DataState.Data -> {
                    val webVTTUrl = dataState.value.manifestWebVTTUrl
                    if (webVTTUrl == null) {
                        // A manifest without a WebVTT URL has nothing to validate.
                        Promise.resolve(JasperManifestWebVTTValidationState.NOT_REQUIRED)
                    } else {
                        validateWebVTTManifest(webVTTUrl)
                    }
                }
            }
        }
    }

    /**
     * Downloads the WebVTT manifest and grades it by length alone. For example, content of 99
     * characters gives INVALID and 100 characters gives VALID.
     */
    private fun validateWebVTTManifest(url: String): Promise<JasperManifestWebVTTValidationState> {
        return manifestDataAdapter.fetchWebVTTManifest(url)
            .onSuccessReturn { content ->
                // Manifests shorter than 100 characters are considered invalid
                if (content.length >= 100) {
                    Promise.resolve(JasperManifestWebVTTValidationState.VALID)
                } else {
                    Promise.resolve(JasperManifestWebVTTValidationState.INVALID)
                }
            }.onErrorReturn {
                // A failed download counts as INVALID, the same as a manifest that is too short.
                Promise.resolve(JasperManifestWebVTTValidationState.INVALID)
            }
    }
    /**
     * Supplies the null token used by the offline manifest metadata's accessToken provider.
     */
    private fun emptyAccessToken(): String? {
        return null
    }

    companion object
}
