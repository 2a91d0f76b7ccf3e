/*
 * Builds the list of live multiplex items by joining video collections, per-channel TV schedules
 * and the user's token. getCollections fetches each collection URL and each configured channel's
 * schedule URL through the repository, then combines those flows with the token flow. On every
 * combined emission, buildViewDataList maps each collection's live videos. For each video,
 * findCurrentSchedule looks for the schedule entry airing now on the channel with the same name,
 * and that entry's title and image take precedence over the video's own.
 */
package com.evtara.media.sdk.usecase.multiplex

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.extensions.asDataStateFlow
import com.evtara.media.sdk.model.capi.video.ImageData
import com.evtara.media.sdk.model.capi.video.ScheduleData
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.repository.LiveScheduleRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.viewdata.getTagImage
import com.evtara.media.sdk.usecase.viewdata.getTagLabel
import com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateTimeTz

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single

/**
 * Koin registers this as a single definition, so one date parser, built in the constructor, serves
 * every emission.
 */
@Single
@Instrumented
class MultiplexContentUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val tokenUseCase: TokenUseCase,
    private val videoAuthorizationUseCase: VideoAuthorizationUseCase,
    private val liveScheduleRepository: LiveScheduleRepository,
    private val dateProvider: DateProvider,
    private val videoViewDataMapper: VideoViewDataMapper,
    private val i18N: I18N,
    dateParserFactory: DateParserFactory,
    private val brand: Brand
) : MultiplexContentUseCase {

    /**
     * The pattern expects a zone offset after the seconds; schedule entries whose times fail to
     * parse are skipped when matching.
     */
    private val dateParser = dateParserFactory.createDateParser("yyyy-MM-dd'T'HH:mm:ssXXX")

    // Finds the schedule entry airing at currentDate on the configured channel whose name matches the video's name.
    private fun findCurrentSchedule (
        videoItem: VideoItemData,
        schedulesResponseData: Array<ScheduleResponseData>,
        currentDate: DateTimeTz
    ): ScheduleData? {
        // Only channels with a schedule URL are kept, the same filter getCollections uses to build
        // schedule flows. With no configuration there is no schedule, and callers fall back to the
        // video's own data.
        val channelNames =
            configurationUseCase.currentConfiguration?.tvSchedule?.channels
                ?.filter { it.scheduleUrl != null } ?: return null
        // Holds the video item itself; only its name is compared below.
        val channelName = videoItem
        val channelIndex = channelNames.indexOfFirst {
            it.name == channelName.name
        }
        // Schedules are picked by the channel's position among configured channels with a schedule URL, so
        // schedulesResponseData must follow that order. No matching name gives -1, and getOrNull
        // then returns null.
        val currentSchedule = schedulesResponseData.getOrNull(channelIndex) ?: return null
        // Both bounds are exclusive, so a current date exactly at an entry's start or end matches
        // nothing. If entries overlap, the first in the list wins.
        val scheduleItem = currentSchedule.items.firstOrNull {
            val startTime = dateParser.tryParseDateOrNull(it.startTime ?: "")
            val endTime = dateParser.tryParseDateOrNull(it.endTime ?: "")
            if (startTime != null && endTime != null) {
                currentDate > startTime && currentDate < endTime
            } else {
                false
            }
        }
        return scheduleItem

    }

    private fun buildViewDataList(
        videosResponse: VideosResponseData,
        schedulesList: Array<ScheduleResponseData>,
        currentDate: DateTimeTz,
        token: Token
    ): List<MultiplexContentViewData> {
        // Duplicate ids are dropped before filtering, keeping the first occurrence; only live
        // videos produce view data.
        return videosResponse.items
            .distinctBy { it.id }
            .filter { it.isLive }
            .map {
                val currentSchedule = findCurrentSchedule(it, schedulesList, currentDate)
                val videoViewData = videoViewDataMapper.mapFromCapiVideo(it, brand)
                // Title precedence is the current schedule name, then the video's name, then an
                // empty string.
                val name = currentSchedule?.name ?: it.name ?: ""
                var tagLabel = videoViewData.getTagLabel(i18N)
                // A tag label that repeats the title, ignoring case (title "News", tag "NEWS"), is
                // removed so the accessibility label does not say it twice.
                if (name.equals(tagLabel, ignoreCase = true)) {
                    tagLabel = null
                }
                val hasVideoAuthorization = videoAuthorizationUseCase.hasVideoAuthorization(
                    videoViewData,
                    token
                )
                // Lock text exists only when the token does not authorize this video.
                val lockText = i18N.get(KWordTranslation.MULTIPLEX_VIDEO_LOCKED).takeIf { !hasVideoAuthorization }

                // Null parts are skipped, giving for example "Live, Morning Show" for an
                // authorized video, or the title alone when both tag and lock text are absent.
                val contentDescription = listOfNotNull(
                    tagLabel,
                    name,
                    lockText
                ).joinToString(", ")

                // Image precedence is the schedule entry's first image, then the video's first
                // thumbnail, then an empty string.
                val imageUrl = currentSchedule?.images?.firstOrNull()?.url
                    ?: it.images.orEmpty().firstOrNull { image -> image.type == ImageData.Type.THUMBNAIL }?.url ?: ""
                MultiplexContentViewData(
                    videoViewData = videoViewData,
                    title = name,
                    thumbnailUrl = imageUrl,
                    channelTag = videoViewData.getTagImage(),
                    tagLabel =  tagLabel,
                    hasVideoAuthorization,
                    accessibilityLabel = contentDescription
                )

            }
    }

    override fun getCollections(collectionsUrl: List<String>): Flow<DataState<List<MultiplexContentViewData>, Throwable>> {
        val scheduleUrls =
            configurationUseCase.currentConfiguration?.tvSchedule?.channels?.mapNotNull { it.scheduleUrl }
                ?: emptyList()
        val scheduleFlows = scheduleUrls.map {
            liveScheduleRepository.fetchSchedule(
                it,
                null,
                null,
                true
            )
        }.toTypedArray()
        val schedulesFlow = combineData(*scheduleFlows)
        val videoFlows = collectionsUrl.map {
            liveScheduleRepository.fetchMediaCollection(
                it,
                true
            )
        }.toTypedArray()
        // The whole list is rebuilt whenever any collection, schedule or token flow emits. The
        // current date is read on each rebuild, so schedule matching follows the clock.
        return combineData(
            combineData(*videoFlows),
            schedulesFlow,
            tokenUseCase.token().asDataStateFlow()
        ) { videos, schedules, token ->
            val currentDate = dateProvider.nowLocal()
            // Collections are flattened in request order, and a video present in several
            // collections keeps only its first entry.
            videos.flatMap {
                buildViewDataList(it, schedules.toTypedArray(), currentDate, token)
            }.distinctBy { it.videoViewData.id }
        }
    }
}
