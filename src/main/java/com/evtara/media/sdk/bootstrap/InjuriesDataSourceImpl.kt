/*
 * Binds ExpiringExecutableHotDataSource to the view-model type InjuriesResponse and exposes it as
 * InjuriesDataSource. It adds nothing beyond the inherited members.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.InjuriesDataSource
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class InuriesDataSourceImpl : ExpiringExecutableHotDataSource<InjuriesResponse>(), InjuriesDataSource
