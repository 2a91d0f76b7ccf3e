package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase

/**
 * Stats table use case specialised to a division's standings.
 */
internal interface DivisionStandingsStatsTableWidgetUseCase : StatsTableWidgetUseCase<DivisionStandingsResponse>
