/*
 * Builds watch hub thumbnail lists as flows of DataState, either from a media collection URL or
 * from a list of content ids. Both paths take configuration and token streams, merge the TV
 * schedule of every configured channel into one state, and map each video through
 * buildThumbnailItemViewData. That method picks the schedule entry airing now on the video's
 * channel to override title, thumbnail and time text, resolves a team or league logo, and composes
 * an accessibility label. flatMapLatest drops in-progress downstream work whenever an upstream
 * value such as configuration or token changes.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateParser
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.helper.formatter.DurationFormatter
import com.evtara.media.sdk.model.capi.video.ImageData
import com.evtara.media.sdk.model.capi.video.ScheduleData
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.viewdata.getTagImage
import com.evtara.media.sdk.usecase.viewdata.getTagLabel
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.extensions.asAccessibilityDuration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Koin provides a single instance, so dateParser and every injected collaborator are shared by all
 * callers; the methods keep all per-request data in parameters and locals, never in fields.
 */
@Single
@Instrumented
class VideoThumbnailUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val videoAuthorizationUseCase: VideoAuthorizationUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val timeMetaDataUseCase: VideoItemDataTimeMetaDataUseCase,
    private val watchHubWidgetsRepository: WatchHubWidgetsRepository,
    private val tokenUseCase: TokenUseCase,
    private val dateProvider: DateProvider,
    dateParserFactory: DateParserFactory,
    private val i18n: I18N,
    private val videoViewDataMapper: VideoViewDataMapper,
    private val brand: Brand,
) : VideoThumbnailUseCase {
    /**
     * Built once at construction and used only to read schedule start and end times, which carry
     * an ISO offset such as +02:00 or Z in the XXX part of the pattern.
     */
    private val dateParser = dateParserFactory.createDateParser("yyyy-MM-dd'T'HH:mm:ssXXX")

    /**
     * The when is used as an expression, so it must cover every ApiSource; only the CAPI branch is
     * present, so this overload always takes the collection URL path.
     */
    override fun getVideoThumbnailListViewData(
        collectionUrl: String,
        collectionId: String?,
        source: ApiSource,
        showRecommendations: Boolean,
        refreshCache: Boolean,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> =
        when (source) {
            // collectionId may be null here; the collection path substitutes a generated key for
            // the repository but passes the original nullable id on to the view data mapper.
            ApiSource.CAPI -> getCarouselWidgetViewDataFromCapi(
                collectionUrl, collectionId, showRecommendations, refreshCache, themeProvider
            )
        }

    /**
     * Shows the provided content ids except the one currently playing. For example, current "a"
     * with provided ["a","b","c"] fetches only "b" and "c", while each resulting item still
     * receives the full list ["a","b","c"]. Duplicate ids are not removed on this path.
     */
    override fun getVideoThumbnailListViewData(
        currentContentId: String,
        providedContentIds: List<String>,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
        val contentIdsToDisplay = providedContentIds.filter { it != currentContentId }

        if (contentIdsToDisplay.isEmpty()) {
            // Returns a one-shot error without subscribing to token or configuration, so no
            // schedule or content request is made when nothing is left to show.
            return flowOf(DataState.error(Throwable("No valid content ids to display")))
        }

        // Each new token or configuration pair cancels the previous schedule and content fetches;
        // schedules on this path are always requested with refreshCache set to true.
        return combine(
            tokenUseCase.token().asFlow(),
            configurationUseCase.configuration.asFlow(),
            { token, configuration -> token to configuration }
        ).flatMapLatest { (token, configuration) ->
            fetchScheduleDataFlow(configuration, true)
                .flatMapLatest { scheduleDataState ->
                    fetchAndBuildThumbnailItemViewData(
                        providedContentIds,
                        contentIdsToDisplay,
                        scheduleDataState,
                        configuration,
                        token,
                        themeProvider
                    )
                }
        }
    }

    /**
     * Turns per-id content states into one list state. A schedule state that is not Data counts as
     * an empty schedule list, so items then fall back to the video's own title, thumbnail and
     * times. Items whose state yields no value are dropped, so an item's index is its position
     * among the surviving items, not among the requested ids. A new list is emitted for every logo
     * type emission.
     */
    private fun buildVideoThumbnailDataFromDataStates(
        providedContentIds: List<String>,
        videoItemDataStates: List<DataState<VideoItemData, Throwable>>,
        scheduleDataState: DataState<Array<ScheduleResponseData>, Throwable>,
        configuration: Configuration,
        token: Token,
        themeProvider: ThemeProvider,
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
        // The safe cast turns pending or error schedule states into an empty array instead of
        // failing the whole list.
        val scheduleResponseList =
            (scheduleDataState as? DataState.Data<Array<ScheduleResponseData>, Throwable>)?.value ?: emptyArray()
        val videoResponses = videoItemDataStates.mapNotNull { it.value() }
        return themeProvider.defaultLogoType().map { logoType ->
            val thumbnails = videoResponses.mapIndexed { index, video ->
                buildThumbnailItemViewData(
                    videoItem = video,
                    index = index,
                    configuration = configuration,
                    scheduleDataResponseList = scheduleResponseList,
                    token = token,
                    collectionUrl = ".",
                    collectionId = null,
                    showRecommendations = false,
                    logoType = logoType,
                    providedContentIds = providedContentIds
                )
            }
            // When no content state had a value, an error state is emitted instead of an empty
            // list.
            if (thumbnails.isNotEmpty()) {
                DataState.Data<List<VideoThumbnailItemViewData>, Throwable>(thumbnails)
            } else {
                DataState.error(IllegalStateException("No thumbnails found"))
            }
        }
    }

    /**
     * Removes repeated ids before mapping, keeping the first occurrence; indices count positions
     * after removal, so ids [x, y, x, z] yield x at 0, y at 1 and z at 2.
     */
    private fun mapVideosToThumbnails(
        videosResponseData: VideosResponseData,
        configuration: Configuration,
        scheduleDataResponseList: Array<ScheduleResponseData>,
        showRecommendations: Boolean,
        token: Token,
        collectionUrl: String,
        collectionId: String?,
        logoType: LogoType,
    ): List<VideoThumbnailItemViewData> {
        val videosUniqueById = videosResponseData.items.distinctBy { it.id }
        return videosUniqueById
            .mapIndexed { index, video ->
                buildThumbnailItemViewData(
                    videoItem = video,
                    index = index,
                    configuration = configuration,
                    scheduleDataResponseList = scheduleDataResponseList,
                    token = token,
                    collectionUrl = collectionUrl,
                    collectionId = collectionId,
                    showRecommendations = showRecommendations,
                    logoType = logoType,
                )
            }
    }

    /**
     * Assembles one thumbnail. The video's channel index selects its schedule, whose current
     * entry, when found, supplies the title, qualifiers, thumbnail and time text; otherwise the
     * video's own data is used. The view data produced by the mapper drives authorization, tag
     * label, tag image, time metadata and analytics.
     */
    private fun buildThumbnailItemViewData(
        videoItem: VideoItemData,
        index: Int,
        configuration: Configuration,
        scheduleDataResponseList: Array<ScheduleResponseData>,
        token: Token,
        collectionUrl: String,
        collectionId: String?,
        showRecommendations: Boolean,
        logoType: LogoType,
        providedContentIds: List<String> = emptyList()
    ): VideoThumbnailItemViewData {
        // Takes the first image typed THUMBNAIL; null when the video has no images or none of that
        // type.
        val thumbnail = videoItem.images?.firstOrNull { it.type == ImageData.Type.THUMBNAIL }
        val channelIndex = videoItem.findChannelIndex(configuration)
        // getOrNull absorbs the -1 returned when no channel matches, and an index past the end
        // when the schedule array is empty because schedules are pending or failed.
        val scheduleDataResponse = scheduleDataResponseList.getOrNull(channelIndex)
        val currentSchedule = scheduleDataResponse?.findCurrentSchedule(dateParser, dateProvider)
        // Qualifiers come from the current schedule entry when it has them, otherwise from the
        // names of the video's keywords, otherwise an empty list, which finds no entity and leaves
        // the logo and header title empty.
        val qualifiers = currentSchedule?.qualifiers ?: videoItem.keywords?.mapNotNull { it.name } ?: emptyList()
        val entity = qualifiers.findTeamEntity(configuration)

        val logoUrl = entity?.getLogoUrl(logoType).orEmpty()
        val teamName = entity?.fullName.orEmpty()
        // Map to VideoViewData
        val videoViewData: VideoViewData =
            videoViewDataMapper.mapFromCapiVideo(
                videoItem, brand, collectionUrl, collectionId
            )
        // The schedule entry's name wins over the video name; with neither, the title is empty.
        val title =
            currentSchedule?.name
                ?: videoItem.name.orEmpty()
        val isLive = videoItem.isLive
        val tagLabel = videoViewData.getTagLabel(i18n)
        // channelName becomes null when the tag label equals the title ignoring case, e.g. title
        // "News" and tag "NEWS", so the accessibility label does not say the same word twice.
        val channelName = tagLabel.takeUnless { it.equals(title, ignoreCase = true) }

        val isUserAuthorized = videoAuthorizationUseCase.hasVideoAuthorization(
            videoViewData, token
        )
        // Time text for screen readers is built separately from the visible time text taken below,
        // from the same schedule-or-video choice.
        val timeInformation = getTimeMetaDataForAccessibility(videoViewData, currentSchedule)
        val durationInformation = getDurationOrLiveLabel(isLive, videoItem)
        val durationAccessibility =
            durationInformation.asAccessibilityDuration(i18n)


        //Set thumbnail url (Use scheduleThumbnail if schedule found, else use the one from capi)
        val scheduleThumbnail = currentSchedule?.images?.firstOrNull()?.url
        // The schedule image is used only when a current schedule exists and its first image has a
        // URL; otherwise the capi THUMBNAIL URL, or an empty string when there is none.
        val thumbnailUrl = if (currentSchedule != null && scheduleThumbnail != null){
            scheduleThumbnail
        } else {
            thumbnail?.url.orEmpty()
        }

        val timeMetaData = getTimeMetaData(videoViewData, currentSchedule)
        // videoPosition is the item's index in the list being built, as computed by the caller.
        val analyticsData = VideoPlayerPageNavigationData.VideoAnalyticsData(
            videoPosition = index,
            contentCategory = videoItem.media?.type.orEmpty(),
            name = videoViewData.name,
            mediaId = videoViewData.mediaId,
            contentId = videoViewData.contentId
        )

        val tagImage = videoViewData.getTagImage()
        val accessibilityLabel =
            buildAccessibilityLabel(
                title = title,
                isLive = isLive,
                isUserAuthorized = isUserAuthorized,
                channelName = channelName,
                timeInformation = timeInformation,
                durationInformation = durationAccessibility
            )
        // headerImageUrl and headerTitle are empty strings when no team or league matched the
        // qualifiers.
        return VideoThumbnailItemViewData(
            headerImageUrl = logoUrl,
            headerTitle = teamName,
            title = title,
            thumbnailUrl = thumbnailUrl,
            isLive = isLive,
            videoDuration = durationInformation,
            information = timeMetaData,
            videoViewData = videoViewData,
            providedContentIds = providedContentIds,
            showRecommendations = showRecommendations,
            videoAnalyticsData = analyticsData,
            channelTagImage = tagImage,
            isUserAuthorized = isUserAuthorized,
            accessibilityText = accessibilityLabel
        )
    }

    /**
     * Starts one repository flow per displayed id and combines them, so nothing is emitted until
     * every id has emitted at least once. The list keeps the order of displayedContentIds. The
     * caller's early return on an empty id list guarantees that combine receives at least one
     * flow.
     */
    private fun fetchAndBuildThumbnailItemViewData(
        providedContentIds: List<String>,
        displayedContentIds: List<String>,
        scheduleDataState: DataState<Array<ScheduleResponseData>, Throwable>,
        configuration: Configuration,
        token: Token,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
        val videoFlows = displayedContentIds.map { contentId ->
            watchHubWidgetsRepository.getContent(contentId)
        }
        return combine(*videoFlows.toTypedArray()) { it.asList() }
            .flatMapLatest { videoItems ->
                buildVideoThumbnailDataFromDataStates(providedContentIds, videoItems, scheduleDataState, configuration, token, themeProvider)
            }
    }

    /**
     * Fetches the schedule of each configured channel that has a scheduleUrl, in channel order;
     * this order is what findChannelIndex relies on when it indexes the resulting array.
     */
    private fun fetchScheduleDataFlow(
        configuration: Configuration,
        refreshCache: Boolean
    ): Flow<DataState<Array<ScheduleResponseData>, Throwable>> {
        val scheduleFlows = (configuration.tvSchedule
            ?.channels
            ?.mapNotNull { it.scheduleUrl }
            ?: emptyList())
            .map { url ->
                watchHubWidgetsRepository.fetchSchedule(url, refreshCache)
            }
        // With no channel URLs, an empty Data array is emitted once, so downstream combines still
        // receive a schedule value and proceed.
        if (scheduleFlows.isEmpty()) {
            return flowOf(DataState.Data<Array<ScheduleResponseData>, Throwable>(emptyArray()))
        }
        // One state for all channels: the first error, the values once every channel has one, else pending
        return combine(*scheduleFlows.toTypedArray()) { states ->
            val values = states.mapNotNull { it.value() }
            // The type arguments are erased at runtime, so this matches any DataState.Error.
            // Example with three channels: Data, Pending, Data gives pending; Data, Error, Pending
            // gives that error; three Data give an array of three in channel order.
            val error = states.filterIsInstance<DataState.Error<ScheduleResponseData, Throwable>>().firstOrNull()
            val combinedState: DataState<Array<ScheduleResponseData>, Throwable> = when {
                error != null -> DataState.error(error.error)
                values.size == states.size -> DataState.Data(values.toTypedArray())
                else -> DataState.pending()
            }
            combinedState
        }
    }


    /**
     * An unauthorized video appends a comma and the locked text to the end of either label; an
     * authorized one appends nothing.
     */
    private fun buildAccessibilityLabel(
        title: String,
        isLive: Boolean,
        isUserAuthorized: Boolean,
        channelName: String?,
        timeInformation: String,
        durationInformation: String
    ): String {
        val authenticationMessage = if (isUserAuthorized) {
            ""
        } else {
            ", ${i18n.get(KWordTranslation.WATCH_HUB_VIDEO_LOCKED)}"
        }
        return if (isLive) {
            buildLiveAccessibilityLabel(
                title = title,
                authenticationMessage = authenticationMessage,
                channelName = channelName,
                timeInformation = timeInformation,
            )
        } else {
            buildVodAccessibilityLabel(
                title = title,
                authenticationMessage = authenticationMessage,
                channelName = channelName,
                timeInformation = timeInformation,
                durationInformation = durationInformation
            )
        }
    }

    /**
     * Produces "title, channel, live-stream-text time" followed by the lock suffix; the channel
     * part and its comma are left out when channelName is null.
     */
    private fun buildLiveAccessibilityLabel(
        title: String,
        authenticationMessage: String,
        channelName: String?,
        timeInformation: String
    ): String = buildString {
        append(title)
        append(", ")
        channelName?.let {
            append(it)
            append(", ")
        }
        append(i18n.get(KWordTranslation.WATCH_HUB_LIVE_STREAM))
        append(" ")
        append(timeInformation)
        append(authenticationMessage)
    }

    /**
     * Produces "title, published-text time, caption", then an optional duration phrase and the
     * lock suffix. The caption is the branded translation with the channel parameter when
     * channelName is present, otherwise the plain VOD translation.
     */
    private fun buildVodAccessibilityLabel(
        title: String,
        authenticationMessage: String,
        channelName: String?,
        timeInformation: String,
        durationInformation: String
    ): String = buildString {
        append(title)
        append(", ")
        append(i18n.get(KWordTranslation.WATCH_HUB_VIDEO_ACCESSIBILITY_PUBLISHED))
        append(" ")
        append(timeInformation)
        append(", ")
        val vodCaption = channelName?.let {
            i18n.t(
                KWordTranslation.WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_BRANDED,
                "channel" to it
            )
        } ?: i18n.get(KWordTranslation.WATCH_HUB_VIDEO_ACCESSIBILITY_VOD)
        append(vodCaption)
        // The duration phrase, prefix included, is skipped when the accessible duration text is
        // blank.
        if (durationInformation.isNotBlank()) {
            append(" ")
            append(i18n.get(KWordTranslation.WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_DURATION_PREFIX))
            append(" ")
            append(durationInformation)
        }
        append(authenticationMessage)
    }

    /**
     * Returns the first schedule item airing now, or null when the response has no items. A
     * missing time is passed as an empty string, and an item counts only if both times parse to
     * non-null and now lies strictly between them: for a 10:00 to 11:00 slot, 10:30 matches but
     * exactly 10:00 does not. The current time is read again for each item.
     */
    private fun ScheduleResponseData.findCurrentSchedule(
        dateParser: DateParser,
        dateProvider: DateProvider
    ): ScheduleData? {
        val schedules = this.items ?: return null
        return schedules.find {
            val start = dateParser.tryParseDateOrNull(it.startTime ?: "")
            val end = dateParser.tryParseDateOrNull(it.endTime ?: "")
            val now = dateProvider.nowLocal()
            (start != null && end != null && now > start && now < end)
        }
    }

    /**
     * Every qualifier is tried as a team before any is tried as a league, so ["LeagueX", "TeamY"]
     * resolves to TeamY when both are configured; a league is used only if no qualifier names a
     * team.
     */
    private fun List<String>.findTeamEntity(configuration: Configuration): TeamEntity? = this
        .asSequence()
        .mapNotNull { configuration.getTeamByFullName(it) }
        .firstOrNull()
        ?: this.asSequence().mapNotNull { configuration.getLeagueByFullName(it) }.firstOrNull()

    /**
     * Both image lookups receive the same maxSize of 150 and the given logo type; a TeamEntity
     * that is neither Team nor League gets an empty URL.
     */
    private fun TeamEntity.getLogoUrl(logoType: LogoType): String {
        val maxSize = 150
        return when (this) {
            is TeamEntity.Team -> imageProviderUseCase.getRemoteImageTeamUrl(this, maxSize, logoType)
            is TeamEntity.League -> imageProviderUseCase.getRemoteImageLeagueUrl(this, maxSize, logoType)
            else -> ""
        }
    }

    /**
     * Returns -1 when there is no tvSchedule or no channel with a scheduleUrl has the video's name.
     * The index counts only channels with a scheduleUrl, matching the fetched schedule list.
     */
    private fun VideoItemData.findChannelIndex(configuration: Configuration): Int = configuration.tvSchedule
        ?.channels?.filter { it.scheduleUrl != null }?.indexOfFirst { it.name == name } ?: -1

    /**
     * A current schedule entry is shown by its start and end times; without one, the time text is
     * derived from the video's view data.
     */
    private fun getTimeMetaData(videoViewData: VideoViewData, scheduleData: ScheduleData?): String =
        scheduleData?.let {
            timeMetaDataUseCase.formatStartAndEndTime(
                startTime = it.startTime,
                endTime = it.endTime,
            )
        } ?: timeMetaDataUseCase.getVideoTimeMetaData(videoViewData)

    private fun getTimeMetaDataForAccessibility(
        videoViewData: VideoViewData,
        scheduleData: ScheduleData?
    ): String =
        scheduleData?.let {
            timeMetaDataUseCase.formatStartAndEndTimeForAccessibility(
                startTime = it.startTime,
                endTime = it.endTime,
            )
        } ?: timeMetaDataUseCase.getVideoTimeMetaDataForAccessibility(videoViewData)

    /**
     * A live video shows the live label instead of a duration. For other videos, the first content
     * package's duration, in seconds, is formatted only when it is positive, so a missing, zero or
     * negative duration yields an empty string.
     */
    private fun getDurationOrLiveLabel(isLive: Boolean, videoItemData: VideoItemData): String {
        return if (isLive) {
            i18n.get(KWordTranslation.WATCH_HUB_VIDEO_LIVE)
        } else {
            val durationSeconds =
                videoItemData.contentPackages?.firstOrNull()?.duration?.takeIf { it > 0 }
            durationSeconds?.toDuration(DurationUnit.SECONDS)?.let {
                DurationFormatter(2).formatTimeSpan(it)
            }.orEmpty()
        }
    }

    /**
     * Each configuration emission restarts the collection fetch and the schedule fetches. The
     * collection combined with the token, the merged schedule state and the logo type are then
     * combined, so a new value from any of them rebuilds the whole list. Pending or failed
     * collection states pass through as pending or error, and a schedule state that is not Data
     * counts as an empty schedule list.
     */
    private fun getCarouselWidgetViewDataFromCapi(
        collectionUrl: String,
        collectionId: String?,
        showRecommendations: Boolean,
        refreshCache: Boolean,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> =
        configurationUseCase.configuration
            .asFlow()
            .flatMapLatest { configuration: Configuration ->
                val collectionRefreshId =
                    collectionId ?: "No collection id found for ${collectionUrl.tokenizeAndHashIfPossible()}, collection added randomly."

                // The collection is fetched with the generated key when collectionId is null, so a
                // collection without an id still gets a key derived from a hash of its URL.
                val baseFlow =
                    watchHubWidgetsRepository.fetchCapiMediaCollection(
                        url = collectionUrl,
                        refreshCache = refreshCache,
                        collectionId = collectionRefreshId
                    ).combine(tokenUseCase.token().asFlow()) { it, token -> it to token }
                val scheduleDataFlow =
                    fetchScheduleDataFlow(configuration, refreshCache)

                combine(
                    baseFlow,
                    scheduleDataFlow,
                    themeProvider.defaultLogoType()
                ) { (videosDataState, token), scheduleDataState, logoType ->
                    val thumbnailsState: DataState<List<VideoThumbnailItemViewData>, Throwable> =
                        when (videosDataState) {
                            is DataState.Data -> DataState.Data(
                                mapVideosToThumbnails(
                                    videosResponseData = videosDataState.value,
                                    configuration = configuration,
                                    scheduleDataResponseList = scheduleDataState.value() ?: emptyArray(),
                                    showRecommendations = showRecommendations,
                                    token = token,
                                    collectionUrl = collectionUrl,
                                    collectionId = collectionId,
                                    logoType = logoType,
                                )
                            )
                            is DataState.Error -> DataState.error(videosDataState.error)
                            else -> DataState.pending()
                        }
                    thumbnailsState
                }
            }

    companion object {
        /**
         * Defines the literal token "{MediaIds}" as a public constant; nothing else in this class
         * uses it.
         */
        const val MEDIA_IDS_PLACEHOLDER = "{MediaIds}"
    }
}

/** A short stable token of the string (its hash), naming a collection that has no id in a cache key. */
private fun String.tokenizeAndHashIfPossible(): String = hashCode().toUInt().toString(16)
