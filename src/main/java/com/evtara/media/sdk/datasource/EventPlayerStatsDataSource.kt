/*
 * Data source contract whose expiring value is a TeamLeadersResponse, fetched via expiring
 * executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.dralanor.trikot.datasources.DataSource

public interface EventPlayerStatsDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<TeamLeadersResponse>, ExpiringValue<TeamLeadersResponse>>
