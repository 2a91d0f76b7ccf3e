/*
 * Sealed root of the table view data, so every implementer must share its module and package.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface WatchHubScheduleContentTableViewData
