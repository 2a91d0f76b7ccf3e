/*
 * Implements WinProbabilityDataSource through the shared expiring hot base, typed to
 * WinProbabilityResponse payloads.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.WinProbabilityDataSource
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Declares no fields or methods, leaving fetching and storage wholly to the inherited
 * implementation.
 */
@Instrumented
internal class WinProbabilityDataSourceImpl : ExpiringExecutableHotDataSource<WinProbabilityResponse>(), WinProbabilityDataSource
