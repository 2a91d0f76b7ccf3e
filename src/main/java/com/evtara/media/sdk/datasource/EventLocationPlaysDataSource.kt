/*
 * Data source contract yielding EventLocationPlaysResponse wrapped in ExpiringValue, fetched via
 * expiring executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.EventLocationPlaysResponse
import com.dralanor.trikot.datasources.DataSource

public interface EventLocationPlaysDataSource : DataSource<ExpiringExecutableDataSourceRequest<EventLocationPlaysResponse>, ExpiringValue<EventLocationPlaysResponse>>
