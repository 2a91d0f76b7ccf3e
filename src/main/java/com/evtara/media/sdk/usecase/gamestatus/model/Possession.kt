package com.evtara.media.sdk.usecase.gamestatus.model

/**
 * Which side of a game holds the ball.
 */
enum class Possession {
    HOME,
    AWAY,
    NONE
}
