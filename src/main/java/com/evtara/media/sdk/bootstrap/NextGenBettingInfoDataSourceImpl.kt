/*
 * Parameterizes the flow data source base with NextGenBettingInfoResponse and implements
 * NextGenBettingInfoDataSource; the class declares no members, so the base does all the work.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenBettingInfoDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenBettingInfoDataSourceImpl : ExpiringExecutableFlowDataSource<NextGenBettingInfoResponse>(), NextGenBettingInfoDataSource
