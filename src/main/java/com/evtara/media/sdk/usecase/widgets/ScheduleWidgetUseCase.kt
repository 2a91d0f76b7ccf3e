/*
 * Declares the schedule widget's operations: deciding per game status whether a broadcaster logo
 * shows, turning a nullable schedule response into schedule data for a competitor, and supplying
 * the logo image.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScheduleWidgetUseCase {
    fun shouldDisplayBroadcasterLogo(
        gameStatusEvent: SealedGameEventStatus
    ): Boolean

    fun getScheduleData(
        scheduleResponse: NextGenScheduleResponse?,
        competitorId: Int?
    ): ScheduleData

    fun getBroadcasterLogo(): TrikotImageResource
}
