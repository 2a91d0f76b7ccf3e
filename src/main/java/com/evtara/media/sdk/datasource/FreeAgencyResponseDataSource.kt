/*
 * Binds the generic data source to NextGenSigning lists: requests carry a fetch block and an
 * expiry, and results come back as ExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FreeAgencyResponseDataSource : DataSource<ExpiringExecutableDataSourceRequest<List<NextGenSigning>>, ExpiringValue<List<NextGenSigning>>>
