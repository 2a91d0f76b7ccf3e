package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.BettingPlayerFutureDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.model.nextgensports.response.BettingPlayerFuturesResponse

/**
 * Expiring flow data source holding player futures.
 *
 * @constructor Create empty Betting player future data source impl
 */
class BettingPlayerFutureDataSourceImpl : ExpiringExecutableFlowDataSource<BettingPlayerFuturesResponse>(),
    BettingPlayerFutureDataSource
