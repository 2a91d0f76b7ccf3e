package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenLeaguePlayerBiosDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse

/**
 * Expiring flow data source holding next gen league player bios.
 *
 * @constructor Create empty Next gen league player bios data source impl
 */
class NextGenLeaguePlayerBiosDataSourceImpl :
    ExpiringExecutableFlowDataSource<List<NextGenLeaguePlayerBiosResponse>>(),
    NextGenLeaguePlayerBiosDataSource
