/*
 * Maps LeadersDataSource onto the shared ExpiringExecutableHotDataSource, typed to LeadersResponse
 * payloads.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.LeadersDataSource
import com.evtara.media.sdk.model.datacrunch.response.LeadersResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * No members are declared, so this class behaves exactly as its typed base does.
 */
@Instrumented
internal class LeadersDataSourceImpl : ExpiringExecutableHotDataSource<LeadersResponse>(), LeadersDataSource
