/*
 * Provides the schedule list for a channel affiliate between a start and an end time. A given
 * affiliate code is used directly. Otherwise the brand channel's affiliates are fetched, one is
 * matched against the brand channel name or the content id, and its code drives the same schedule
 * request. Schedule responses are reduced to their items, and a failed schedule request is logged
 * and yields an empty list.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.repositories.SchedulesRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperChannelAffiliateScheduleUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class JasperChannelAffiliateScheduleUseCaseImpl(private val schedulesRepository: SchedulesRepository) : JasperChannelAffiliateScheduleUseCase, CapiUseCase {
    override fun schedulesForChannelAffiliate(channelAffiliateCode: String?, brandChannel: String, contentId: String, destination: String, startTime: String, endTime: String): Publisher<List<JasperChannelAffiliateSchedule>> {
        return if (channelAffiliateCode != null) {
            fetchSchedulesForAffiliate(channelAffiliateCode, destination, startTime, endTime)
        } else {
            val capiBrandChannel = schedulesRepository.getChannelAffiliates(
                brandChannel,
                destination,
                buildInclude(JasperChannelAffiliate.Fields.values())
            )

            capiBrandChannel.switchMap {
                // Affiliates without a code never match, even when their content id does
                val channelAffiliateItem = it.items.firstOrNull { brandChannelItem ->
                    brandChannelItem.code?.let { code ->
                        code.equals(brandChannel, true) ||
                            brandChannelItem.content?.id.equals(contentId, true)
                    } == true
                }
                // Null here only when no affiliate matched, since a match requires a code.
                val brandChannelCode = channelAffiliateItem?.code
                if (brandChannelCode != null) {
                    fetchSchedulesForAffiliate(
                        brandChannelCode,
                        destination,
                        startTime,
                        endTime
                    )
                } else {
                    // When no affiliate matches, the result is an empty schedule list rather than
                    // an error.
                    just(emptyList())
                }
            }
        }
    }

    /**
     * Both branches use this, so a direct code and a matched code get the same include fields,
     * mapping and error fallback.
     */
    private fun fetchSchedulesForAffiliate(channelAffiliateCode: String, destination: String, startTime: String, endTime: String) =
        schedulesRepository.getSchedulesForChannelAffiliate(
            channelAffiliateCode,
            destination,
            startTime,
            endTime,
            buildInclude(JasperChannelAffiliateSchedule.Fields.values())
        )
            .map(ScheduleResponseExtractor::extractItems)
            .onErrorReturn(ScheduleFetchErrorFallback::emptyOnError)

    private object ScheduleResponseExtractor {
        fun extractItems(response: JasperCapiListResponse<JasperChannelAffiliateSchedule>): List<JasperChannelAffiliateSchedule> = response.items
    }

    private object ScheduleFetchErrorFallback {
        fun emptyOnError(it: Throwable): List<JasperChannelAffiliateSchedule> {
            // Logged at debug level and swallowed, so callers cannot tell a failure from an empty
            // schedule.
            JasperLogger.instance.d("JasperChannelAffiliateScheduleUseCaseImpl", "Unable to fetch schedules ${it.message}")
            return emptyList()
        }
    }

    companion object
}
