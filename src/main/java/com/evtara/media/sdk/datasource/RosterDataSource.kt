package com.evtara.media.sdk.datasource

import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-expiring source of untyped string-map rows. Reading a key that is not there gives null from
 * the map.
 */
@Instrumented
interface RosterDataSource : DataSource<ExecutableDataSourceRequest<List<Map<String, String>>>, List<Map<String, String>>>
