/*
 * Declares channel affiliate and schedule lookups, both keyed by channel code and destination and
 * returned as Publishers of lists.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import org.reactivestreams.Publisher

interface ScheduleRepository {
    fun getChannelAffiliates(channelCode: String, destination: String, include: String? = null): Publisher<List<CapiChannelAffiliate>>
    /**
     * startTime and endTime are plain strings, so this contract leaves their format to
     * implementations.
     */
    fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String? = null
    ): Publisher<List<CapiChannelAffiliateSchedule>>
}
