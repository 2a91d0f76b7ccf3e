/*
 * Declares how the title state of a season match-up is picked from a game event's status.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonMatchUpsUseCase {
    /**
     * Returns exactly one title state for any event.
     */
    fun getTitleState(event: SealedGameEventStatus): SeasonMatchUpsTitleState
}
