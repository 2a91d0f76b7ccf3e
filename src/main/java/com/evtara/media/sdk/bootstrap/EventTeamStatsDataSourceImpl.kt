package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.EventTeamStatsDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse

/**
 * Expiring hot data source holding CompetitorStatsResponse.
 *
 * @constructor Create empty Event team stats data source impl
 */
class EventTeamStatsDataSourceImpl :
    ExpiringExecutableHotDataSource<CompetitorStatsResponse>(),
    EventTeamStatsDataSource
