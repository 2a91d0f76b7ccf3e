/*
 * Flow-based roster source with no model import, where each roster entry is a map from a String
 * key to a nullable String.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Its nullable map values set it apart from RosterDataSource, whose values are non-null.
 */
@Instrumented
interface NextGenTeamRosterDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<Map<String, String?>>>, FlowDataSourceExpiringValue<List<Map<String, String?>>>>
