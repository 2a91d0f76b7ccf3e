/*
 * Specializes ExpiringExecutableFlowDataSource for a plain String-to-String map and exposes it as
 * NextGenBioInfoDataSource. It adds nothing to the base.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NextGenBioInfoDataSourceImpl : ExpiringExecutableFlowDataSource<Map<String, String>>(),
    NextGenBioInfoDataSource
