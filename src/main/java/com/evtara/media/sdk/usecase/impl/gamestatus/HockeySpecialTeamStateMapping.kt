package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.sdk.model.nextgensports.HockeySpecialTeamState
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedSpecialTeamState

/**
 * The hockey view of a team's special-teams state: a sent state keeps its strength, strength type
 * and empty net; no state sent gives a state whose fields are all null.
 */
internal fun SealedSpecialTeamState.toHockeySpecialTeamState(): HockeySpecialTeamState = when (this) {
    is SealedSpecialTeamState.SpecialTeamState -> HockeySpecialTeamState(
        strength = strength,
        strengthType = strengthType?.let { HockeySpecialTeamState.StrengthType.valueOf(it.name) },
        hasEmptyNet = hasEmptyNet
    )
    SealedSpecialTeamState.NoSpecialTeamState -> HockeySpecialTeamState()
}
