/*
 * Implements SubstitutionsDataSource by inheriting ExpiringExecutableHotDataSource with
 * SubstitutionsResponse as the payload.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.SubstitutionsDataSource
import com.evtara.media.sdk.model.datacrunch.response.SubstitutionsResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Nothing is overridden; all calls resolve to the base class implementation.
 */
@Instrumented
internal class SubstitutionsDataSourceImpl : ExpiringExecutableHotDataSource<SubstitutionsResponse>(), SubstitutionsDataSource
