package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerGameLogResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Expiring list of PlayerGameLogResponse, so an empty list is a representable result.
 */
@Instrumented
interface PlayerGameLogDataSource : DataSource<ExpiringExecutableDataSourceRequest<List<PlayerGameLogResponse>>, ExpiringValue<List<PlayerGameLogResponse>>>
