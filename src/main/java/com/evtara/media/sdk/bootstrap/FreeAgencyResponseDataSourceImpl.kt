package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.FreeAgencyResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning

/**
 * Expiring hot data source holding the list of free agency signings.
 *
 * @constructor Create empty Free agency response data source impl
 */
class FreeAgencyResponseDataSourceImpl :
    ExpiringExecutableHotDataSource<List<NextGenSigning>>(),
    FreeAgencyResponseDataSource
