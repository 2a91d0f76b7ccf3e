/*
 * Declares a flow data source whose payload is a List of NextGenLeaguePlayerBiosResponse. The
 * request and the expiring value share that list type, so one request yields the whole list.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenLeaguePlayerBiosDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<NextGenLeaguePlayerBiosResponse>>, FlowDataSourceExpiringValue<List<NextGenLeaguePlayerBiosResponse>>>
