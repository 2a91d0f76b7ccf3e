/*
 * Specializes the flow data source base for NextGenPreviousMatchupsResponse and presents it as
 * NextGenPreviousMatchupsDataSource, declaring no fields, overrides or constructor parameters.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenPreviousMatchupsDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenPreviousMatchupsDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenPreviousMatchupsResponse>(),
    NextGenPreviousMatchupsDataSource
