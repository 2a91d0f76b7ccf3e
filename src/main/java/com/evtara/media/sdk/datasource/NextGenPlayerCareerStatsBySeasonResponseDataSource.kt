/*
 * Declares a flow data source for NextGenPlayerCareerStatsBySeasonResponse. It specialises
 * FlowDataSource with an ExpiringExecutableFlowDataSourceRequest and a FlowDataSourceExpiringValue
 * that both carry this same response type.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenPlayerCareerStatsBySeasonResponseDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<NextGenPlayerCareerStatsBySeasonResponse>, FlowDataSourceExpiringValue<NextGenPlayerCareerStatsBySeasonResponse>>
