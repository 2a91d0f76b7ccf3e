package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Expiring list of PreviousWinnersResponse, so an empty list is a representable result.
 */
@Instrumented
interface PreviousWinnersDataSource : DataSource<ExpiringExecutableDataSourceRequest<List<PreviousWinnersResponse>>, ExpiringValue<List<PreviousWinnersResponse>>>
