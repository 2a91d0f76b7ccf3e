/*
 * Implements LeagueLeadersDataSource on plain ExecutableDataSource, producing a two-level
 * string-keyed map whose leaves are LeadersStatsResponse lists.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.LeagueLeadersDataSource
import com.evtara.media.sdk.model.datacrunch.response.LeadersStatsResponse
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The nested generic type is the whole payload contract; the class adds nothing beyond choosing
 * it.
 */
@Instrumented
internal class LeagueLeadersDataSourceImpl : ExecutableDataSource<Map<String, Map<String, List<LeadersStatsResponse>>>>(), LeagueLeadersDataSource
