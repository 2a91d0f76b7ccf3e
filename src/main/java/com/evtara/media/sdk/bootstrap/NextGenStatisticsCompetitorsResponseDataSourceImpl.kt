package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenStatisticsCompetitorsResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatisticsCompetitorResponse

/**
 * Expiring flow data source holding NextGenStatisticsCompetitorResponse.
 *
 * @constructor Create empty Next gen statistics competitors response data source impl
 */
class NextGenStatisticsCompetitorsResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenStatisticsCompetitorResponse>(),
    NextGenStatisticsCompetitorsResponseDataSource
