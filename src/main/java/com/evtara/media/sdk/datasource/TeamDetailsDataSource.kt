/*
 * Declares a data source contract mapping an expiring executable request for a TeamDetailsResponse
 * to an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamDetailsDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<TeamDetailsResponse>, ExpiringValue<TeamDetailsResponse>>
