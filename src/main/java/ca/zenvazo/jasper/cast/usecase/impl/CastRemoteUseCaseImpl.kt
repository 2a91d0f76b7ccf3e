/*
 * Mirrors a remote cast receiver as reactive publishers and turns user commands into calls on the
 * cast service. Most state publishers pass the service's streams through unchanged. A few are
 * derived, such as the player state with an added ENDED value, the loading flag and the shimmer
 * flag. Commands take one current value from a publisher through Promise.from, then call the
 * service. Audio and text track choices are sent to the receiver and also stored in user settings.
 * When content is later cast, those settings are read back to pick the initial tracks. Content
 * metadata flows from the receiver's content item, to a fetched playback context, to metadata, and
 * for live content on to a schedule.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyCastMessage
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastExtraAudioTrack
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import ca.zenvazo.jasper.viewmodels.player.language.getTextTrack
import ca.zenvazo.jasper.viewmodels.player.language.textTracks

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.Unit
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * uiLanguage is used only as the translation language of the content metadata. dataPrivacy is
 * serialized and sent to the receiver only while monitorDataPrivacy has an active cycle.
 */
@Instrumented
internal class CastRemoteUseCaseImpl(
    private val castService: JasperCastService,
    private val contentUseCase: JasperContentPlaybackContextUseCase,
    private val scheduleUseCase: ScheduleUseCase,
    private val castRequestUseCase: CastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    private val authTokenHandler: AuthTokenHandler,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
    uiLanguage: Publisher<JasperUILanguage>
) : JasperCastRemoteUseCase {
    override val activePlayerId: Publisher<JasperOptional<String>> = castService.activePlayerId
    /**
     * Deduplicated and shared, so that contentPlaybackContext, replayContent and contentMetadata
     * use one upstream subscription and only react when the item really changes.
     */
    override val castReceiverContentItem: Publisher<JasperCastContentItem> = castService.castContentItem.distinctUntilChanged().shared()
    override val isLive: Publisher<Boolean> = castService.isLive
    override val castDeviceFriendlyName = castService.castDeviceFriendlyName
    override val progressInMs: Publisher<Long> = castService.progressInMs
    override val durationInMs: Publisher<Long> = castService.durationInMs
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = castService.closedCaptionsState
    override val describedVideoState: Publisher<JasperDescribedVideoState> = castService.describedVideoState
    /**
     * Owns the manager of the current data-privacy subscription, so that a new casting cycle can
     * cancel the previous one before starting its own.
     */
    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider()
    private val playbackEnded = castService.isPlaybackEnded

    /**
     * The receiver reports IDLE both before a load and after playback finishes. Pairing it with
     * isPlaybackEnded turns the finished case into ENDED, which playPauseButtonInteraction uses to
     * offer a replay. startWith gives subscribers UNKNOWN before the service emits anything.
     */
    override val castPlayerState =
        castService.castPlayerState.safeCombine(playbackEnded)
            .map { (playerState, playbackEnded) ->
                if (playbackEnded && playerState == JasperCastPlayerState.IDLE) {
                    JasperCastPlayerState.ENDED
                } else {
                    playerState
                }
            }
            .startWith(JasperCastPlayerState.UNKNOWN)
            .distinctUntilChanged()
            .shared()

    /**
     * LOADING counts as loading, and so does BUFFERING that comes straight after LOADING. For
     * example, LOADING then BUFFERING gives true, while PLAYING then BUFFERING (a rebuffer during
     * playback) gives false. castPlayerState is already deduplicated, so previous and current
     * always differ.
     */
    override val isCastSessionLoading =
        castPlayerState.withPreviousValue()
            .map { (previous, current) ->
                current == JasperCastPlayerState.LOADING || (current == JasperCastPlayerState.BUFFERING && previous == JasperCastPlayerState.LOADING)
            }.distinctUntilChanged()
    override val castConnectionState: Publisher<JasperCastState> = castService.castConnectionState.distinctUntilChanged()
    override val volume: Publisher<Int> = castService.volume
    override val isMuted: Publisher<Boolean> = castService.isMuted
    /**
     * Built from the raw connection stream rather than castConnectionState, so if the service
     * repeats DISCONNECTED, true is emitted again each time.
     */
    override val isDeviceDisconnected: Publisher<Boolean> = castService.castConnectionState.map { it == JasperCastState.DISCONNECTED }

    override val isAdSessionActive: Publisher<Boolean> = castService.isAdSessionActive
    override val adBreakClipIndex: Publisher<Int> = castService.currentAdBreakClipIndex
    override val adBreakClipRemainingTimeInMs: Publisher<Long> = castService.currentAdBreakClipRemainingTimeInMs
    override val adBreakTotalNumberOfClips: Publisher<Int> = castService.currentAdBreakTotalNumberOfClips
    override val isBannerAdVisible: Publisher<Boolean> = castService.isBannerAdVisible
    override val isSkipAdVisible: Publisher<Boolean> = castService.isSkipAdVisible

    override val adBreaks: Publisher<List<JasperAdBreak>>
        get() = castService.adBreaks

    override val audioTracks: Publisher<List<JasperPlayerTrack.Audio>> = castService.playerTracks.audioTracks()
    override val textTracks: Publisher<List<JasperPlayerTrack.Text>> = castService.playerTracks.textTracks()

    override val selectedAudioTrack = castService.selectedAudioTrack
    override val selectedTextTrack = castService.selectedTextTrack


    /**
     * Only the isActive flags are deduplicated; the item publishers pass every update through.
     */
    override val isUpNextActive: Publisher<Boolean> = castService.upNextItem.map { it.isActive }.distinctUntilChanged()
    override val upNextItem: Publisher<JasperCastUpNextItem> = castService.upNextItem
    override val isSkipActive: Publisher<Boolean> = castService.skipItem.map { it.isActive }.distinctUntilChanged()
    override val skipItem: Publisher<JasperCastSkipItem> = castService.skipItem

    /**
     * Shows the shimmer only while nothing can be displayed. For example, a blank title, a null
     * seriesTitle and a LOADING state give true. As soon as either title is non-blank the result
     * is false, even if loading continues.
     */
    override val shouldShowShimmer: Publisher<Boolean> =
        castService.castContentItem.safeCombine(isCastSessionLoading)
            .map { (contentItem, isLoading) -> contentItem.title.isBlank() && contentItem.seriesTitle.isNullOrBlank() && isLoading }
            .distinctUntilChanged()
            .shared()
    /**
     * An empty list becomes JasperOptional(null) instead of an empty array, so consumers check for
     * presence rather than size.
     */
    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> =
        castService.extraAudioTracks.map {
            if (it.isNotEmpty()) {
                JasperOptional(
                    it.map { extraTrack ->
                        JasperAudioTrack(extraTrack.language, extraTrack.isDescribedVideo)
                    }.toTypedArray()
                )
            } else {
                JasperOptional(null)
            }
        }
    private val describedVideoAudioTracks = castService.describedVideoState.switchMap {
        when (it) {
            // Never emits for UNAVAILABLE, so the Promise in toggleDescribedVideo never resolves
            // and the toggle has no effect.
            JasperDescribedVideoState.UNAVAILABLE -> Publishers.never()
            else -> castService.playerTracks.audioTracks().filterDescribedVideo(it != JasperDescribedVideoState.ACTIVE)
        }
    }

    /**
     * Each emitted configuration has its nulls replaced with defaults. It is then copied into the
     * four-field cast message, serialized to JSON and sent. The result is only logged. The
     * subscription lasts until the given manager is cancelled.
     */
    private fun subscribeDataPrivacy(cancellableManager: CancellableManager) {
        dataPrivacy.subscribe(cancellableManager) {
            val json: String
            val dataPrivacyHelper = JasperDataPrivacyHelper.setDefaultValuesForNulls(it)
            with(dataPrivacyHelper) {
                val castMessage = JasperDataPrivacyCastMessage(
                    personalization = personalization,
                    analytics = analytics,
                    advertising = advertising,
                    geolocation = geolocation
                )
                json = Json.encodeToString(JasperDataPrivacyCastMessage.serializer(), castMessage)
            }
            // The same manager is passed so the send is bound to the lifetime of this
            // subscription.
            castService.setDataPrivacy(json, cancellableManager)
                .onSuccess {
                    JasperLogger.instance.d("CAST", "setDataPrivacy successful with message: $json")
                }.onError {
                    JasperLogger.instance.e("CAST", "setDataPrivacy error: ${it.message}")
                }
        }
    }

    /**
     * Filtering out empty track lists makes the promise wait until the receiver has reported
     * tracks for the loaded content. The choice is then made with the stored described-video
     * preference.
     */
    private fun audioTrackPromise(): Promise<JasperPlayerTrack.Audio> =
        Promise.from(castService.playerTracks.filter { it.isNotEmpty() }.audioTracks())
            .onSuccessReturn {
                val track = it.getAudioTrack(
                    initialDescribedVideoActive,
                    false,
                    userSettingsUseCase
                )
                JasperLogger.instance.d("CAST", "Audio Track Sent: $track")
                Promise.resolve(track)
            }

    /**
     * Works like audioTrackPromise, but picks the text track using the stored closed-captions
     * preference.
     */
    private fun textTrackPromise(): Promise<JasperPlayerTrack.Text> =
        Promise.from(castService.playerTracks.filter { it.isNotEmpty() }.textTracks())
            .onSuccessReturn {
                Promise.resolve(
                    it.getTextTrack(
                        initialClosedCaptionsActive,
                        userSettingsUseCase
                    )
                )
            }

    /**
     * Once the receiver accepts the load, it waits for both the text and the audio track to be
     * chosen. Both are then sent together as the initial tracks, with text first and audio second.
     * Only errors from the load itself are logged here.
     */
    override fun castContent(castRequest: JasperCastRequest) =
        castService.castContent(castRequest)
            .onSuccess {
                Promise.all(textTrackPromise(), audioTrackPromise())
                    .onSuccess { (textTrack, audioTrack) ->
                        JasperLogger.instance.d("CAST", "castContent with initial tracks \naudio: $audioTrack \ntext: $textTrack \n")
                        castService.setInitialTracks(listOf(textTrack, audioTrack))
                    }
            }
            .onError {
                JasperLogger.instance.e("CAST", "castContent error: ${it.message}")
            }

    override fun dismissBannerAd() = castService.dismissBannerAd()

    /**
     * An unset setting (null) counts as inactive.
     */
    override val initialClosedCaptionsActive: Boolean
        get() = userSettingsUseCase.closedCaptionsActive ?: false

    /**
     * An unset setting (null) counts as inactive.
     */
    override val initialDescribedVideoActive: Boolean
        get() = userSettingsUseCase.describedVideoActive ?: false

    override fun endSession() {
        castService.endCurrentSession()
    }

    override fun monitorDataPrivacy(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) {
        // Adding the provider to the caller's manager means that cancelling the caller also
        // cancels any data-privacy subscription still running.
        cancellableManager.add(cancellableManagerProvider)
        // A Promise resolves once, so each call handles one cycle: the first true value starts
        // sending privacy settings, and the next false value after that stops it.
        Promise.from(isCasting.filter { it }, cancellableManager)
            .onSuccess {
                // Cancelling the previous manager before creating a new one keeps two data-privacy
                // subscriptions from sending at the same time.
                val newCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
                subscribeDataPrivacy(newCancellableManager)
                Promise.from(isCasting.filter { mediaIsLoading -> !mediaIsLoading }, cancellableManager)
                    .onSuccess {
                        newCancellableManager.cancel()
                    }
            }
    }

    override fun playNextContent() {
        castService.playNextContent()
    }

    /**
     * Reads the current state once. Paused states resume play, playing and buffering states pause,
     * and ENDED starts a replay. Any other state, including UNKNOWN, does nothing.
     */
    override fun playPauseButtonInteraction() {
        Promise.from(castPlayerState)
            .onSuccess { castPlayerState ->
                when (castPlayerState) {
                    JasperCastPlayerState.PAUSED, JasperCastPlayerState.PAUSED_AD -> castService.play()
                    JasperCastPlayerState.PLAYING,
                    JasperCastPlayerState.BUFFERING,
                    JasperCastPlayerState.PLAYING_AD,
                    -> castService.pause()

                    JasperCastPlayerState.ENDED -> replayContent()
                    else -> {}
                }
            }
    }

    /**
     * Rebuilds a cast request from the receiver's current item and the cast configuration. It
     * starts at position 0 and falls back to EN and "en" when the languages are missing. Nothing
     * happens if the item lacks an id or a destination code, or if no request is built. On success
     * it sends the initial tracks just as castContent does.
     */
    override fun replayContent() {
        Promise.from(castReceiverContentItem.safeCombine(configurationUseCase.configuration))
            .onSuccess { (castContentItem, castConfiguration) ->
                val destinationCode = castContentItem.destinationCode
                if (castContentItem.id != null && destinationCode != null) {
                    val castRequest =
                        castRequestUseCase.buildCastRequest(
                            castContentItem.id,
                            null,
                            castConfiguration,
                            false,
                            destinationCode,
                            castContentItem.uiLanguage ?: JasperUILanguage.EN,
                            castContentItem.playbackLanguage ?: "en",
                            0L,
                            authTokenHandler.authTokenDataState.currentValue()
                        )
                    castRequest?.let {
                        castService.castContent(castRequest)
                            .onSuccess {
                                Promise.all(textTrackPromise(), audioTrackPromise())
                                    .onSuccess { (textTrack, audioTrack) ->
                                        castService.setInitialTracks(listOf(textTrack, audioTrack))
                                    }
                            }.onError {
                                JasperLogger.instance.e("CAST", "castContent error: ${it.message}")
                            }
                    }
                }
            }
    }

    override fun seekTo(
        timestampInMilliseconds: Long,
        completion: () -> Unit,
    ) {
        // completion runs right after the seek request is handed to the service, not after the
        // receiver finishes seeking.
        castService.seekTo(timestampInMilliseconds)
        completion()
    }

    override fun setActivePlayerId(playerId: String) = castService.setActivePlayerId(playerId)

    /**
     * Audio and text choices are stored in user settings, so the initial track promises pick the
     * same tracks on the next cast. Extra audio is sent as a JSON string and is not stored.
     */
    override fun setActiveTrack(track: JasperPlayerTrack) {
        when (track) {
            is JasperPlayerTrack.Audio -> {
                castService.setAudioTrack(track)
                userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                userSettingsUseCase.audioLanguage = track.language
            }

            is JasperPlayerTrack.ExtraAudio -> {
                val extraTrack =
                    Json.encodeToString(
                        JasperCastExtraAudioTrack.serializer(),
                        JasperCastExtraAudioTrack(track.language, track.isDescribedVideo),
                    )
                castService.setExtraAudioTrack(extraTrack)
            }

            is JasperPlayerTrack.Text -> {
                castService.setTextTrack(track)
                userSettingsUseCase.textLanguage = track.language
                // Closed captions count as active whenever the chosen track is anything other than
                // the none sentinel.
                userSettingsUseCase.closedCaptionsActive = track != JasperPlayerTrack.Text.none
            }

            // The receiver chooses the video track itself.
            is JasperPlayerTrack.Video -> Unit
        }
    }

    override fun setVolume(volume: Int) = castService.setVolume(volume)

    override fun showCastReceiverSelector() = castService.requestSession()

    override fun skipBreak() {
        castService.skipBreak()
    }

    override fun skipAd() {
        castService.skipAd()
    }

    override fun skipBackward() {
        // Goes back 10 seconds without going below zero. For example, progress 4000 ms seeks to 0,
        // and progress 25000 ms seeks to 15000.
        Promise.from(progressInMs)
            .onSuccess { progress ->
                seekTo(maxOf(progress.minus(10000L), 0L)) {}
            }
    }

    override fun skipForward() {
        // Goes forward 10 seconds without passing the duration. For example, progress 95000 ms
        // with a duration of 100000 ms seeks to 100000.
        Promise.from(progressInMs.safeCombine(durationInMs))
            .onSuccess { (progress, duration) ->
                seekTo(minOf(progress.plus(10000L), duration)) {}
            }
    }

    override fun stopNextContent() {
        castService.stopNextContent()
    }

    /**
     * An UNAVAILABLE state is ignored. Active captions switch to the none track; otherwise the
     * first available text track is sent. The stored text language follows whichever track was
     * sent.
     */
    override fun toggleClosedCaptions() {
        Promise.from(
            castService.closedCaptionsState
                .safeCombine(
                    castService.playerTracks.textTracks(),
                )
        ).onSuccess { (closedCaptionsState, textTrackList) ->
            if (closedCaptionsState != JasperClosedCaptionsState.UNAVAILABLE) {
                val isCcActive = closedCaptionsState == JasperClosedCaptionsState.ACTIVE
                if (isCcActive) {
                    castService.setTextTrack(JasperPlayerTrack.Text.none)
                    userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
                } else {
                    textTrackList.firstOrNull()?.let { track ->
                        castService.setTextTrack(track)
                        userSettingsUseCase.textLanguage = track.language
                    }
                }
                // The stored flag is the inverse of the state that was read, not of which track
                // was sent.
                userSettingsUseCase.closedCaptionsActive = !isCcActive
            }
        }
    }

    override fun toggleDescribedVideo() {
        // Sends the first track of the filtered described-video list and stores its flag and
        // language. An empty list changes nothing.
        Promise.from(describedVideoAudioTracks)
            .onSuccess { audioTracks ->
                audioTracks.firstOrNull()?.let { track ->
                    castService.setAudioTrack(track)
                    userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                    userSettingsUseCase.audioLanguage = track.language
                }
            }
    }

    override fun toggleMute() {
        // Reads the mute flag once and sends its opposite.
        Promise.from(isMuted)
            .onSuccess { muted ->
                castService.setMute(!muted)
            }
    }

    /**
     * A null id stays Pending, and a blank id becomes an Error with the message "Missing
     * contentId". Any other id fetches the playback context, using an empty destination and "en"
     * as fallbacks. switchMap drops the previous fetch whenever the receiver's item changes.
     */
    override val contentPlaybackContext: Publisher<DataState<JasperContentPlaybackContext, Throwable>> =
        castReceiverContentItem
            .switchMap { contentItem ->
                val destination = contentItem.destinationCode.orEmpty()
                val contentId = contentItem.id
                when {
                    contentId == null -> just(DataState.Pending())
                    contentId.isBlank() -> just(DataState.Error(RuntimeException("Missing contentId")))
                    else -> contentUseCase.fetchPlaybackContextById(
                        contentId,
                        destination,
                        contentItem.playbackLanguage ?: "en",
                        null,
                    )
                }
            }

    /**
     * Converts milliseconds to whole seconds as a Float, so 90500 ms becomes 90.0. Deduplication
     * stops the metadata from being rebuilt while the value stays in the same second.
     */
    private val durationInSeconds = durationInMs.map { it.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toFloat() }.distinctUntilChanged()
    /**
     * mapValue keeps Pending and Error states as they are and wraps only data into metadata, using
     * the current duration and UI language.
     */
    private val playbackContentMetadata = contentPlaybackContext.safeCombine(durationInSeconds, uiLanguage).map { (context, duration, uiLanguage) ->
        context.mapValue {
            JasperContentMetadata(
                it,
                "",
                duration,
                translationLanguage = uiLanguage
            )
        }
    }.distinctUntilChanged().shared()

    /**
     * Shared because each live schedule subscription reads it.
     */
    private val liveDate = castService.liveDateEpoch.map { Instant.fromEpochMilliseconds(it) }.shared()
    /**
     * Non-live metadata is passed through as Data. For live metadata, the receiver's item and the
     * configuration drive a schedule request based on the playback position and liveDate. It uses
     * the default live schedule configuration when the player configuration has none.
     */
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        playbackContentMetadata.switchMapDataState { metadata ->
            metadata.takeIf { it.isLive }?.let {
                castReceiverContentItem.safeCombine(
                    configurationUseCase.configuration
                ).switchMap { (castContentItem, castConfiguration) ->
                    scheduleUseCase.scheduleBasedOnPlaybackPosition(
                        castContentItem.destinationCode.orEmpty(),
                        just(metadata).mapToDataState(),
                        castConfiguration.playerConfiguration?.liveSchedule
                            ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
                        liveDate,
                        castContentItem.playbackLanguage.orEmpty()
                    ).map {
                        // When the schedule stream has no value yet, the metadata is emitted
                        // unchanged, so this branch always yields Data.
                        val schedule = it.value()?.value
                        DataState.Data(schedule?.let { scheduleValue -> metadata.withSchedule(scheduleValue) } ?: metadata)
                    }
                }
            } ?: just(DataState.Data(metadata))
        }.shared()

    companion object
}
