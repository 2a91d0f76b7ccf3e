/*
 * Declares a flow-based data source for NextGenAtBatResponse that adds no members. It only fixes
 * the FlowDataSource request type and the expiring value type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenAtBatDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenAtBatResponse>, FlowDataSourceExpiringValue<NextGenAtBatResponse>>
