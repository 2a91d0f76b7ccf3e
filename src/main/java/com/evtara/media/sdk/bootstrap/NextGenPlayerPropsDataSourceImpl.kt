/*
 * Specializes the flow data source base for NextGenPlayerPropsResponse and fulfils
 * NextGenPlayerPropsDataSource; the empty body means construction and every call run through the
 * base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerPropsDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenPlayerPropsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenPlayerPropsResponse>(),
    NextGenPlayerPropsDataSource
