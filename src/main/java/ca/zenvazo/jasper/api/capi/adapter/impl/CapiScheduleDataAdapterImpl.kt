/*
 * Fetches channel affiliate schedules and maps them to app models, either directly by channel code
 * or by first resolving a brand channel to an affiliate code. The public entry point picks the
 * path. The brand path loads the brand's affiliates, takes the first one that matches the request,
 * and then runs the same schedule fetch with that affiliate's code. A missing brand channel or no
 * matching affiliate resolves to an empty list rather than failing.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiChannelAffiliateScheduleMapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.ScheduleRepository
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CapiScheduleDataAdapterImpl(
    private val scheduleRepository: ScheduleRepository,
    private val cancellableManager: CancellableManager
) : ScheduleDataAdapter {

    private fun fetchChannelAffiliates(
        channelCode: String,
        destination: String
    ): Publisher<List<CapiChannelAffiliate>> {
        // The include parameter lists every affiliate field, so the response carries the code and
        // content used for matching.
        return scheduleRepository.getChannelAffiliates(
            channelCode = channelCode,
            destination = destination,
            include = buildIncludeQueryParam(CapiChannelAffiliate.Fields.entries)
        )
    }

    private fun fetchSchedules(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String
    ): Promise<List<JasperChannelAffiliateSchedule>> {
        return Promise.from(
            scheduleRepository.getSchedulesForChannelAffiliate(
                channelCode = channelCode,
                destination = destination,
                startTime = startTime,
                endTime = endTime,
                include = buildIncludeQueryParam(CapiChannelAffiliateSchedule.Fields.entries)
            ),
            cancellableManager
        ).onSuccessReturn { schedules ->
            Promise.resolve(CapiChannelAffiliateScheduleMapper.mapAll(schedules))
        }
    }

    private fun fetchSchedulesForBrandChannel(
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate
    ): Promise<List<JasperChannelAffiliateSchedule>> {
        // Without a brand channel there is nothing to resolve, so this returns an empty list
        // without calling the repository.
        val brandChannel = request.brandChannel ?: return Promise.resolve(emptyList())

        return Promise.from(fetchChannelAffiliates(brandChannel, request.destination), cancellableManager)
            .onSuccessReturn { affiliates ->
                val matchingAffiliate = affiliates.find { affiliate ->
                    matchesAffiliate(affiliate, request)
                }
                // find returns the first matching affiliate in repository order. Because
                // matchesAffiliate rejects affiliates without a code, a found affiliate always has
                // one here.
                val affiliateCode = matchingAffiliate?.code
                if (affiliateCode != null) {
                    // Returning the nested promise chains the second request after the affiliates
                    // arrive.
                    fetchSchedules(affiliateCode, request.destination, request.startTime, request.endTime)
                } else {
                    Promise.resolve(emptyList())
                }
            }
    }

    // An affiliate with a code matches on either its code or its content id, ignoring case.
    private fun matchesAffiliate(
        affiliate: CapiChannelAffiliate,
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate
    ): Boolean {
        // The nullable String equals treats two nulls as equal. An affiliate with a code but no
        // content therefore matches a request whose contentId is null.
        return affiliate.code?.let {
            it.equals(request.brandChannel, ignoreCase = true) ||
            affiliate.content?.id.equals(request.contentId, ignoreCase = true)
        } ?: false
    }

    override fun getSchedulesForChannelAffiliate(
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate
    ): Promise<List<JasperChannelAffiliateSchedule>> {
        return when {
            // A channel code takes precedence, and the brand-channel lookup runs only when it is
            // null.
            request.channelCode != null -> {
                fetchSchedules(request.channelCode, request.destination, request.startTime, request.endTime)
            }
            else -> {
                fetchSchedulesForBrandChannel(request)
            }
        }
    }
}
