/*
 * Specializes the flow data source base for a list of NextGenScheduleV2Response values, unlike the
 * single-response NextGenScheduleDataSourceImpl, and exposes it as
 * NextGenScheduleLeagueSeasonDataSource.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.datasource.ExpiringExecutableFlowDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleLeagueSeasonDataSource
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NextGenScheduleLeagueSeasonDataSourceImpl :
    ExpiringExecutableFlowDataSource<List<NextGenScheduleV2Response>>(),
    NextGenScheduleLeagueSeasonDataSource
