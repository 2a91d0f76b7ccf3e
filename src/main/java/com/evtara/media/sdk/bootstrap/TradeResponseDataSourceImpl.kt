package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.TradeResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade

/**
 * Expiring hot data source holding the list of NextGenTrade.
 *
 * @constructor Create empty Trade response data source impl
 */
class TradeResponseDataSourceImpl :
    ExpiringExecutableHotDataSource<List<NextGenTrade>>(),
    TradeResponseDataSource
