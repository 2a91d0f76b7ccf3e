/*
 * Flow-based data source contract for nested video collections, whose flow expiring request and
 * value carry one CapiNestedCollectionResponse per result.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.capi.CapiNestedCollectionResponse
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

public interface CapiNestedVideoDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<CapiNestedCollectionResponse>, FlowDataSourceExpiringValue<CapiNestedCollectionResponse>>
