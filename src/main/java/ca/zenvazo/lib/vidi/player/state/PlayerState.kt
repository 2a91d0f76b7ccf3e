package ca.zenvazo.lib.vidi.player.state

/**
 * The playback state the player reports to its listeners.
 */
enum class PlayerState {
    PLAYING,
    PLAYING_AD,
    PAUSE,
    STOP
}
