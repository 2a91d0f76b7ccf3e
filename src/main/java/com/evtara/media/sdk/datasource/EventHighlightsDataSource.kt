/*
 * Data source contract returning a plain list of EventVideoInfo.Value through executable requests,
 * with no expiring wrapper.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource

public interface EventHighlightsDataSource : DataSource<ExecutableDataSourceRequest<List<EventVideoInfo.Value>>, List<EventVideoInfo.Value>>
