package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse

/**
 * Expiring flow data source holding golf course data.
 *
 * @constructor Create empty Next gen golf course data source impl
 */
class NextGenGolfCourseDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenGolfCourseResponse>(),
    NextGenGolfCourseDataSource
