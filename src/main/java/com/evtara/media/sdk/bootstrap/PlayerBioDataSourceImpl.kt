/*
 * Specializes ExecutableDataSource for PlayerBioResponse and exposes it as PlayerBioDataSource.
 * The class has no body, so request handling is inherited.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.PlayerBioDataSource
import com.evtara.media.sdk.model.datacrunch.response.PlayerBioResponse
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class PlayerBioDataSourceImpl : ExecutableDataSource<PlayerBioResponse>(), PlayerBioDataSource
