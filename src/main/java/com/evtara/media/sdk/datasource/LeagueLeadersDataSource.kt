/*
 * Declares a data source contract for leaders statistics, whose value is a map of string keys to
 * maps of string keys to lists of LeadersStatsResponse; the request produces the same nested type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.LeadersStatsResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource

interface LeagueLeadersDataSource : DataSource<ExecutableDataSourceRequest<Map<String, Map<String, List<LeadersStatsResponse>>>>, Map<String, Map<String, List<LeadersStatsResponse>>>>
