/*
 * Declares a data source contract that takes an expiring executable request for a
 * SubstitutionsResponse and yields an expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.SubstitutionsResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SubstitutionsDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<SubstitutionsResponse>, ExpiringValue<SubstitutionsResponse>>
