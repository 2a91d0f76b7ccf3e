/*
 * Loads RTE schedule entries for a channel affiliate within a time window and maps every entry
 * into a Jasper channel affiliate schedule. The repository result becomes a Promise bound to the
 * injected CancellableManager before mapping.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.rte.mapper.RteScheduleMapper
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RteScheduleDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val cancellableManager: CancellableManager
) : ScheduleDataAdapter {

    /**
     * The request's contentId is passed as the identifier and the start and end times go through
     * unchanged. Errors propagate as a rejection because no error handler is attached.
     */
    override fun getSchedulesForChannelAffiliate(request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate): Promise<List<JasperChannelAffiliateSchedule>> {
        return Promise.from(
            rteRepository.getSchedules(
                request.contentId,
                request.startTime,
                request.endTime,
                request.uiLanguage
            ),
            cancellableManager
        ).onSuccessReturn { schedules -> Promise.resolve(RteScheduleMapper.mapAll(schedules)) }
    }
}
