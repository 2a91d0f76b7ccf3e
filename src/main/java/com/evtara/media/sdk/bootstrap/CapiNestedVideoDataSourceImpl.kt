/*
 * Fixes the flow data source base to a single CapiNestedCollectionResponse and exposes it through
 * CapiNestedVideoDataSource, so all behaviour comes from the inherited base class.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.CapiNestedVideoDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.model.capi.CapiNestedCollectionResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiNestedVideoDataSourceImpl :
    ExpiringExecutableFlowDataSource<CapiNestedCollectionResponse>(),
    CapiNestedVideoDataSource
