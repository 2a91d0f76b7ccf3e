/*
 * Data source contract yielding EventTimelineResponse wrapped in ExpiringValue, fetched via
 * expiring executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.dralanor.trikot.datasources.DataSource

public interface EventTimelineDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<EventTimelineResponse>, ExpiringValue<EventTimelineResponse>>
