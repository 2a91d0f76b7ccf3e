/*
 * Declares a data source contract whose requests are ExecutableDataSourceRequest values producing
 * a List of InjuriesResponse, and whose served value is that list.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource

interface LeagueInjuriesDataSource : DataSource<ExecutableDataSourceRequest<List<InjuriesResponse>>, List<InjuriesResponse>>
