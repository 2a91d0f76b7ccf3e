package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatter
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.asDataStateFlow
import com.evtara.media.sdk.model.capi.video.ScheduleData
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.repository.LiveScheduleRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import korlibs.time.DateTimeTz
import korlibs.time.plus
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

/**
 * The live grid of the watch hub's schedule: the live collection's channel streams, in the order of the page's channels,
 * each with its TV schedule of the day laid out in minutes from the day's local midnight.
 */
@Single
@Instrumented
class WatchHubScheduleLiveGridUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val liveScheduleRepository: LiveScheduleRepository,
    private val tokenUseCase: TokenUseCase,
    private val videoAuthorizationUseCase: VideoAuthorizationUseCase,
    private val videoViewDataMapper: VideoViewDataMapper,
    dateFormatterFactory: DateFormatterFactory,
    dateParserFactory: DateParserFactory,
    private val brand: Brand,
) : WatchHubScheduleLiveGridUseCase {

    private val timeFormatter: DateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm)

    /**
     * XXX reads offsets such as +05:00 or Z, as the multiplex reads the same schedules.
     */
    private val dateParser = dateParserFactory.createDateParser("yyyy-MM-dd'T'HH:mm:ssXXX")

    /**
     * The start of each half hour of the day, in the local time format: "12:00 AM" to "11:30 PM" in English.
     */
    override fun getTimes(date: Date): List<String> {
        val dayStart = date.localDayStart()
        return (0 until HALF_HOURS_PER_DAY).map { index ->
            timeFormatter.formatDate(dayStart + (index * MINUTES_PER_HALF_HOUR).minutes)
        }
    }

    /**
     * Pending until the live collection is in, then a row for each page channel that has a stream in it (matched by the
     * channel's api name, as the channels request names it). A row's schedule is pending half hours while its TV schedule
     * loads, one error span for the day when it failed, and blank or program spans once in.
     */
    override fun getLiveScheduleForDate(
        liveCollectionUrl: String?,
        channels: List<LiveSchedulePage.ChannelConfiguration>,
        date: Date,
        dateTime: DateTimeTz,
    ): Flow<DataState<List<ScheduleLiveChannel>, Throwable>> {
        val collectionUrl = liveCollectionUrl ?: configurationUseCase.currentConfiguration?.tvSchedule?.liveCollectionUrl
            ?: return flowOf(DataState.data(emptyList()))
        return combineData(
            liveScheduleRepository.fetchMediaCollection(collectionUrl),
            tokenUseCase.token().asDataStateFlow(),
        ) { videos, token -> videos.items.distinctBy { it.id } to token }
            .flatMapLatest { state ->
                val value = state.value
                when {
                    value != null -> channelRows(value.first, value.second, channels, date, dateTime)
                    state is DataState.Error -> flowOf(DataState.error(state.error))
                    else -> flowOf(DataState.pending())
                }
            }
    }

    private fun channelRows(
        videos: List<VideoItemData>,
        token: Token,
        channels: List<LiveSchedulePage.ChannelConfiguration>,
        date: Date,
        dateTime: DateTimeTz,
    ): Flow<DataState<List<ScheduleLiveChannel>, Throwable>> {
        val rows = channels.mapNotNull { channel ->
            val video = videos.firstOrNull { it.name == channel.getChannelsChannelNameApiValue } ?: return@mapNotNull null
            channelRow(channel, video, token, date, dateTime)
        }
        if (rows.isEmpty()) {
            return flowOf(DataState.data(emptyList()))
        }
        return combine(rows) { DataState.data(it.toList()) }
    }

    private fun channelRow(
        channel: LiveSchedulePage.ChannelConfiguration,
        video: VideoItemData,
        token: Token,
        date: Date,
        dateTime: DateTimeTz,
    ): Flow<ScheduleLiveChannel> {
        val isLocked = !videoAuthorizationUseCase.hasVideoAuthorization(videoViewDataMapper.mapFromCapiVideo(video, brand), token)
        // The channel's TV schedule is the configured one of the same name, as the multiplex finds it.
        val scheduleUrl = configurationUseCase.currentConfiguration?.tvSchedule?.channels
            ?.firstOrNull { it.name == channel.getChannelsChannelNameApiValue }?.scheduleUrl
        val schedule: Flow<List<ScheduleLiveChannel.ScheduleItem>> = if (scheduleUrl == null) {
            flowOf(listOf(ScheduleLiveChannel.ScheduleItem.Blank(MINUTES_PER_DAY)))
        } else {
            liveScheduleRepository.fetchSchedule(scheduleUrl, date, date + 1.days).map { state ->
                val programs = state.value
                when {
                    programs != null -> layOut(channel, programs.items, date, dateTime, isLocked)
                    state is DataState.Error -> listOf(ScheduleLiveChannel.ScheduleItem.Error(MINUTES_PER_DAY))
                    else -> List(HALF_HOURS_PER_DAY) { ScheduleLiveChannel.ScheduleItem.Pending(MINUTES_PER_HALF_HOUR) }
                }
            }
        }
        return schedule.map { items ->
            ScheduleLiveChannel(imageUrl = channel.logoUrl, videoItemData = video, schedule = items)
        }
    }

    /**
     * The day's programs in start order, each as wide as its minutes within the day (a program running past either
     * midnight is cut there, one overlapping the previous starts where that one ends), with blank spans between them
     * and up to the end of the day. Entries without a readable start and end are left out.
     */
    private fun layOut(
        channel: LiveSchedulePage.ChannelConfiguration,
        programs: List<ScheduleData>,
        date: Date,
        dateTime: DateTimeTz,
        isLocked: Boolean,
    ): List<ScheduleLiveChannel.ScheduleItem> {
        val dayStart = date.localDayStart()
        val items = mutableListOf<ScheduleLiveChannel.ScheduleItem>()
        var cursor = 0
        programs.mapNotNull { program ->
            val start = dateParser.tryParseDateOrNull(program.startTime.orEmpty())
            val end = dateParser.tryParseDateOrNull(program.endTime.orEmpty())
            if (start != null && end != null) Triple(program, start, end) else null
        }.sortedBy { (_, start, _) -> start.utc }.forEach { (program, start, end) ->
            val startMinute = (start - dayStart).inWholeMinutes.coerceIn(0, MINUTES_PER_DAY.toLong()).toInt().coerceAtLeast(cursor)
            val endMinute = (end - dayStart).inWholeMinutes.coerceIn(0, MINUTES_PER_DAY.toLong()).toInt()
            if (endMinute <= startMinute) return@forEach
            if (startMinute > cursor) {
                items += ScheduleLiveChannel.ScheduleItem.Blank(startMinute - cursor)
            }
            items += ScheduleLiveChannel.ScheduleItem.Content(
                id = "${channel.apiName}-${program.startTime}",
                span = endMinute - startMinute,
                title = program.name.orEmpty(),
                duration = "${timeFormatter.formatDate(start.utc.local)} - ${timeFormatter.formatDate(end.utc.local)}",
                isLive = dateTime >= start && dateTime < end,
                isLocked = isLocked,
            )
            cursor = endMinute
        }
        if (cursor < MINUTES_PER_DAY) {
            items += ScheduleLiveChannel.ScheduleItem.Blank(MINUTES_PER_DAY - cursor)
        }
        return items
    }

    /** The date's midnight on the device's clock, where the grid's minute 0 and its first half hour are. */
    private fun Date.localDayStart(): DateTimeTz = dateTimeDayStart.localUnadjusted

    private companion object {
        const val HALF_HOURS_PER_DAY = 48
        const val MINUTES_PER_HALF_HOUR = 30
        const val MINUTES_PER_DAY = HALF_HOURS_PER_DAY * MINUTES_PER_HALF_HOUR
    }
}
