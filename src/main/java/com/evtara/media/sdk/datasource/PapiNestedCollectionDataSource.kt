/*
 * Declares a flow data source type for a list of nested collection responses.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.papi.PapiNestedCollectionsResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

/**
 * Unlike PapiCollectionDataSource, the request and value types both wrap a List of
 * PapiNestedCollectionsResponse, so one result carries many collections.
 */
interface PapiNestedCollectionDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<List<PapiNestedCollectionsResponse>>, FlowDataSourceExpiringValue<List<PapiNestedCollectionsResponse>>>
