package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.model.nextgensports.standing.NextGenStanding

/**
 * Expiring flow data source holding standings.
 *
 * @constructor Create empty Next gen standings data source impl
 */
class NextGenStandingsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenStanding>(),
    NextGenStandingsDataSource
