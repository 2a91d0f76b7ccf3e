/*
 * Binds ExpiringExecutableHotDataSource to the view-model type TransactionsResponse and exposes it
 * as TransactionsDataSource. The class adds no members beyond the inherited ones.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.TransactionsDataSource
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TransactionsDataSourceImpl : ExpiringExecutableHotDataSource<TransactionsResponse>(),
    TransactionsDataSource
