/*
 * Whether a team game view model renders as a header or an inline item.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class TeamGameViewModelType {HEADER, INLINE}
