package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenTournamentStatusDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus

/**
 * Expiring flow data source holding NextGen tournament status data.
 */
class NextGenTournamentStatusDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenTournamentStatus>(),
    NextGenTournamentStatusDataSource
