package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenEventTimelineDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse

/**
 * Expiring flow data source holding next gen event timeline data.
 *
 * @constructor Create empty Next gen event timeline data source impl
 */
class NextGenEventTimelineDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenEventTimelineResponse>(),
    NextGenEventTimelineDataSource
