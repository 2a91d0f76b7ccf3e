/*
 * Declares a flow data source type for one Papi collection response by fixing its request and
 * value types.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.papi.PapiCollectionResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

/**
 * Requests and emitted values both wrap the same PapiCollectionResponse in expiring types.
 */
interface PapiCollectionDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<PapiCollectionResponse>, FlowDataSourceExpiringValue<PapiCollectionResponse>>
