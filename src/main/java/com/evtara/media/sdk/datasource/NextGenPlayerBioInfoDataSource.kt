/*
 * Declares a flow data source for a single NextGenPlayerBioResponse. It has an empty body; the
 * expiring request and expiring value type arguments fully define its contract.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerBioInfoDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPlayerBioResponse>, FlowDataSourceExpiringValue<NextGenPlayerBioResponse>>
