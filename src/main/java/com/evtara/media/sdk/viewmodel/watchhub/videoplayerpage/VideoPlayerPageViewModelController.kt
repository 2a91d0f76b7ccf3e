/*
 * Drives the video player page from a single navigation-data state, feeding its view model only
 * once that state holds a ready-to-play default variant. A CAPI collection or a video center id is
 * resolved into that default variant through use cases when the page first appears or when
 * updateVideoItemData is called. Player item changes and authenticated poster taps rewrite the
 * state, which re-drives the view model's video and recommendation flows. Taps on widgets are
 * turned into navigation data and passed to the navigation delegate. A single long-running job
 * reports a video-viewed analytics event for each distinct video id while an analytics context is
 * present.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.CapiCollectionVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.evtara.media.sdk.viewmodel.watchhub.VideoCenterIdVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.RecommendationNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Acts as both the owner of the page view model and its listener, so view model callbacks land
 * back here and end up either changing navigationDataState or calling the navigation delegate.
 */
@Instrumented
class VideoPlayerPageViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    private val fetchAxisIdUseCase: FetchAxisIdUseCase,
    private val capiVideoUseCase: CapiVideoUseCase,
    private val videoPlayerPageNavigationDataUseCase: VideoPlayerPageNavigationDataUseCase,
    configuration: VideoPlayerPageConfiguration,
    private val videoPlayerPageNavigationData: VideoPlayerPageNavigationData
) : AutoPlayVMDViewModelController<VideoPlayerPageViewModel, VideoPlayerPageNavigationDelegate>(),
    VideoPlayerPageViewModelListener {

    override val viewModel: VideoPlayerPageViewModel

    /**
     * Holds whichever navigation variant is current, starting with the one given at construction;
     * every page update, whether resolved, tapped or autoplayed, goes through this one state.
     */
    private val navigationDataState = MutableStateFlow(videoPlayerPageNavigationData)
    /**
     * Emits only the default variant, so while the state still holds a CAPI collection or video
     * center id variant nothing reaches the view model, and any first() on this flow suspends
     * until resolution replaces it.
     */
    private val navigationDataFlow = navigationDataState.filterIsInstance<DefaultVideoPlayerPageNavigationData>()
    /**
     * Mirrors appear and disappear so the view model can tell whether the page is on screen.
     */
    private val isAppearedState = MutableStateFlow(false)
    /**
     * Kept so trackVideoViewed can tell whether a tracking collector is already running and not
     * start a second one.
     */
    private var trackVideoViewedJob: Job? = null

    init {
        // The view model receives flows rather than values; distinctUntilChanged keeps a
        // re-emitted equal state from pushing the same video or recommendation settings again.
        viewModel = viewModelFactory.createVideoPlayerPageViewModel(
            coroutineScope = viewModelScope,
            themeProvider = this,
            videoViewDataAndAnalytics = navigationDataFlow.map { it.toVideoViewDataAndAnalytics() }.distinctUntilChanged(),
            configuration = configuration,
            listener = this,
            recommendationsSettings = navigationDataFlow.map {
                with(it) {
                    RecommendationsSettings.Data(
                        showRecommendations = showRecommendations,
                        videoViewData = videoViewData,
                        providedContentIds = providedContentIds
                    )
                }
            }.distinctUntilChanged(),
            isVisible = isAppearedState
        )
    }

    override fun onAppear() {
        super.onAppear()
        isAppearedState.value = true
    }

    override fun onAppearFirst() {
        super.onAppearFirst()
        // Resolution runs on first appearance rather than in init, so the use cases are only
        // called once the page is actually shown.
        initWithNavigationData(videoPlayerPageNavigationData)
        trackVideoViewed()
    }

    override fun onDisappear() {
        super.onDisappear()
        isAppearedState.value = false
    }

    override fun onLeagueTapped(leagueItem: WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData.Item.LeagueItem) {
        navigationDelegate?.navigateToVideoThumbnailList(VideoThumbnailListNavigationData(leagueItem))
    }

    override fun onVideoPosterListTapped(widgetViewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData) {
        with(widgetViewData) {
            navigationDelegate?.navigateToVideoPosterList(
                VideoPosterListNavigationData(
                    collectionTitle = title,
                    collectionImageUrl = imageUrl,
                    collectionUrl = widget.url ?: "",
                    collectionId = widget.collectionId,
                    showRecommendations = widget.showRecommendations,
                    videoWidgetAnalyticsData = videoWidgetAnalyticsData
                )
            )
        }
    }

    override fun onMultiplexTapped() {
        viewModelScope.launch {
            // Waits for the current default data, so a tap made while resolution is pending
            // completes once it finishes; when the video has no multiplex data nothing happens.
            navigationDataFlow.first().videoViewData.multiplexNavigationData
                ?.let { navigationDelegate?.navigateToMultiplex(it) }
        }
    }

    override fun onVideoPosterTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData) {
        viewModelScope.launch {
            // The page switches to the tapped poster only in onAuthenticated; until authentication
            // succeeds the current video stays in the state and on screen.
            autoPlayActionFactory.createPlaybackResourceCodesAuthenticationFlow(
                resourceCodes = videoPlayerPageNavigationData.videoViewData.resourceCodes,
                requireAuth = videoPlayerPageNavigationData.videoViewData.isAuthenticationRequired,
                playbackAuthenticationListener = this@VideoPlayerPageViewModelController,
                coroutineScope = viewModelScope,
                onAuthenticated = { navigationDataState.value = videoPlayerPageNavigationData }
            ).launchFlow()
        }
    }

    override fun onPlayerItemChanged(contentMetadata: VideoViewData) {
        navigationDataState.value = when (val oldValue = navigationDataState.value) {
            is DefaultVideoPlayerPageNavigationData -> {
                // A different id means the player moved to another item, so its metadata is taken
                // whole but the old collection URL and id are kept; for example, autoplay going
                // from id 12 to id 13 keeps the collection that id 12 came from, so
                // recommendations and thumbnail lists stay tied to it.
                val videoViewData = if (oldValue.videoViewData.id != contentMetadata.id) {
                    contentMetadata.copy(
                        collectionUrl = oldValue.videoViewData.collectionUrl,
                        collectionId = oldValue.videoViewData.collectionId
                    )
                } else {
                    // For the same id the existing data is kept and only the authentication
                    // requirement and resource codes are refreshed from the player.
                    oldValue.videoViewData.copy(
                        isAuthenticationRequired = contentMetadata.isAuthenticationRequired,
                        resourceCodes = contentMetadata.resourceCodes
                    )
                }

                oldValue.copy(videoViewData = videoViewData)
            }
            is CapiCollectionVideoPlayerPageNavigationData,
            is VideoCenterIdVideoPlayerPageNavigationData -> {
                // A still-unresolved variant is replaced outright by a default one built from the
                // player metadata, keeping its recommendation flag and analytics data but no
                // provided content ids.
                DefaultVideoPlayerPageNavigationData(
                    videoViewData = contentMetadata,
                    providedContentIds = emptyList(),
                    showRecommendations = oldValue.showRecommendations,
                    videoWidgetAnalyticsData = oldValue.videoWidgetAnalyticsData,
                    videoAnalyticsData = oldValue.videoAnalyticsData
                )
            }
        }
    }

    override fun onVideoThumbnailListSecondButtonTapped(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun onVideoThumbnailListTapped(widgetViewData: WatchHubWidgetViewData.VideoThumbnailListViewData) {
        viewModelScope.launch {
            val navigationData = when (widgetViewData) {
                is WatchHubWidgetViewData.VideoRecommendationsWidgetViewData -> {
                    // Recommendations widgets take their collection and source from the video
                    // currently on the page, not from the widget; this suspends until default data
                    // exists.
                    val pageNavigationData = navigationDataFlow.first()

                    VideoThumbnailListNavigationData(
                        collectionTitle = widgetViewData.title,
                        collectionImageUrl = widgetViewData.imageUrl,
                        collectionUrl = pageNavigationData.videoViewData.collectionUrl.orEmpty(),
                        collectionId = pageNavigationData.videoViewData.collectionId,
                        apiSource = pageNavigationData.videoViewData.source,
                        showRecommendations = widgetViewData.showRecommendations,
                        videoWidgetAnalyticsData = widgetViewData.videoWidgetAnalyticsData,
                        recommendationNavigationData = buildRecommendationsNavigationData(
                            widgetViewData = widgetViewData,
                            videoViewData = pageNavigationData.videoViewData,
                            pageNavigationData = pageNavigationData
                        )
                    )
                }
                else -> {
                    // Any other thumbnail list carries its own collection, source and
                    // recommendation settings, and no recommendation navigation data.
                    with(widgetViewData) {
                        VideoThumbnailListNavigationData(
                            collectionTitle = title,
                            collectionImageUrl = imageUrl,
                            collectionUrl = collectionUrl.orEmpty(),
                            collectionId = collectionId,
                            apiSource = apiSource,
                            showRecommendations = showRecommendations,
                            videoWidgetAnalyticsData = videoWidgetAnalyticsData
                        )
                    }
                }
            }

            // Skipped silently when no navigation delegate is attached at this moment.
            navigationDelegate?.navigateToVideoThumbnailList(navigationData)
        }
    }

    override fun onLiveScheduleTapped(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    /**
     * Used both by the view model and by CAPI collection resolution when the collection could not
     * be turned into playable data.
     */
    override fun onCapiCollectionFetchError() {
        navigationDelegate?.navigateBack()
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        navigationDelegate?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }

    override fun onBackPressed() {
        navigationDelegate?.navigateBack()
    }

    /**
     * Builds the recommendation part of a thumbnail list's navigation data from the page's current
     * video and whatever content ids were handed to the page.
     */
    internal fun buildRecommendationsNavigationData(
        widgetViewData: WatchHubWidgetViewData.VideoThumbnailListViewData,
        videoViewData: VideoViewData,
        pageNavigationData: DefaultVideoPlayerPageNavigationData
    ) = with(pageNavigationData) {
        // With no provided ids the list is fetched from the widget's collection URL; with ids, say
        // two of them, those two are handed over as is. The second argument is null in both
        // branches.
        when (providedContentIds.isEmpty()) {
            true -> RecommendationNavigationData.Fetched(
                videoViewData,
                null,
                widgetViewData.collectionUrl
            )
            false -> RecommendationNavigationData.Provided(
                videoViewData,
                null,
                providedContentIds
            )
        }
    }

    /**
     * Called on first appearance and on each updateVideoItemData; only the two unresolved variants
     * start work, each in its own coroutine on the default dispatcher.
     */
    private fun initWithNavigationData(videoPlayerPageNavigationData: VideoPlayerPageNavigationData) =
        when (videoPlayerPageNavigationData) {
            is CapiCollectionVideoPlayerPageNavigationData ->
                initWithCapiCollectionNavigationData(videoPlayerPageNavigationData)
            is VideoCenterIdVideoPlayerPageNavigationData ->
                initWithVideoCenterIdNavigationData(videoPlayerPageNavigationData)
            is DefaultVideoPlayerPageNavigationData -> Unit // No need to do anything
        }

    private fun initWithCapiCollectionNavigationData(navigationData: CapiCollectionVideoPlayerPageNavigationData) {
        viewModelScope.launch(SportsDispatchers.default) {
            // Pending states are skipped and the first settled state is used; a settled state
            // without a value is treated like a fetch error and the page navigates back.
            val dataState = videoPlayerPageNavigationDataUseCase.convertToDefaultVideoPlayerPageNavigationData(navigationData)
                .filter { it !is DataState.Pending }
                .first()

            when (val data = dataState.value()) {
                null -> onCapiCollectionFetchError()
                else -> navigationDataState.value = data
            }
        }
    }

    private fun initWithVideoCenterIdNavigationData(navigationData: VideoCenterIdVideoPlayerPageNavigationData) {
        viewModelScope.launch(SportsDispatchers.default) {
            // The video center id is first turned into an axis id, then into video view data;
            // pending states are dropped at both steps and only the first settled result is used.
            fetchAxisIdUseCase.fetchVideoAxisId(navigationData.videoCenterId)
                .filterNot { it.isPending() }
                .flatMapLatestDataState { axisId -> capiVideoUseCase.getVideoViewData(axisId).filterNot { it.isPending() } }
                .first()
                .value()
                .run {
                    when {
                        // A missing axis id or missing video data ends in a generic error dialog
                        // followed by navigating back.
                        this == null -> navigationDelegate?.showGenericErrorDialogAndNavigateBack()
                        else -> {
                            // The resolved video is combined with the ids, recommendation flag and
                            // analytics data from the original navigation data, which keeps
                            // provided content ids unlike onPlayerItemChanged.
                            navigationDataState.value = DefaultVideoPlayerPageNavigationData(
                                videoViewData = this,
                                providedContentIds = navigationData.providedContentIds,
                                showRecommendations = navigationData.showRecommendations,
                                videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData,
                                videoAnalyticsData = navigationData.videoAnalyticsData
                            )
                        }
                    }
                }
        }
    }

    private fun trackVideoViewed() {
        // Keeps one collector; calling this again from updateVideoItemData while it runs does
        // nothing, and the running collector already sees the new state.
        if (trackVideoViewedJob?.isActive == true) return
        trackVideoViewedJob = viewModelScope.launch(SportsDispatchers.default) {
            // An event is sent for each new video id once an analytics context is present, and
            // again when the context itself emits; collectLatest drops an in-flight report if a
            // newer pair arrives before it finishes.
            analyticsContext
                .filterNotNull()
                .combine(navigationDataFlow.distinctUntilChangedBy { it.videoViewData.id }) { context, data -> context to data }
                .collectLatest { (context, data) ->
                    val videoWidgetAnalyticsData = data.videoWidgetAnalyticsData
                    val videoAnalyticsData = data.videoAnalyticsData
                    // Videos reached without both widget and video analytics data are not
                    // reported, which includes items reached through player item changes on an
                    // originally unresolved variant only when those fields were null there.
                    if (videoWidgetAnalyticsData != null && videoAnalyticsData != null) {
                        analyticsUseCase.onVideoViewed(
                            analyticsContext = context,
                            videoCollectionId = videoWidgetAnalyticsData.fullCollectionId,
                            contentId = data.videoViewData.contentId.orEmpty(),
                            mediaId = data.videoViewData.mediaId.toString(),
                            contentCategory = videoAnalyticsData.contentCategory,
                            videoCollectionTitle = videoWidgetAnalyticsData.videoCollectionTitle,
                            videoTitle = data.videoViewData.name.orEmpty(),
                            tabName = videoWidgetAnalyticsData.tabName.orDefault(),
                            widgetPosition = videoWidgetAnalyticsData.widgetPosition,
                            videoPosition = videoAnalyticsData.videoPosition,
                            shelfType = videoWidgetAnalyticsData.shelfType,
                            interactionType = videoWidgetAnalyticsData.interactionType
                        )
                    }
                }
        }
    }

    /**
     * Replaces the page's data from outside, then resolves it if needed and makes sure
     * video-viewed tracking is running; a default variant is shown at once, while the other two
     * wait for their use cases.
     */
    fun updateVideoItemData(videoPlayerPageNavigationData: VideoPlayerPageNavigationData) {
        navigationDataState.value = videoPlayerPageNavigationData
        initWithNavigationData(videoPlayerPageNavigationData)
        trackVideoViewed()
    }
}
