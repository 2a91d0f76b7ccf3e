/*
 * Data source contract yielding CompetitorStatsResponse in ExpiringValue, the same type pair as
 * CompetitorStatsDataSource.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.dralanor.trikot.datasources.DataSource

public interface EventTeamStatsDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<CompetitorStatsResponse>, ExpiringValue<CompetitorStatsResponse>>
