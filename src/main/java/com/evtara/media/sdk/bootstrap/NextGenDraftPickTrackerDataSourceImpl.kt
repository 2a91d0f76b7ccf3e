package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenDraftPickTrackerDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick

/**
 * Expiring flow data source holding the list of NextGenDraftPick for the draft pick tracker.
 */
class NextGenDraftPickTrackerDataSourceImpl :
    ExpiringExecutableFlowDataSource<List<NextGenDraftPick>>(),
    NextGenDraftPickTrackerDataSource
