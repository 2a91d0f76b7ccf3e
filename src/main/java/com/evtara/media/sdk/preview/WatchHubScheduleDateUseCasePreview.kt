/*
 * Returns an empty list of schedule dates for any current time and any past or future day window.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateViewData
import korlibs.time.DateTimeTz

class WatchHubScheduleDateUseCasePreview : WatchHubScheduleDateUseCase {
    override fun getScheduleDates(now: DateTimeTz, daysInPast: Int, daysInFuture: Int) = emptyList<WatchHubScheduleDateViewData>()
}
