/*
 * Specializes ExpiringExecutableFlowDataSource for NextGenSubstitutionsResponse and exposes it as
 * NextGenSubstitutionsResponseDataSource. The empty class body means fetching, expiry and flow
 * delivery are all inherited unchanged.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenSubstitutionsResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenSubstitutionsResponse>(), NextGenSubstitutionsResponseDataSource
