/*
 * Declares a flow data source for NextGenEventPlayerStats, a model taken from the nextgensports
 * package rather than its response subpackage, wrapped in the expiring flow request and value
 * types.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.NextGenEventPlayerStats
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenEventPlayerStatsDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenEventPlayerStats>,
        FlowDataSourceExpiringValue<NextGenEventPlayerStats>>
