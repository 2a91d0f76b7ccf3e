package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.LeaguePlayerBiosResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-expiring list of LeaguePlayerBiosResponse. An empty list is a valid value, and the type
 * carries no expiry.
 */
@Instrumented
interface PlayerBiosDataSource : DataSource<ExecutableDataSourceRequest<List<LeaguePlayerBiosResponse>>, List<LeaguePlayerBiosResponse>>
