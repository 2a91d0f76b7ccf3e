/*
 * Implements LeagueInjuriesDataSource on ExecutableDataSource rather than the expiring hot base,
 * yielding a list of InjuriesResponse.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.LeagueInjuriesDataSource
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Unlike most siblings, the parent here is ExecutableDataSource, so it carries only that class's
 * behaviour.
 */
@Instrumented
internal class LeagueInjuriesDataSourceImpl : ExecutableDataSource<List<InjuriesResponse>>(), LeagueInjuriesDataSource
