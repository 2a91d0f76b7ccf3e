/*
 * Binds the generic data source to InjuriesResponse, requested with an expiry and returned wrapped
 * in ExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface InjuriesDataSource : DataSource<ExpiringExecutableDataSourceRequest<InjuriesResponse>, ExpiringValue<InjuriesResponse>>
