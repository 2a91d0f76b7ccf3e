/*
 * Specializes ExecutableDataSource for a list of String-to-String maps and exposes it as
 * RosterDataSource, with no body.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.RosterDataSource
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class RosterDataSourceImpl : ExecutableDataSource<List<Map<String, String>>>(), RosterDataSource
