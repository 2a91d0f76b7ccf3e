package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.dralanor.trikot.datasources.DataSource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Non-flow counterpart of NextGenScoreByPeriodDataSource, using the datacrunch
 * ScoreByPeriodResponse.
 */
@Instrumented
interface ScoreByPeriodDataSource : DataSource<ExpiringExecutableDataSourceRequest<ScoreByPeriodResponse>, ExpiringValue<ScoreByPeriodResponse>>
