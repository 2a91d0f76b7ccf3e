/*
 * Data source contract yielding DivisionStandingsResponse wrapped in ExpiringValue, fetched via
 * expiring executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.dralanor.trikot.datasources.DataSource

public interface DivisionStandingsDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<DivisionStandingsResponse>, ExpiringValue<DivisionStandingsResponse>>
