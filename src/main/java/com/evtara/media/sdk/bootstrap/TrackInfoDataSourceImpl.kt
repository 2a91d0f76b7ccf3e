/*
 * Provides TrackInfoDataSource by reusing ExpiringExecutableHotDataSource, whose held value is a
 * TrackInfoResponse.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableHotDataSource
import com.evtara.media.sdk.datasource.TrackInfoDataSource
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The body is empty, so the parent must satisfy every TrackInfoDataSource member.
 */
@Instrumented
internal class TrackInfoDataSourceImpl : ExpiringExecutableHotDataSource<TrackInfoResponse>(),
    TrackInfoDataSource
