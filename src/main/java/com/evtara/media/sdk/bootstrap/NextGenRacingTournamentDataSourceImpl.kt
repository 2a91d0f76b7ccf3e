package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenRacingTournamentDataSource
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor

/**
 * Expiring flow data source holding next gen racing tournament competitors.
 */
class NextGenRacingTournamentDataSourceImpl :
    ExpiringExecutableFlowDataSource<List<NextGenRacingTournamentCompetitor>>(),
    NextGenRacingTournamentDataSource
