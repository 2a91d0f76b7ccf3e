/*
 * Binds TeamLeadersDataSource to the generic expiring hot data source, specialised to
 * TeamLeadersResponse.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.TeamLeadersDataSource
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Only the type argument and annotation are specific to this class.
 */
@Instrumented
internal class TeamLeadersDataSourceImpl : ExpiringExecutableHotDataSource<TeamLeadersResponse>(), TeamLeadersDataSource
