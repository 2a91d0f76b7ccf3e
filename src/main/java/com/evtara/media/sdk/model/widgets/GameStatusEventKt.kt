package com.evtara.media.sdk.model.widgets

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus

/**
 * A DataCrunch game in the Next Gen form: its status, date, titles, broadcasts and videos as they are, and its teams first
 * and second in the order the sport lists them ([isHomeTeamSecond]: away first, as in North American leagues).
 */
fun SealedGameEventStatus.GameStatusEvent.toNextGen(isHomeTeamSecond: Boolean): SealedGameEventStatus.NextGenGameStatus {
    val home = homeEventResult?.toNextGen()
    val away = awayEventResult?.toNextGen()
    return SealedGameEventStatus.NextGenGameStatus(
        eventId = eventId,
        statusId = statusID,
        sportId = sportId,
        dateGMT = dateGMT,
        event = SealedGameEventStatus.NextGenGameStatus.Event(
            firstResult = if (isHomeTeamSecond) away else home,
            secondResult = if (isHomeTeamSecond) home else away,
            title = eventTitle,
            titleFr = eventTitleFr,
            formattedTime = gameStatus,
            formattedTimeFr = gameStatusFr,
            seriesStatus = seriesStatus,
            seriesStatusFr = seriesStatusFr,
            venue = venue,
        ),
        eventBroadcastStations = eventBroadcastStations,
        liveStreamsTsn = liveStreamsTsn,
        liveStreamsRds = liveStreamsRds,
        videosTsn = videosTsn,
        videosRds = videosRds,
    )
}

private fun SealedGameEventStatus.GameStatusEvent.SealedResult.Result.toNextGen() =
    SealedGameEventStatus.NextGenGameStatus.Result(
        competitor = competitor,
        score = score,
        shootoutScore = shootoutScore,
        outcome = rawOutcome,
        timeoutsLeft = teamStats?.statsList?.timeoutsLeft,
    )
