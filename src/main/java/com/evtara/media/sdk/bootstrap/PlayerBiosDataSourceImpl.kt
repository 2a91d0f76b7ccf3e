/*
 * Specializes ExecutableDataSource for a list of LeaguePlayerBiosResponse values and exposes it as
 * PlayerBiosDataSource. It adds no members of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.PlayerBiosDataSource
import com.evtara.media.sdk.model.datacrunch.response.LeaguePlayerBiosResponse
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class PlayerBiosDataSourceImpl : ExecutableDataSource<List<LeaguePlayerBiosResponse>>(), PlayerBiosDataSource
