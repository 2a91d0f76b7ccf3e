package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.VideosDataSource
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Binds the flow data source base to VideosResponseData and implements VideosDataSource, adding
 * and overriding nothing in this class.
 */
@Instrumented
class VideosDataSourceImpl : ExpiringExecutableFlowDataSource<VideosResponseData>(), VideosDataSource
