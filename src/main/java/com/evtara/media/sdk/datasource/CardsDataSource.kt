/*
 * Data source contract yielding SoccerCardsResponse wrapped in ExpiringValue, fetched through
 * expiring executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.SoccerCardsResponse
import com.dralanor.trikot.datasources.DataSource

public interface CardsDataSource : DataSource<ExpiringExecutableDataSourceRequest<SoccerCardsResponse>, ExpiringValue<SoccerCardsResponse>>
