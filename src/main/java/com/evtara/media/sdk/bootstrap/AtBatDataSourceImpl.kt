/*
 * Binds the AtBatDataSource interface to the shared ExpiringExecutableHotDataSource base, with
 * AtBatResponse as the payload type.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.AtBatDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.model.datacrunch.response.AtBatResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * No members are added here, so every call runs the inherited base code unchanged.
 */
@Instrumented
internal class AtBatDataSourceImpl : ExpiringExecutableHotDataSource<AtBatResponse>(), AtBatDataSource
