package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenStatisticsResponseDataSource
import com.evtara.media.sdk.model.datacrunch.stats.NextGenStatisticsResponse

/**
 * Expiring flow data source holding NextGenStatisticsResponse.
 *
 * @constructor Create empty Next gen statistics response data source impl
 */
class NextGenStatisticsResponseDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenStatisticsResponse>(),
    NextGenStatisticsResponseDataSource
