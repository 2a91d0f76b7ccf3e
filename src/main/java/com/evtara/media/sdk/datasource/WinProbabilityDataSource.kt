/*
 * Declares a data source contract mapping an expiring executable request for a
 * WinProbabilityResponse to an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WinProbabilityDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<WinProbabilityResponse>, ExpiringValue<WinProbabilityResponse>>
