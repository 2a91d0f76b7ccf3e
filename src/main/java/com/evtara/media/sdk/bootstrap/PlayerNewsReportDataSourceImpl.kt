/*
 * Provides PlayerNewsReportDataSource through the shared expiring hot base, specialised to
 * PlayerNewsReportResponse payloads.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.PlayerNewsReportDataSource
import com.evtara.media.sdk.model.datacrunch.response.PlayerNewsReportResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * No overrides are present; the annotation and type argument are the only specifics.
 */
@Instrumented
internal class PlayerNewsReportDataSourceImpl : ExpiringExecutableHotDataSource<PlayerNewsReportResponse>(), PlayerNewsReportDataSource
