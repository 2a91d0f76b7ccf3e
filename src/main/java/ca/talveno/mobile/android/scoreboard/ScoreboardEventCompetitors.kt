package ca.talveno.mobile.android.scoreboard

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus

/**
 * The home side's competitor id: the home result for GameStatusEvent, the second result for
 * NextGenGameStatus (as the schedule widget reads it). Events without teams have none.
 */
internal val SealedGameEventStatus.homeCompetitorId: Int?
    get() = when (this) {
        is SealedGameEventStatus.GameStatusEvent -> sealedHomeResult.toTeamResult().competitor?.competitorId
        is SealedGameEventStatus.NextGenGameStatus -> event.secondResult?.competitorId
        else -> null
    }

/** The away side's competitor id, read as homeCompetitorId is. */
internal val SealedGameEventStatus.awayCompetitorId: Int?
    get() = when (this) {
        is SealedGameEventStatus.GameStatusEvent -> sealedAwayResult.toTeamResult().competitor?.competitorId
        is SealedGameEventStatus.NextGenGameStatus -> event.firstResult?.competitorId
        else -> null
    }
