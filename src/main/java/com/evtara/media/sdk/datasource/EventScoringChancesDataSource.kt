/*
 * Data source contract yielding EventScoringChancesResponse wrapped in ExpiringValue, fetched
 * through expiring executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.dralanor.trikot.datasources.DataSource

public interface EventScoringChancesDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<EventScoringChancesResponse>, ExpiringValue<EventScoringChancesResponse>>
