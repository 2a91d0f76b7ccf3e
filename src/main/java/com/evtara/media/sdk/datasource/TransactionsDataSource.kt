/*
 * Declares a data source contract mapping an expiring executable request for a
 * TransactionsResponse to an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TransactionsDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<TransactionsResponse>, ExpiringValue<TransactionsResponse>>
