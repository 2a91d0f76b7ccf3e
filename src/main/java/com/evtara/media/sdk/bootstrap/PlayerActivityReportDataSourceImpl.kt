/*
 * Supplies PlayerActivityReportDataSource by inheriting the expiring hot base implementation,
 * typed to PlayerActivityReportResponse.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.PlayerActivityReportDataSource
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The empty declaration means the inherited code alone must fulfil every
 * PlayerActivityReportDataSource member.
 */
@Instrumented
internal class PlayerActivityReportDataSourceImpl : ExpiringExecutableHotDataSource<PlayerActivityReportResponse>(), PlayerActivityReportDataSource
