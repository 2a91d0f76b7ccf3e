/*
 * Produces live-schedule streams for a channel in two ways. The playback-position variant runs
 * only for live content when the configuration asks to use metadata. It refetches schedules
 * covering 12 hours on either side of now on an hourly timer and passes each list, with the live
 * date, to ScheduleBasedOnPlaybackPositionPublisher. The real-time variant refetches from now to
 * 12 hours ahead every 12 hours and hands the list to ScheduleBasedOnRealTimePublisher. Both fetch
 * through fetchSchedules, which reads the first UI language value and turns a failed fetch into an
 * empty list.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.ScheduleBasedOnPlaybackPositionPublisher
import ca.zenvazo.jasper.utils.ScheduleBasedOnRealTimePublisher
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.RepeatablePublisher
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant

import org.reactivestreams.Publisher

@Instrumented
class ScheduleUseCaseImpl(
    private val scheduleDataAdapter: ScheduleDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val scheduleUpdateTimerPublisher: RepeatablePublisher = RepeatablePublisher(1.hours, timerFactory)
) : ScheduleUseCase {
    /**
     * When the content is not live or metadata use is off, emits a data state holding an empty
     * optional. Each new metadata state restarts the chain.
     */
    override fun scheduleBasedOnPlaybackPosition(
        destinationCode: String,
        contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        playbackLanguage: String
    ): Publisher<DataState<JasperOptional<JasperLiveSchedule>, Throwable>> {
        return contentMetadataDataState.switchMapDataState { contentMetadata: JasperContentMetadata ->
            val isLiveStream = contentMetadata.isLive
            val useMetadata = liveScheduleConfiguration.isUseMetadata

            if (useMetadata && isLiveStream) {
                // The hourly timer is shared by every call of this method on one instance.
                // switchMap discards the previous fetch on each tick, so an older window cannot
                // replace a newer one.
                scheduleUpdateTimerPublisher.switchMap {
                    // Both bounds are computed when the timer fires. A tick at 10:00 requests
                    // 22:00 the previous day through 22:00 that day, formatted by
                    // Instant.toString(). The two now() calls are separate, so the window can be
                    // marginally over 24 hours.
                    fetchSchedules(
                        contentMetadata.channelCode,
                        contentMetadata.channel,
                        contentMetadata.contentId,
                        destinationCode,
                        Clock.System.now().minus(DEFAULT_SCHEDULE_DELTA_TIME).toString(),
                        Clock.System.now().plus(DEFAULT_SCHEDULE_DELTA_TIME).toString(),
                        playbackLanguage
                    ).switchMap {
                        // A new position-based publisher is built for each fetched list.
                        ScheduleBasedOnPlaybackPositionPublisher(it, liveScheduleConfiguration, liveDate)
                    }.mapToDataState()
                }
            } else {
                // No schedule is reported as data with an empty optional, not as an error.
                just(DataState.Data<JasperOptional<JasperLiveSchedule>, Throwable>(JasperOptional(null)))
            }
        }
    }

    /**
     * Returns a plain optional rather than a DataState, since fetch failures already become an
     * empty list in fetchSchedules. Each call creates its own 12-hour timer instead of sharing the
     * hourly one.
     */
    override fun scheduleBasedOnRealTime(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        playbackLanguage: String
    ): Publisher<JasperOptional<JasperLiveSchedule>> {
        return RepeatablePublisher(12.hours, timerFactory)
            .switchMap {
                // The window starts at now and spans the same 12 hours as the refresh period. For
                // example, a tick at 10:00 covers 10:00 to 22:00.
                fetchSchedules(
                    channelCode,
                    brandChannel,
                    contentId,
                    destinationCode,
                    Clock.System.now().toString(),
                    Clock.System.now().plus(DEFAULT_SCHEDULE_DELTA_TIME).toString(),
                    playbackLanguage
                ).switchMap { schedules ->
                    ScheduleBasedOnRealTimePublisher(schedules, liveScheduleConfiguration, timerFactory)
                }
            }
    }

    private fun fetchSchedules(
        channelCode: String?,
        brandChannel: String?,
        contentId: String,
        destination: String,
        startTime: String,
        endTime: String,
        playbackLanguage: String
    ): Publisher<List<JasperChannelAffiliateSchedule>> {
        // first() takes only the current language, so a language change on its own does not
        // trigger a refetch. The value is read again on the next fetch.
        return uiLanguage.first().switchMap { language ->
            scheduleDataAdapter.getSchedulesForChannelAffiliate(
                ScheduleDataAdapter.GetSchedulesForChannelAffiliate(
                    channelCode,
                    brandChannel,
                    contentId,
                    destination,
                    startTime,
                    endTime,
                    language,
                    playbackLanguage
                )
            ).onErrorReturn {
                JasperLogger.instance.d("ScheduleUseCaseImpl", "Unable to fetch schedules ${it.message}")
                // Downstream publishers receive an empty schedule list instead of an error, so the
                // outer timer stream keeps running.
                Promise.resolve(emptyList<JasperChannelAffiliateSchedule>())
            }
        }
    }

    companion object {
        /**
         * Used as the half-width of the window around now in the position-based fetch and as the
         * length ahead of now in the real-time fetch.
         */
        private val DEFAULT_SCHEDULE_DELTA_TIME = 12.hours
    }
}
