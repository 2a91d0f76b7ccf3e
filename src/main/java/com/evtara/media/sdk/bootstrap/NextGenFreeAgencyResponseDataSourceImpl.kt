package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenFreeAgencyResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning

/**
 * Expiring flow data source holding the list of free agency signings.
 *
 * @constructor Create empty Next gen free agency response data source impl
 */
class NextGenFreeAgencyResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<List<NextGenSigning>>(),
    NextGenFreeAgencyResponseDataSource
