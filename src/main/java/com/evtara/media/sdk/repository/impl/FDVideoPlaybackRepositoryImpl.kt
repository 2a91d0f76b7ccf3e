/*
 * Builds playback metadata for one content id through a chain of reactive stages. It fetches the
 * content package, then combines the external-video token responses, the package's first item and
 * the immersive features configuration into one tuple. It looks up the venue by id and branches on
 * the venue's kiosk API version. V3 first fetches a stream URL, then fetches kiosk content and
 * builds an RTSP-based result. V4 fetches kiosk content and wraps its stream data. Each failure is
 * raised as a publisher error, and the public method's final mapToDataState turns it into a
 * DataState.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.capi.models.Location
import com.evtara.media.sdk.extensions.getEncryptedLocation
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.http.zaldenex.FDV3Api
import com.evtara.media.sdk.http.zaldenex.FDV4Api
import com.evtara.media.sdk.model.capi.CapiContentPackageResponse
import com.evtara.media.sdk.model.capi.CapiExternalVideoResponse
import com.evtara.media.sdk.model.configuration.immersivefeatures.FDKioskApiVersion
import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.immersivefeatures.VenueConfiguration
import com.evtara.media.sdk.model.zaldenex.FDVideoMetadata
import com.evtara.media.sdk.model.zaldenex.v3.FDV3ContentResponse
import com.evtara.media.sdk.model.zaldenex.v3.FDV3UrlResponse
import com.evtara.media.sdk.model.zaldenex.v4.FDV4ContentResponse
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.EmptyContentError
import com.evtara.media.sdk.repository.FD4dssResultsError
import com.evtara.media.sdk.repository.FDCmsResultsError
import com.evtara.media.sdk.repository.FDVideoPlaybackRepository
import com.evtara.media.sdk.repository.VideoPlaybackConfigurationError
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import io.ktor.http.Url
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class FDVideoPlaybackRepositoryImpl(
    private val contentApi: ContentApi,
    private val fdv3Api: FDV3Api,
    private val fdv4Api: FDV4Api,
    private val configurationRepository: ConfigurationRepository
) : FDVideoPlaybackRepository {
    /**
     * Each stage is chained with switchMap, so a new emission from an earlier stage replaces the
     * work still running in later stages. The result is a DataState carrying either
     * FDVideoMetadata or the first error raised on any path.
     */
    @Suppress("FunctionMaxLength", "LongMethod")
    override fun fetchFDVideoMetadata(
        contentId: Int,
        isLive: Boolean,
        requiresInitializationToken: Boolean,
        venueId: Int?,
        userLocation: Location?
    ): Publisher<DataState<FDVideoMetadata, Throwable>> {
        // The encrypted location is sent only when userLocation is non-null; otherwise the call
        // gets null.
        return contentApi.fetchContentPackage(contentId, userLocation?.getEncryptedLocation())
            .switchMap { contentPackageResponse ->
                combineVideoSources(
                    contentPackageResponse,
                    requiresInitializationToken,
                    userLocation
                )
            }
            .switchMap {
                // The component order follows the safeCombine arguments in combineVideoSources:
                // playback token response, initialization token response, first item, immersive
                // features.
                it.run {
                    val playbackTokenResponse = component1()
                    val initializationTokenResponse = component2()
                    val capiItem = component3()
                    val immersiveFeatures = component4()

                    // A missing venueId fails with NoVenueId before any venue lookup. findVenue
                    // returning null, whether from a non-Value configuration, missing venues or an
                    // unknown key, fails with MissingVenue.
                    when {
                        venueId == null -> Publishers.error(VideoPlaybackConfigurationError.NoVenueId())
                        else -> findVenue(immersiveFeatures, venueId)?.let { venueConfiguration ->
                            when (venueConfiguration.fdKioskApiVersion) {
                                // V3 runs in two stages: v3UrlPlayback fetches the stream URL, and
                                // v3Playback then fetches kiosk content.
                                FDKioskApiVersion.V3 -> {
                                    v3UrlPlayback(
                                        venueConfiguration,
                                        isLive,
                                        playbackTokenResponse,
                                        initializationTokenResponse,
                                        capiItem
                                    ).switchMap {
                                        // The tuple comes from v3UrlPlayback in the order URL
                                        // response, item, access token, DRM flag, initialization
                                        // token. v3Playback takes the URL response last, so
                                        // component1 is passed at the end and component2 first.
                                        it.run {
                                            v3Playback(
                                                component2(),
                                                venueConfiguration,
                                                component3(),
                                                component4(),
                                                component5(),
                                                component1()
                                            )
                                        }
                                    }
                                }
                                // V4 needs no URL step. Tokens come straight from the
                                // external-video responses, and null tokens are replaced through
                                // orDefault.
                                FDKioskApiVersion.V4 -> v4Playback(
                                    capiItem,
                                    venueConfiguration,
                                    playbackTokenResponse.accessToken.orDefault(),
                                    playbackTokenResponse.isDRM,
                                    initializationTokenResponse.accessToken.orDefault(),
                                )
                            }
                        } ?: Publishers.error(VideoPlaybackConfigurationError.MissingVenue())
                    }
                }
            }.mapToDataState()
    }

    /**
     * Waits for the V3 content fetch to finish, then merges it with the URL response into
     * FDVideoMetadata.V3.
     */
    @Suppress("LongParameterList")
    private fun v3Playback(
        capiItem: CapiContentPackageResponse.Item,
        venueConfiguration: VenueConfiguration,
        accessToken: String?,
        isDRM: Boolean,
        initializationToken: String?,
        urlResponse: FDV3UrlResponse
    ): Publisher<FDVideoMetadata> {
        // Pending states are filtered out, so only a finished state reaches switchMap. A failed
        // state yields a null value and takes the error branch.
        return fetchV3Content(capiItem.id, venueConfiguration)
            .filter { !it.isPending() }
            .switchMap { dataState ->
                val contentPackageResponse = dataState.value()

                when {
                    // All three conditions must hold. For example, results "failure" fails with
                    // FD4dssResultsError even when the content loaded, and so does a "success"
                    // with a null value.
                    contentPackageResponse != null &&
                        "success" == urlResponse.results &&
                        urlResponse.value != null -> {
                        just(
                            FDVideoMetadata.V3(
                                contentPackageId = capiItem.id,
                                title = capiItem.name,
                                accessToken = accessToken.orDefault(),
                                isDRM = isDRM,
                                initializationToken = initializationToken.orDefault(),
                                rtspUrl = addUrlParameter(
                                    urlResponse.value!!,
                                    "group",
                                    contentPackageResponse.content.groupInfo.defaultGroupId
                                ),
                                serverHostname = Url(urlResponse.value!!).host,
                                restPort = urlResponse.restport,
                                v3GroupInfo = contentPackageResponse.content.groupInfo
                            )
                        )
                    }
                    else -> Publishers.error(FD4dssResultsError())
                }
            }
    }

    /**
     * Same wait-then-build flow as v3Playback, but the only input besides tokens is the kiosk
     * content's stream data.
     */
    private fun v4Playback(
        capiItem: CapiContentPackageResponse.Item,
        venueConfiguration: VenueConfiguration,
        accessToken: String?,
        isDRM: Boolean,
        initializationToken: String?
    ): Publisher<FDVideoMetadata> {
        return fetchV4Content(capiItem.id, venueConfiguration)
            .filter { !it.isPending() }
            .switchMap { dataState ->

                val contentPackageResponse = dataState.value()

                if (contentPackageResponse != null) {
                    just(
                        FDVideoMetadata.V4(
                            contentPackageId = capiItem.id,
                            title = capiItem.name,
                            accessToken = accessToken.orDefault(),
                            isDRM = isDRM,
                            initializationToken = initializationToken.orDefault(),
                            streamData = contentPackageResponse.data.streamData
                        )
                    )
                } else {
                    // Any null value, including a failed fetch, becomes FDCmsResultsError, and the
                    // underlying throwable is not carried along.
                    Publishers.error(FDCmsResultsError())
                }
            }
    }

    /**
     * Produces the four inputs that every playback path needs, in a fixed tuple order.
     */
    private fun combineVideoSources(
        contentPackageResponse: CapiContentPackageResponse,
        requiresInitializationToken: Boolean,
        userLocation: Location?
    ): Publisher<NTuple4<CapiExternalVideoResponse, CapiExternalVideoResponse, CapiContentPackageResponse.Item, ImmersiveFeaturesConfiguration>> {
        // With no items there is nothing to play, so the chain stops here with EmptyContentError.
        if (contentPackageResponse.items.isEmpty()) {
            return Publishers.error(EmptyContentError())
        }

        // Only the first item is used; any further items are ignored.
        val capiVideo = contentPackageResponse.items.first()

        // When no initialization token is needed, a placeholder response with an empty token and
        // isDRM false keeps the tuple shape the same for both cases.
        val initializationTokenExternalVideoPublisher = if (!requiresInitializationToken) {
            just(CapiExternalVideoResponse("", isDRM = false))
        } else {
            contentApi.getExternalVideo(
                capiVideo.id,
                userLocation?.getEncryptedLocation()
            )
        }

        // getExternalVideo is invoked here and, when a token is required, also above with
        // identical arguments. The argument order fixes component1 to component4 downstream.
        return safeCombine(
            contentApi.getExternalVideo(
                capiVideo.id,
                userLocation?.getEncryptedLocation()
            ),
            initializationTokenExternalVideoPublisher,
            just(capiVideo),
            configurationRepository.immersiveFeatures
        )
    }

    /**
     * Returns null unless the configuration is the Value case and has a venue stored under the
     * id's decimal string, for example key "12" for venueId 12.
     */
    private fun findVenue(
        immersiveFeatures: ImmersiveFeaturesConfiguration,
        venueId: Int
    ): VenueConfiguration? {
        return (immersiveFeatures as? ImmersiveFeaturesConfiguration.Value)
            ?.timeslicePlayer
            ?.venues
            ?.get(venueId.toString())
    }

    /**
     * Requests the V3 stream URL and bundles it with the values v3Playback needs, so they travel
     * together through switchMap.
     */
    private fun v3UrlPlayback(
        venueConfiguration: VenueConfiguration,
        isLive: Boolean,
        playbackTokenResponse: CapiExternalVideoResponse,
        initializationTokenResponse: CapiExternalVideoResponse,
        capiItem: CapiContentPackageResponse.Item
    ): Publisher<NTuple5<FDV3UrlResponse, CapiContentPackageResponse.Item, String, Boolean, String>> {
        // A venue without fd4DSSServiceBaseUrl fails with Missing4DSSServiceBaseUrl, and no
        // request is made.
        return venueConfiguration.fd4DSSServiceBaseUrl
            ?.let { fd4DSSServiceBaseUrl ->
                safeCombine(
                    fdv3Api.fetchUrl(
                        fd4DSSServiceBaseUrl,
                        isLive,
                        capiItem.id,
                        playbackTokenResponse.accessToken.orDefault()
                    ),
                    just(capiItem),
                    just(playbackTokenResponse.accessToken.orDefault()),
                    just(playbackTokenResponse.isDRM),
                    just(initializationTokenResponse.accessToken.orDefault())
                )
            } ?: Publishers.error(VideoPlaybackConfigurationError.Missing4DSSServiceBaseUrl())
    }

    /**
     * Wraps the V4 content request in DataState so v4Playback can skip pending states and read the
     * value.
     */
    @Suppress("SpacingAroundParens")
    private fun fetchV4Content(
        contentPackageId: Int,
        venueConfiguration: VenueConfiguration
    ): Publisher<DataState<FDV4ContentResponse, Throwable>> {
        // A missing fdKioskApiBaseUrl is raised as a plain publisher error rather than a
        // DataState, so it bypasses the filter and reaches the outer mapToDataState.
        return venueConfiguration.fdKioskApiBaseUrl?.let {
            fdv4Api.fetchContent(
                it,
                contentPackageId
            ).mapToDataState()
        }
            ?: Publishers.error(VideoPlaybackConfigurationError.Missing4DKioskApiBaseUrl())
    }

    /**
     * Same shape as fetchV4Content but against the V3 API. A missing kiosk base URL raises the
     * same Missing4DKioskApiBaseUrl error for both versions.
     */
    @Suppress("FunctionMaxLength")
    private fun fetchV3Content(
        contentPackageId: Int,
        venueConfiguration: VenueConfiguration,
    ): Publisher<DataState<FDV3ContentResponse, Throwable>> {
        return venueConfiguration.fdKioskApiBaseUrl?.let {
            fdv3Api.fetchContent(
                it,
                contentPackageId
            ).mapToDataState()
        }
            ?: Publishers.error(VideoPlaybackConfigurationError.Missing4DKioskApiBaseUrl())
    }

    // Appends a query parameter, starting the query with "?" when no parameters are parsed
    private fun addUrlParameter(
        urlResponse: String,
        parameterName: String,
        parameterValue: String
    ) = buildString {
        append(urlResponse)
        append(
            if (Url(urlResponse).parameters
                    .isEmpty()
            ) "?" else "&"
        )
        append(parameterName)
        append("=")
        append(parameterValue)
    }
}
