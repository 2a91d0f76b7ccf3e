package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.VideoItemDataSource
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Binds the flow data source base to VideoItemData and implements VideoItemDataSource, with an
 * empty class body so all behaviour is inherited.
 */
@Instrumented
class VideoItemDataSourceImpl : ExpiringExecutableFlowDataSource<VideoItemData>(), VideoItemDataSource
