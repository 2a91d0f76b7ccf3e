package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.BettingTeamsFuturesDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.model.nextgensports.response.BettingTeamsFuturesResponse

/**
 * Expiring flow data source holding teams futures.
 *
 * @constructor Create empty Betting teams futures data source impl
 */
class BettingTeamsFuturesDataSourceImpl : ExpiringExecutableFlowDataSource<List<BettingTeamsFuturesResponse>>(),
    BettingTeamsFuturesDataSource
