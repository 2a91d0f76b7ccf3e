/*
 * Data source contract yielding BettingInfoResponse wrapped in ExpiringValue, requested through
 * ExpiringExecutableDataSourceRequest.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.dralanor.trikot.datasources.DataSource

public interface BettingInfoDataSource : DataSource<ExpiringExecutableDataSourceRequest<BettingInfoResponse>, ExpiringValue<BettingInfoResponse>>
