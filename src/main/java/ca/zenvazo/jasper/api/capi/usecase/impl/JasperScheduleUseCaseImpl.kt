/*
 * Publishes the schedule entry that is airing now for live content, wrapped in a JasperOptional.
 * liveSchedule watches the content metadata and only fetches when data is loaded, the
 * configuration uses metadata, the content is live and a channel is set. In every other case it
 * emits an optional holding null. On each tick of an hourly timer, fetchLiveSchedule asks the
 * channel-affiliate use case for schedules around the current moment. It combines them with a time
 * stream, picks the entry covering that time, turns errors into a no-argument JasperOptional and
 * suppresses repeated values.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperChannelAffiliateScheduleUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.isUseMetadata
import ca.zenvazo.jasper.extension.distinctDate
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant

import org.reactivestreams.Publisher

class JasperScheduleUseCaseImpl(
    private val channelAffiliateScheduleUseCase: JasperChannelAffiliateScheduleUseCase,
) : JasperScheduleUseCase, CapiUseCase {

    /**
     * Restarting the fetch on each hourly tick moves the request window forward, because
     * fetchLiveSchedule computes its window only once, when it is called.
     */
    private val timer = RepeatableTimerPublisher(1.toDuration(DurationUnit.HOURS))

    /**
     * Treats the interval as half-open: for 10:00–11:00, 10:00 is airing and 11:00 is not. An
     * entry missing either time never matches.
     */
    private val JasperChannelAffiliateSchedule.isAiringAt: (Instant) -> Boolean
        get() = { currentTime ->
        val startTime = startTime?.toInstant()
        val endTime = endTime?.toInstant()

        startTime != null && endTime != null && currentTime >= startTime && currentTime < endTime
    }

    override fun fetchLiveSchedule(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        currentTime: Publisher<Instant>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    ): Publisher<JasperOptional<JasperLiveSchedule?>> {
        // The window runs from four hours before this instant to twelve hours after a second now()
        // call. Both ends are passed as ISO-8601 strings.
        val startInstant = Clock.System.now()

        return channelAffiliateScheduleUseCase.schedulesForChannelAffiliate(
            channelAffiliateSlug = channelCode,
            channelSlug = brandChannel,
            mediaId = contentId,
            destination = destinationCode,
            startTime = startInstant.plus(-4.toDuration(DurationUnit.HOURS)).toString(),
            endTime = Clock.System.now().plus(12.toDuration(DurationUnit.HOURS)).toString(),
        ).safeCombine(currentTime)
            .map {
                // The first element of the pair is the schedule list and the second is the time.
                // When entries overlap, the earliest one in list order wins.
                return@map it.first.firstOrNull { schedule ->
                    schedule.isAiringAt(it.second)
                }?.let { schedule ->
                    JasperOptional<JasperLiveSchedule?>(JasperLiveSchedule(schedule, liveScheduleConfiguration))
                } ?: JasperOptional()
            }
            .onErrorResumeNext { just(JasperOptional()) }
            .distinctUntilChanged()
    }

    override fun liveSchedule(
        destinationCode: String,
        capiMetadata: Publisher<DataState<JasperCapiContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
    ): Publisher<JasperOptional<JasperLiveSchedule?>> {
        return capiMetadata switchMap { metadata ->
            val data = (metadata as? DataState.Data)?.value
            val channel = data?.contentMetadata?.channel

            val schedule = when {
                data != null && liveScheduleConfiguration.isUseMetadata &&
                    data.contentMetadata.isLive && channel != null -> {
                    // Because switchMap is used, new metadata discards the previous timer chain,
                    // so only the latest content is polled.
                    timer switchMap {
                        fetchLiveSchedule(
                            channel,
                            destinationCode,
                            data.contentMetadata.channelCode,
                            data.contentMetadata.contentId,
                            liveDate.distinctDate(),
                            liveScheduleConfiguration
                        )
                    }
                }

                else -> null
            }
            schedule ?: just(JasperOptional(null))
        }
    }
}
