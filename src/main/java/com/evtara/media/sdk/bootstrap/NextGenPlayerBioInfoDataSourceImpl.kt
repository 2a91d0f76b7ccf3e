/*
 * Binds ExpiringExecutableFlowDataSource to NextGenPlayerBioResponse and exposes it as
 * NextGenPlayerBioInfoDataSource. The empty body means every behavior comes from the generic
 * flow-based base class.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerBioInfoDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenPlayerBioInfoDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenPlayerBioResponse>(), NextGenPlayerBioInfoDataSource
