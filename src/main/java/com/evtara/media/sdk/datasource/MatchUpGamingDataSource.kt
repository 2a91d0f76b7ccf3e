/*
 * Declares a data source whose value comes wrapped in ExpiringValue; neither wrapper type is
 * imported, so both resolve from this package.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.dralanor.trikot.datasources.DataSource

interface MatchUpGamingDataSource : DataSource<ExpiringExecutableDataSourceRequest<MatchUpGamingResponse>, ExpiringValue<MatchUpGamingResponse>>
