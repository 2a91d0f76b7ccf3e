package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse

/**
 * Expiring flow data source holding betting tournament odds.
 *
 * @constructor Create empty Next gen betting tournament odds data source impl
 */
class NextGenBettingTournamentOddsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenBettingTournamentOddsResponse>(),
    NextGenBettingTournamentOddsDataSource
