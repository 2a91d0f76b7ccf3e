package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenLeagueLeadersDataSource
import com.evtara.media.sdk.model.datacrunch.response.NextGenLeagueLeadersResponse

/**
 * Expiring flow data source holding next gen league leaders data.
 */
class NextGenLeagueLeadersDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenLeagueLeadersResponse>(),
    NextGenLeagueLeadersDataSource
