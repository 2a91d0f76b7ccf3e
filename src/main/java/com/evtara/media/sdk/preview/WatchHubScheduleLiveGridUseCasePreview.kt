package com.evtara.media.sdk.preview

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleLiveGridUseCase
import com.dralanor.trikot.datasources.DataState
import korlibs.time.Date
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The live grid as it looks while loading: each configured channel with a day of pending half
 * hours, whatever the date.
 */
class WatchHubScheduleLiveGridUseCasePreview : WatchHubScheduleLiveGridUseCase {
    /**
     * The day's 48 half hours, "12:00 AM" to "11:30 PM".
     */
    override fun getTimes(date: Date): List<String> = (0 until HALF_HOURS_PER_DAY).map { index ->
        val hour = index / 2
        val displayHour = if (hour % 12 == 0) 12 else hour % 12
        val minutes = if (index % 2 == 0) "00" else "30"
        "$displayHour:$minutes ${if (hour < 12) "AM" else "PM"}"
    }

    override fun getLiveScheduleForDate(
        liveCollectionUrl: String?,
        channels: List<LiveSchedulePage.ChannelConfiguration>,
        date: Date,
        dateTime: DateTimeTz,
    ): Flow<DataState<List<ScheduleLiveChannel>, Throwable>> = flowOf(
        DataState.data(
            channels.mapIndexed { index, channel ->
                ScheduleLiveChannel(
                    imageUrl = channel.logoUrl,
                    videoItemData = VideoItemData(id = AxisContentId(index), name = channel.displayName, type = "stream"),
                    schedule = List(HALF_HOURS_PER_DAY) { ScheduleLiveChannel.ScheduleItem.Pending(span = MINUTES_PER_HALF_HOUR) }
                )
            }
        )
    )

    private companion object {
        const val HALF_HOURS_PER_DAY = 48
        const val MINUTES_PER_HALF_HOUR = 30
    }
}
