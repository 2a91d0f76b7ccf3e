/*
 * Data source contract yielding CompetitorStatsResponse in ExpiringValue; EventTeamStatsDataSource
 * declares the same type pair.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.dralanor.trikot.datasources.DataSource

public interface CompetitorStatsDataSource : DataSource<ExpiringExecutableDataSourceRequest<CompetitorStatsResponse>, ExpiringValue<CompetitorStatsResponse>>
