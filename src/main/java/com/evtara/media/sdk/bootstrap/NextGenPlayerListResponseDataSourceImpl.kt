package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerListResponseDataSource
import com.evtara.media.sdk.model.datacrunch.stats.standings.PlayerListResponse

/**
 * Expiring flow data source holding a player list response.
 *
 * @constructor Create empty Next gen player list response data source impl
 */
class NextGenPlayerListResponseDataSourceImpl : ExpiringExecutableFlowDataSource<PlayerListResponse>(),
    NextGenPlayerListResponseDataSource
