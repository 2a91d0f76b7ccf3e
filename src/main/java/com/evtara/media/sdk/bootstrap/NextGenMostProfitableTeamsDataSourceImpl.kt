package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenMostProfitableTeamsDataSource
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam

/**
 * Expiring flow data source holding the most profitable teams.
 *
 * @constructor Create empty Next gen most profitable teams data source impl
 */
class NextGenMostProfitableTeamsDataSourceImpl : ExpiringExecutableFlowDataSource<List<ProfitableTeam>>(),
    NextGenMostProfitableTeamsDataSource
