/*
 * Supplies BettingInfoDataSource by reusing the generic ExpiringExecutableHotDataSource, typed to
 * BettingInfoResponse values.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.BettingInfoDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Internal visibility keeps the class inside this module; callers outside it reach it only through
 * the interface.
 */
@Instrumented
internal class BettingInfoDataSourceImpl : ExpiringExecutableHotDataSource<BettingInfoResponse>(), BettingInfoDataSource
