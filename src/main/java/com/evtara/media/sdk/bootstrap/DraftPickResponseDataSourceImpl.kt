package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.DraftPickResponseDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick

/**
 * Expiring hot data source holding draft picks.
 *
 * @constructor Create empty Draft pick response data source impl
 */
class DraftPickResponseDataSourceImpl :
    ExpiringExecutableHotDataSource<List<NextGenDraftPick>>(),
    DraftPickResponseDataSource
