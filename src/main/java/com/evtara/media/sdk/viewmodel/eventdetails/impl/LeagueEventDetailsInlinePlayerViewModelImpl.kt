/*
 * Turns a game's status stream into the state of an inline video player on an event details page,
 * showing a live stream when one can play and a list of highlights otherwise. Status updates pass
 * through the video info, highlights and current video publishers, and every visibility, thumbnail
 * and metadata output is built on top of them. A few behavior subjects carry user and player input
 * into those chains: auto start, play request, picture-in-picture and the two highlight indexes.
 * onReady must run for auto start to happen. The thumbnail action and the player callbacks write
 * to these subjects.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.helper.viewmodel.dynamicImageFlowProvider
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.components.InlinePlayerAuthenticationRequirement
import com.evtara.media.sdk.viewmodel.components.InlinePlayerMetaData
import com.evtara.media.sdk.viewmodel.components.view
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightSelectableListViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirst
import org.reactivestreams.Publisher

/**
 * Publishers are built in declaration order, so a property may only use properties declared above
 * it.
 */
@Instrumented
class LeagueEventDetailsInlinePlayerViewModelImpl(
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val gameStatusEvent: RetryablePublisher<out DataState<SealedGameEventStatus, Throwable>>,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    playerAuthorizationUseCase: PlayerAuthorizationUseCase,
    val analyticsUseCase: AnalyticsUseCase,
    i18N: I18N,
    private val cancellableManager: CancellableManager,
    autoPlayActionFactory: AutoPlayActionFactory,
    userLocationRequestResult: Publisher<UserLocationRequestResult>
) : MutableViewModel(), LeagueEventDetailsInlinePlayerViewModel {

    /**
     * Set once by onReady when the inline stream is live and running, and never reset here.
     */
    private val autoStartRequested = Publishers.behaviorSubject(false)
    /**
     * Set by the thumbnail action and never cleared, so once set it lets playback through
     * regardless of the other checks.
     */
    private val playRequested = Publishers.behaviorSubject(false)
    private val pictureInPicture = Publishers.behaviorSubject(false)
    /**
     * Index of the highlight the player reports as playing. onPlayerItemChanged can set it to -1
     * when no highlight matches.
     */
    private val highlightIndex = Publishers.behaviorSubject(0)
    private val mainScope = cancellableManager.createMainScope()

    override val mostRecentlySelectedHighlightIndex = Publishers.behaviorSubject(0)
    override val isFullscreen = Publishers.behaviorSubject(false)
    override val isCasting = Publishers.behaviorSubject(false)
    override val isDismissed = Publishers.behaviorSubject(false)

    /**
     * Resolves the live stream to show. It is recomputed only when the old live state differs from
     * the auto start flag, or when a pending status turns into data.
     */
    private val videoInfo: Publisher<EventVideoInfo> =
        gameStatusEvent
            .withPreviousValue()
            .safeCombine(autoStartRequested)
            .filter { (res, autoEnabled) ->
                val (oldRes, newRes) = res
                // With no previous value, or a previous value without data, this counts as not
                // live.
                val oldIsLive = oldRes?.value()?.let { genericTeamGameStatusUseCase.isInlineStreamLive(it, brand) } ?: false
                // The first emission is skipped when it is a pending state that already has a
                // value, which avoids resolving from loading data.
                val oldIsLoading = oldRes == null && newRes is DataState.Pending && newRes.value != null

                if (oldIsLoading || newRes.value() == null) {
                    return@filter false
                }

                // Example: old status not live and auto start false gives false != false, so the
                // update is dropped unless it is a Pending to Data change. When onReady later sets
                // auto start to true, false != true passes and the stream is resolved.
                oldIsLive != autoEnabled || (oldRes is DataState.Pending && newRes is DataState.Data<*, *>)
            }.map { (res, _) ->
                res
            }.filterNotNull { (_, newRes) ->
                newRes.value()
            }
            .safeCombine(userLocationRequestResult)
            .switchMap { (status, location) ->
                genericTeamGameStatusUseCase.getAvailableInlineStream(status, brand, location)
                    .map { info -> if (status.status.startedButNotEnded) info else EventVideoInfo.NotSet }
            }
            .startWith(EventVideoInfo.NotSet)
            .distinctUntilChanged()
            .shared()

    /**
     * While the inline stream is live, or while there is no status value, the list is empty.
     * Otherwise it is this brand's highlights, or empty when the brand has none.
     */
    private val highlights: Publisher<List<EventVideoInfo.Value>> = gameStatusEvent
        .map { it.value()?.takeIf { status -> !genericTeamGameStatusUseCase.isInlineStreamLive(status, brand) }?.highlights?.get(brand) ?: emptyList() }
        .distinctUntilChanged()
        .shared()

    /**
     * A resolved stream always wins over highlights.
     */
    private val currentVideo: Publisher<EventVideoInfo> = videoInfo
        .safeCombine(highlights, highlightIndex, mostRecentlySelectedHighlightIndex)
        .map { (videoInfo, highlights, index, mostRecentlySelectedIndex) ->
            when {
                videoInfo is EventVideoInfo.Value -> videoInfo
                // A negative playing index falls back to the most recently selected one. For
                // example, index -1 and a selected index of 2 pick highlights[2]. An index past
                // the end gives NotSet.
                highlights.isNotEmpty() -> highlights.getOrNull(index.takeIf { it >= 0 } ?: mostRecentlySelectedIndex) ?: EventVideoInfo.NotSet
                else -> EventVideoInfo.NotSet
            }
        }
        .startWith(EventVideoInfo.NotSet)
        .distinctUntilChanged()
        .shared()

    /**
     * When the use case returns null, or there is no video, this counts as not allowed.
     */
    private val canPlayAuthenticated: Publisher<Boolean> = currentVideo
        .switchMap { video ->
            when (video) {
                is EventVideoInfo.Value -> playbackAuthenticationUseCase.canPlayAuthenticatedContent(video.resourceCodes, video.requireAuth)
                    ?: Publishers.behaviorSubject(false)
                else -> Publishers.behaviorSubject(false)
            }
        }
        .startWith(false)
        .distinctUntilChanged()
        .shared()

    /**
     * With auto start off and no highlights there is nothing to show, and that hides the whole
     * component.
     */
    private val noVideosAvailable = autoStartRequested.safeCombine(highlights)
        .map { (autoStart, highlights) -> !autoStart && highlights.isEmpty() }
        .shared()

    /**
     * Auto playback needs all of these: a real video, authentication, network permission,
     * availability and auto start. A user play request alone is enough to return true.
     */
    private val playbackAllowed: Publisher<Boolean> = currentVideo
        .safeCombine(
            canPlayAuthenticated,
            playRequested,
            playerAuthorizationUseCase.canPlayOverCurrentNetworkState(),
            autoStartRequested
        )
        .map { (newVideo, canPlayAuthenticated, playRequested, canPlay, autoEnabled) ->
            (newVideo is EventVideoInfo.Value && canPlayAuthenticated && canPlay && !isUnavailable(newVideo) && autoEnabled) || playRequested
        }
        .startWith(false)
        .distinctUntilChanged()
        .shared()

    /**
     * The thumbnail goes away once playback is allowed, and also when nothing can be shown.
     */
    private val thumbnailHidden = playbackAllowed.safeCombine(
        noVideosAvailable,
        unavailabilityStream(currentVideo)
    ).map { (playbackAllowed, noVideosAvailable, isUnavailable) ->
        playbackAllowed || noVideosAvailable || isUnavailable
    }

    /**
     * Starts hidden until the combined inputs emit. When casting, the inline area hides only while
     * playback would otherwise be running.
     */
    override var hidden = noVideosAvailable.safeCombine(
        unavailabilityStream(currentVideo), isDismissed, isCasting, playbackAllowed
    ).map { (noVideosAvailable, isUnavailable, dismissed, casting, playbackAllowed) ->
        noVideosAvailable || isUnavailable || dismissed || (casting && playbackAllowed)
    }.startWith(true).shared()

    override val videoPlayer = view {
        this.hidden = isDismissed.safeCombine(playbackAllowed).map { (dismissed, playbackAllowed) ->
            dismissed || !playbackAllowed
        }
    }

    /**
     * The highlight list hides for live streams, for one or no highlights, and in
     * picture-in-picture mode.
     */
    private val listHidden = hidden.safeCombine(
        currentVideo, highlights, pictureInPicture
    ).map { (hidden, newVideo, highlights, pip) ->
        hidden || (newVideo as? EventVideoInfo.Value)?.videoType == EventVideoInfo.VideoType.STREAM || highlights.size <= 1 || pip
    }.distinctUntilChanged()

    /**
     * Before any video resolves, the label is built with an empty title. Later, NotSet values keep
     * the last title rather than clearing it.
     */
    override var accessibilityLabel: Publisher<String> = currentVideo
        .filter { it is EventVideoInfo.Value }
        .map { i18N.t(KWordTranslation.VIDEO_PLAYER_ACCESSIBILITY_LABEL, "title" to (it as EventVideoInfo.Value).title) }
        .startWith(i18N.t(KWordTranslation.VIDEO_PLAYER_ACCESSIBILITY_LABEL, "title" to ""))
        .distinctUntilChanged()
        .shared()

    /**
     * A missing thumbnail URL maps to an empty string, and the provider pairs it with the brand
     * fallback placeholder.
     */
    override val thumbnail: ImageViewModel = MutableImageViewModel(
        imageFlow = dynamicImageFlowProvider(
            url = currentVideo.map { (it as? EventVideoInfo.Value)?.thumbnailUrl ?: "" },
            placeholderImageResource = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL,
            accessibilityText = accessibilityLabel
        )
    ).also {
        it.hidden = thumbnailHidden
        // This block runs after the factory's authentication flow for the current video.
        it.action = autoPlayActionFactory.createPlaybackAuthenticationAction(
            currentVideo,
            playbackAuthenticationListener,
            cancellableManager
        ) {
            // The flag is set before the analytics lookup, so playback can start without waiting
            // for it.
            playRequested.value = true
            Promise.from(currentVideo.safeCombine(highlights)).onSuccess { (newVideo, highlights) ->
                val currentHighlight = newVideo as? EventVideoInfo.Value
                // Only videos that are in the highlight list are tracked, so pressing play on a
                // live stream sends no event.
                if (currentHighlight != null && highlights.any { it.id == currentHighlight.id }) {
                    trackPlayHighlight(currentHighlight.title)
                }
            }
        }.just()
    }

    /**
     * Shows a play icon when authenticated playback is allowed and a lock icon otherwise.
     */
    override val thumbnailIcon: ImageViewModel = MutableImageViewModel { _, _ ->
        canPlayAuthenticated.map { isCanPlayAuthenticated ->
            SimpleImageFlow(if (isCanPlayAuthenticated) ZenvaZoImageResources.VIDEO_PLAY_ICON else ZenvaZoImageResources.VIDEO_LOCK_ICON)
        }
    }.also {
        // Shares the thumbnail's visibility publisher, so the icon and thumbnail always hide
        // together.
        it.hidden = thumbnail.hidden
    }

    /**
     * Emits nothing until playback is first allowed. After that, each allowed emission switches to
     * the latest video, selection and highlights.
     */
    override val queuedVideosMetadata = playbackAllowed.filter { it }
        .switchMap { currentVideo.safeCombine(mostRecentlySelectedHighlightIndex.distinctUntilChanged(), highlights) }
        .filter { it.first is EventVideoInfo.Value }
        .map { (currentVideo, mostRecentlySelectedHighlightIndex, highlights) ->
            currentVideo as EventVideoInfo.Value
            // A live stream is queued alone.
            if (currentVideo.live) {
                listOf(currentVideo.toInlineMetaData())
            } else {
                // For highlights, the queue runs from the selected index to the end. For example,
                // index 1 of 4 highlights queues items 1 to 3.
                highlights
                    .subList(mostRecentlySelectedHighlightIndex, highlights.size)
                    .map { it.toInlineMetaData() }
            }
        }
        .distinctUntilChanged()
        .safeCombine(mostRecentlySelectedHighlightIndex)
        .map { it.first }
        .shared()

    /**
     * Emits metadata only for real videos while playback is allowed. Duplicates are dropped.
     */
    override val currentVideoMetaData = playbackAllowed.filter { it }
        .switchMap { currentVideo }
        .filter { it is EventVideoInfo.Value }
        .map { (it as EventVideoInfo.Value).toInlineMetaData() }
        .distinctUntilChanged()

    /**
     * The hash code of the status publisher serves as the list's identity.
     */
    override val highlightSelectableList = HorizontalHighlightSelectableListViewModelImpl(
        comparableId = gameStatusEvent.hashCode().toString(),
        hidden = listHidden,
        playingHighlightIndex = highlightIndex,
        mostRecentlySelectedHighlight = mostRecentlySelectedHighlightIndex,
        eventVideoInfos = highlights,
        isVideoPlaying = playbackAllowed,
        analyticsUseCase = analyticsUseCase,
        genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
        i18N = i18N
    )

    /**
     * Keeps highlightIndex in step with the item the player actually moved to, for example during
     * queued playback.
     */
    override fun onPlayerItemChanged(videoViewData: VideoViewData?) {
        mainScope.launch {
            // Uses the first value from the combined publishers instead of subscribing, so each
            // call does one lookup inside the main scope.
            val (currentInfo, highlights) = currentVideo.safeCombine(highlights).awaitFirst()

            if (currentInfo is EventVideoInfo.Value && !currentInfo.live) {
                // When no highlight matches, or videoViewData is null, this gives -1, and
                // currentVideo then falls back to the most recently selected index.
                val index = highlights.indexOfFirst { videoViewData?.id == AxisContentId(it.videoId) }
                highlightIndex.value = index
            }
        }
    }

    /**
     * Waits for the first status that is live and started but not ended, then turns on auto start
     * once. The subscription belongs to cancellableManager.
     */
    override fun onReady() {
        gameStatusEvent.map {
            it.value()?.let { status ->
                genericTeamGameStatusUseCase.isInlineStreamLive(status, brand) && status.status.startedButNotEnded
            } ?: false
        }.filter { selected -> selected }.first()
            .subscribe(cancellableManager) { autoStartRequested.value = true }
    }

    override fun setPictureInPicture(isInPictureInPictureMode: Boolean) {
        // Writes only when the value changes, to avoid emitting a duplicate downstream.
        if (pictureInPicture.value != isInPictureInPictureMode) {
            pictureInPicture.value = isInPictureInPictureMode
        }
    }

    /**
     * Authentication is required only when the video asks for it and has at least one resource
     * code. An empty code list means not required.
     */
    private fun EventVideoInfo.Value.toInlineMetaData() = InlinePlayerMetaData(
        videoId = AxisContentId(videoId),
        isLive = live,
        inlinePlayerAuthenticationRequirement = if (resourceCodes.isNotEmpty() && requireAuth) {
            InlinePlayerAuthenticationRequirement.Required(resourceCodes)
        } else {
            InlinePlayerAuthenticationRequirement.NotRequired
        },
        channelAffiliate = channel
    )

    /**
     * Sends a fixed call-to-action event, with the highlight title as its description.
     */
    private fun trackPlayHighlight(videoTitle: String) {
        analyticsUseCase.onCallToActionClicked(
            action = "play highlight",
            description = videoTitle,
            pageTitle = "Game Page",
            type = "other",
            name = "Game Page Highlight Player",
            position = AnalyticsConst.AnalyticsPosition.TOP
        )
    }

    /**
     * A distinct stream, so visibility outputs do not re-emit when availability has not changed.
     */
    private fun unavailabilityStream(currentVideo: Publisher<EventVideoInfo>) = currentVideo.map {
        isUnavailable(it)
    }.distinctUntilChanged()

    /**
     * NotSet is never treated as unavailable. Only a Value marked UNAVAILABLE returns true.
     */
    private fun isUnavailable(video: EventVideoInfo) =
        (video as? EventVideoInfo.Value)?.availability == EventVideoInfo.VideoAvailability.UNAVAILABLE

    private companion object
}
