/*
 * Declares a flow data source whose payload is a List of NextGenDraftPick. It is carried by the
 * expiring flow request and returned inside FlowDataSourceExpiringValue.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenDraftPickTrackerDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<NextGenDraftPick>>, FlowDataSourceExpiringValue<List<NextGenDraftPick>>>
