/*
 * Specializes ExecutableDataSource for LiveStreamsResponse and exposes it through
 * LiveStreamsResponseSource. The empty class body leaves all request handling to the base class.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.LiveStreamsResponseSource
import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.evtara.media.um.http.ExecutableDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class LiveStreamsResponseSourceImpl: ExecutableDataSource<LiveStreamsResponse>(), LiveStreamsResponseSource
