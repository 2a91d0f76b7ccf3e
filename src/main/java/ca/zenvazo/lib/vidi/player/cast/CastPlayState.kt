package ca.zenvazo.lib.vidi.player.cast

/**
 * The cast receiver's player state, as CastManager last heard it.
 */
enum class CastPlayState {
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING_CONTENT,
    PLAYING_AD,
    PAUSED,
    FINISHED_PLAYING,
    ERROR
}
