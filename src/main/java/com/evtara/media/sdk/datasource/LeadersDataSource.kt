/*
 * Binds the generic data source to LeadersResponse, requested with an expiry and returned wrapped
 * in ExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.LeadersResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeadersDataSource : DataSource<ExpiringExecutableDataSourceRequest<LeadersResponse>, ExpiringValue<LeadersResponse>>
