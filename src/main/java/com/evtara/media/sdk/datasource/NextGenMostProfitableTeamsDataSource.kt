/*
 * Declares a flow data source whose payload is a List of ProfitableTeam. It is the type both
 * produced by the expiring executable request and served inside FlowDataSourceExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenMostProfitableTeamsDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<ProfitableTeam>>, FlowDataSourceExpiringValue<List<ProfitableTeam>>>
