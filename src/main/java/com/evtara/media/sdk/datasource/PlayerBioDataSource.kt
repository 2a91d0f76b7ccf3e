package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PlayerBioResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-expiring: the value is the bare PlayerBioResponse, so nothing in this type marks it stale.
 */
@Instrumented
interface PlayerBioDataSource : DataSource<ExecutableDataSourceRequest<PlayerBioResponse>, PlayerBioResponse>
