/*
 * Declares a data source with a Boolean result that takes every behavior from ExecutableDataSource
 * and has no body of its own.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.BlackoutDataSource
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class BlackoutDataSourceImpl : ExecutableDataSource<Boolean>(), BlackoutDataSource
