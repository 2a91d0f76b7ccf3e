/*
 * Declares a flow data source whose payload is a map from string keys to lists of
 * SealedGameEventStatus.NextGenGameStatus. This nested status type appears in both the request and
 * the expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenLeagueScheduleDataSource : 
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>>, FlowDataSourceExpiringValue<Map<String, List<SealedGameEventStatus.NextGenGameStatus>>>>
