/*
 * Declares a data source contract that takes an ExecutableDataSourceRequest for
 * LiveStreamsResponse and serves that response as is, with no expiry wrapper.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource

interface LiveStreamsResponseSource : DataSource<ExecutableDataSourceRequest<LiveStreamsResponse>, LiveStreamsResponse>
