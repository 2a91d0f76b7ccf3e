/*
 * Specializes ExpiringExecutableFlowDataSource for NextGenPlayerNewsReportResponse and exposes it
 * as NextGenPlayerNewsReportResponseDataSource. It has no body, so all of its behavior is
 * inherited from the generic flow base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerNewsReportResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenPlayerNewsReportResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenPlayerNewsReportResponse>(), NextGenPlayerNewsReportResponseDataSource
