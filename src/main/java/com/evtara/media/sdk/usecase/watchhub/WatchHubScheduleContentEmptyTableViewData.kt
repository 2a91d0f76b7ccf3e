/*
 * Field-less singleton case of the schedule content table view data.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data object WatchHubScheduleContentEmptyTableViewData : WatchHubScheduleContentTableViewData
