/*
 * Binds the generic flow data source base to lists of BetSlipInfoResponse and exposes it as
 * BetSlipDataSource, adding no members of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.BetSlipDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BetSlipDataSourceImpl : ExpiringExecutableFlowDataSource<List<BetSlipInfoResponse>>(), BetSlipDataSource
