package com.evtara.media.sdk.usecase.gamestatus.model

/**
 * Where a game stands, as the game status banner shows it: not started, under way or over.
 */
enum class GameState {
    PREGAME,
    LIVE,
    POSTGAME
}
