/*
 * Fetches a channel affiliate's schedule for the cast player, with the backend picked from the
 * cast configuration on each call. The configuration's apiDataSource routes the request to the
 * CAPI repository, keyed by channel code, or to the RTE repository, keyed by content id. Each
 * branch maps its repository's raw schedules into JasperChannelAffiliateSchedule values, so
 * callers get the same model from either backend.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiChannelAffiliateScheduleMapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.rte.mapper.RteScheduleMapper

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CastScheduleDataAdapterImpl(
    private val castRepositoryProvider: CastRepositoryProvider,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
) : ScheduleDataAdapter {
    override fun getSchedulesForChannelAffiliate(
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate,
    ): Promise<List<JasperChannelAffiliateSchedule>> {
        // The configuration is wrapped in a promise, and the backend is chosen from the value it
        // delivers, so a configuration change affects later calls only.
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration)
            .onSuccessReturn {
                // This when is the lambda's result, so it must cover every JasperApiDataSource; a
                // new entry needs its own branch here or the file will not compile.
                when (it.backendConfiguration.apiDataSource) {
                    // Both CAPI variants use the same CAPI request; the security variant changes
                    // nothing in this adapter.
                    JasperApiDataSource.CAPI,
                    JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY,
                    -> {
                        // CAPI schedules are keyed by channel code, so a null channelCode resolves
                        // to an empty list without calling the repository. The include parameter
                        // is built from every Fields entry, so each schedule field is requested.
                        request.channelCode?.let { channelCode ->
                            Promise.from(
                                castRepositoryProvider.castCapiRepository
                                    .getSchedulesForChannelAffiliate(
                                        channelCode = channelCode,
                                        destination = request.destination,
                                        startTime = request.startTime,
                                        endTime = request.endTime,
                                        include = CapiChannelAffiliateSchedule.Fields.entries.buildIncludeQueryParam(),
                                    ),
                            ).onSuccessReturn { schedules ->
                                Promise.resolve(CapiChannelAffiliateScheduleMapper.mapAll(schedules))
                            }
                        } ?: Promise.resolve(emptyList())
                    }
                    // FLEXMON uses contentId and the two languages instead, and ignores
                    // channelCode and destination, so a null channel code does not short-circuit
                    // this branch.
                    JasperApiDataSource.FLEXMON -> {
                        Promise.from(
                            castRepositoryProvider.castRteRepository
                                .getSchedules(
                                    contentId = request.contentId,
                                    startTime = request.startTime,
                                    endTime = request.endTime,
                                    uiLanguage = request.uiLanguage,
                                    playbackLanguage = request.playbackLanguage,
                                ),
                        ).onSuccessReturn { schedules ->
                            Promise.resolve(RteScheduleMapper.mapAll(schedules))
                        }
                    }
                }
            }
    }
}
