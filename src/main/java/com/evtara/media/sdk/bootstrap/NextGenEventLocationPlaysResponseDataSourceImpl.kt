/*
 * Binds ExpiringExecutableFlowDataSource to NextGenEventLocationPlaysResponse and exposes it as
 * NextGenEventLocationPlaysResponseDataSource. The class has no body, so all fetching, expiry and
 * flow delivery are inherited unchanged.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenEventLocationPlaysResponseDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventLocationPlaysResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenEventLocationPlaysResponseDataSourceImpl :
    ExpiringExecutableFlowDataSource<NextGenEventLocationPlaysResponse>(), NextGenEventLocationPlaysResponseDataSource
