/*
 * Declares a flow-based data source contract for VideosResponseData.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Both the request and the value use the flow variants of the expiring wrappers, as
 * VideoItemDataSource does.
 */
@Instrumented
interface VideosDataSource :
    FlowDataSource<ExpiringExecutableFlowDataSourceRequest<VideosResponseData>, FlowDataSourceExpiringValue<VideosResponseData>>
