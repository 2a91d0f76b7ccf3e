/*
 * Builds the reactive state of one playback session by deriving content metadata, manifest
 * metadata, a live schedule and a start position as DataState publishers. Offline requests get
 * locally built metadata wrapped in just(). Once the four are combined, each custom metadata
 * override emission rebuilds a JasperPlaybackSessionInfo, with the start position adjusted for
 * SSAI and reset to zero when out of range. Player state is mapped separately so blackout and
 * content switching replace non-error states. Both outputs drop equal consecutive values and are
 * shared among subscribers.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.getMultiLanguageEnabledOrDefault
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.safeCombineDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.formUrlEncode

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Most constructor inputs are used only while the publishers below are built. Only
 * playbackRequest, backendConfiguration, playerState and playbackSessionContext are kept as
 * properties, because buildSessionInfo, buildEmbedUrl and effectivePlayerState read them later.
 */
@Instrumented
internal class PlaybackSessionImpl(
    metaDataUseCase: MetadataUseCase,
    authTokenHandler: AuthTokenHandler,
    bookmarkUseCase: BookmarkUseCase,
    override val playbackRequest: JasperPlaybackRequest,
    private val backendConfiguration: JasperBackendConfiguration,
    playbackLanguage: String,
    private val playerState: Publisher<JasperPlayerState>,
    configuration: JasperConfigurationProvider,
    override val playbackSessionContext: JasperPlaybackSessionContext,
    supportedHDRFormat: JasperSupportedHDRFormat,
    scheduleUseCase: ScheduleUseCase,
    liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    liveDate: Publisher<Instant>,
    customMetadataOverride: Publisher<JasperOptional<JasperCustomMetadata>>,
    playerId: String,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    isInitiallyAirplayStreaming: Boolean
) : JasperPlaybackSession {
    companion object {
        private const val LOG_TAG = "PlaybackSession"
    }

    /**
     * The offline branch builds metadata synchronously and emits it once as Data. Downstream
     * combinators therefore get a ready value without going through buildContentMetadata.
     */
    private val contentMetadata = if (playbackRequest is JasperPlaybackRequest.Offline) {
        just(
            DataState.Data(
                metaDataUseCase.buildOfflineContentMetadata(
                    playbackRequest, backendConfiguration
                )
            )
        )
    } else {
        // Location comes from asStreamingRequest(), so it is null when the request is not a
        // streaming one. The multi-language flag falls back to its default when the brand API
        // configuration is absent.
        metaDataUseCase.buildContentMetadata(
            playbackRequest.contentId,
            playbackLanguage,
            configuration.apiConfiguration?.capiBrandApiConfiguration.getMultiLanguageEnabledOrDefault(),
            supportedHDRFormat,
            playbackRequest.asStreamingRequest()?.location,
            playbackSessionContext
        )
    }

    /**
     * The offline manifest is built from the content id, destination code and language alone; it
     * does not depend on contentMetadata.
     */
    private val manifestMetadata = if (playbackRequest is JasperPlaybackRequest.Offline) {
        just(
            DataState.Data(
                metaDataUseCase.buildOfflineManifestMetadata(
                    playbackRequest.contentId,
                    backendConfiguration.destinationCode,
                    playbackLanguage,
                    backendConfiguration
                )
            )
        )
    } else {
        // The streaming manifest takes contentMetadata as input, so contentMetadata must be
        // initialised first. The token is passed as a lambda, so the handler's current value is
        // read each time the use case calls it rather than once here. WebVTT is requested only
        // when closed captions are enabled and the VOD WebVTT flag also holds.
        metaDataUseCase.buildManifestMetadata(
            contentMetadata,
            playbackRequest.asStreamingRequest()?.location?.encryptedLocation,
            { authTokenHandler.authTokenDataState.currentValue().accessToken },
            configuration.playerConfiguration?.closedCaptions.isEnabled()
                && configuration.playerConfiguration?.closedCaptions.getUseWebVTTForVODOrDefault(),
            configuration.playerConfiguration.isDescribedVideoEnabled(),
            supportedHDRFormat,
            false,
            playerId,
            playerViewSize,
            backendConfiguration,
            isInitiallyAirplayStreaming
        )
    }

    /**
     * The schedule is derived from contentMetadata and liveDate; it is consumed below as an
     * optional live schedule in the second tuple slot.
     */
    private val schedule = scheduleUseCase.scheduleBasedOnPlaybackPosition(
        backendConfiguration.destinationCode,
        contentMetadata,
        liveScheduleConfiguration,
        liveDate,
        playbackLanguage,
    )

    /**
     * An explicit start position on the request takes precedence, for example 90 becomes a
     * 90-second Duration. Only when it is null is the bookmark offset loaded, and that has to wait
     * for content metadata.
     */
    private val startPosition = playbackRequest.startPositionInSeconds?.let {
        just(DataState.data(it.toDuration(DurationUnit.SECONDS)))
    } ?: contentMetadata.switchMapDataState { loadBookmarkOffset(bookmarkUseCase, it) }

    /**
     * The four streams are combined in this order: content, schedule, manifest, start position.
     * combineSessionInputs reads the tuple by position, so reordering them here breaks it. Each
     * new tuple switches to a fresh mapping of the override stream. distinctUntilChanged
     * suppresses repeated equal infos, and shared lets subscribers reuse one upstream.
     */
    override val sessionInfo = safeCombineDataState(
        contentMetadata,
        schedule,
        manifestMetadata,
        startPosition,
    ).switchMapDataState { tuple ->
        combineSessionInputs(customMetadataOverride, this, tuple)
    }.distinctUntilChanged().shared()

    /**
     * Each call returns a new shared publisher with both flags fixed for its lifetime; to change a
     * flag, call again.
     */
    override fun effectivePlayerState(isSwitchingPlaybackRequest: Boolean, isBlackoutActive: Boolean): Publisher<JasperPlayerState> {
        return playerState.map {
            resolvePlayerState(isBlackoutActive, isSwitchingPlaybackRequest, it)
        }.distinctUntilChanged().shared()
    }

    /**
     * ERROR always passes through unchanged. Otherwise BLACKOUT outranks SWITCHING_CONTENT, which
     * outranks the raw state, so a non-error state with both flags true becomes BLACKOUT.
     */
    private fun resolvePlayerState(
        isBlackoutActive: Boolean,
        isSwitchingPlaybackRequest: Boolean,
        playerState: JasperPlayerState
    ): JasperPlayerState = if (playerState != JasperPlayerState.ERROR) {
        if (isBlackoutActive) {
            JasperPlayerState.BLACKOUT
        } else if (isSwitchingPlaybackRequest) {
            JasperPlayerState.SWITCHING_CONTENT
        } else {
            playerState
        }
    } else {
        playerState
    }

    /**
     * The language is uppercased, and every value is form-url-encoded, so characters such as
     * spaces or ampersands in the content id are escaped in the query.
     */
    private fun buildEmbedUrl(playbackLanguage: String) =
        "https://embed.video.example?" +
            listOfNotNull(
                "brand" to backendConfiguration.brand.name,
                "destination" to backendConfiguration.destinationCode,
                "language" to playbackLanguage.uppercase(),
                "contentId" to playbackRequest.contentId
            ).formUrlEncode()

    /**
     * The offset is keyed by the live flag, content id and package id, and mapToDataState lifts
     * the result into the DataState stream that startPosition expects.
     */
    private fun loadBookmarkOffset(
        buc: BookmarkUseCase,
        contentMetadataDataState: JasperContentMetadata
    ) = buc.getBookmarkOffset(
        contentMetadataDataState.isLive,
        contentMetadataDataState.contentId,
        contentMetadataDataState.contentPackageId
    ).mapToDataState()

    /**
     * Only the override stream is subscribed per tuple, so an override change rebuilds the session
     * info without reloading metadata, schedule or start position.
     */
    private fun combineSessionInputs(
        customMetadataOverride: Publisher<JasperOptional<JasperCustomMetadata>>,
        playbackSessionImpl: PlaybackSessionImpl,
        tuple: NTuple4<JasperContentMetadata, JasperOptional<JasperLiveSchedule>, JasperManifestMetadata, Duration>
    ): Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> {
        val contentMetadata = tuple.component1()
        val liveSchedule = tuple.component2()
        val manifestMetadata = tuple.component3()
        val initialStartPosition = tuple.component4()
        return customMetadataOverride.map {
            buildSessionInfo(playbackSessionImpl, contentMetadata, liveSchedule, manifestMetadata, initialStartPosition, it)
        }
    }

    private fun buildSessionInfo(
        playbackSessionImpl: PlaybackSessionImpl,
        contentMetadata: JasperContentMetadata,
        liveSchedule: JasperOptional<JasperLiveSchedule>,
        manifestMetadata: JasperManifestMetadata,
        initialStartPosition: Duration,
        customMetadataOverride: JasperOptional<JasperCustomMetadata>
    ): DataState<JasperPlaybackSessionInfo, Throwable> {
        // Overrides are applied before the embed URL is built, so the URL uses the effective
        // content language rather than the original one.
        val effectiveContentMetadata = applyMetadataOverrides(contentMetadata, liveSchedule, customMetadataOverride)
        val ssaiMetadata = manifestMetadata.ssaiMetadata

        // With SSAI metadata, convert a non-zero start position into a position on the real duration.
        val adjustedStartPosition = if (initialStartPosition == Duration.ZERO || ssaiMetadata == null) {
            initialStartPosition
        } else {
            ssaiMetadata.adjustTimestampForRealDuration(initialStartPosition)
        }

        // Use the SSAI total duration as the upper bound when available, so the range matches adjustedStartPosition.
        val maxValidPositionSeconds = ssaiMetadata?.let {
            it.totalDuration.inWholeSeconds
        } ?: effectiveContentMetadata.durationInSeconds.toLong()
        // inWholeSeconds truncates, so 90.9 seconds becomes 90.
        val initialStartPositionSec = adjustedStartPosition.inWholeSeconds

        // The range is inclusive at both ends. With a 3600-second maximum, 3600 is kept but 3700
        // or a negative value becomes 0. The log reports the unadjusted input position, not the
        // SSAI-adjusted one.
        val finalStartPositionSec = if (initialStartPositionSec in 0..maxValidPositionSeconds) {
            initialStartPositionSec
        } else {
            JasperLogger.instance.d(LOG_TAG, "Start position was set to 0 because the initialStartPosition provided (${initialStartPosition.inWholeSeconds} seconds) is invalid")
            0L
        }

        // The start position is delivered as whole seconds converted to Double, so no fractional
        // part survives.
        return DataState.data(
            JasperPlaybackSessionInfo(
                effectiveContentMetadata,
                manifestMetadata,
                playbackSessionImpl.playbackRequest,
                playbackSessionImpl.buildEmbedUrl(effectiveContentMetadata.contentLanguage),
                finalStartPositionSec.toDouble(),
                playbackSessionImpl.playbackSessionContext
            )
        )
    }

    private fun applyMetadataOverrides(
        contentMetadata: JasperContentMetadata,
        liveSchedule: JasperOptional<JasperLiveSchedule>,
        customMetadataOverride: JasperOptional<JasperCustomMetadata>
    ): JasperContentMetadata {
        // The schedule is applied first and the custom override is applied on top of the scheduled
        // metadata. When neither is present, the original metadata is returned unchanged.
        val metadataWithSchedule = if (liveSchedule.value != null) {
            contentMetadata.withSchedule(liveSchedule.value!!)
        } else {
            contentMetadata
        }

        return customMetadataOverride.value?.let {
            metadataWithSchedule.withCustomMetadataOverride(it)
        } ?: metadataWithSchedule
    }
}
