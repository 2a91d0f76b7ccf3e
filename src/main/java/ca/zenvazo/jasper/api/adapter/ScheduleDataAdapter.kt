/*
 * Declares an asynchronous contract for fetching the schedules of a channel affiliate within a
 * time window, with every input bundled in one request.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScheduleDataAdapter {
    @Instrumented
    data class GetSchedulesForChannelAffiliate(
        val channelCode: String?,
        val brandChannel: String?,
        val contentId: String,
        val destination: String,
        val startTime: String,
        val endTime: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String
    )

    fun getSchedulesForChannelAffiliate(request: GetSchedulesForChannelAffiliate): Promise<List<JasperChannelAffiliateSchedule>>
}
