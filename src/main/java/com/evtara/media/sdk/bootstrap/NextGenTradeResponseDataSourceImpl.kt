package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenTradeResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade

/**
 * Expiring flow data source holding the list of NextGenTrade for next gen sports leagues.
 *
 * @constructor Create empty Next gen trade response data source impl
 */
class NextGenTradeResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<List<NextGenTrade>>(),
    NextGenTradeResponseDataSource
