/*
 * Specializes ExecutableDataSource for Configuration results and exposes it as
 * ConfigurationDataSource. The constructor takes a DiskCacheDataSource keyed by
 * ExecutableDataSourceRequest and hands it straight to the base constructor. The class keeps no
 * state of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ConfigurationDataSource
import com.evtara.media.sdk.datasource.DiskCacheDataSource
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ConfigurationDataSourceImpl(
    source: DiskCacheDataSource<ExecutableDataSourceRequest<Configuration>, Configuration>
) : ExecutableDataSource<Configuration>(source), ConfigurationDataSource
