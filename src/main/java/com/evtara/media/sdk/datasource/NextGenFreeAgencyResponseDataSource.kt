/*
 * Declares a flow data source whose payload is a List of NextGenSigning. It is used as the type of
 * both the expiring flow request and the served expiring value.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenFreeAgencyResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<NextGenSigning>>, FlowDataSourceExpiringValue<List<NextGenSigning>>>
