/*
 * Lists the cast player's playback states, with separate values for ad playback.
 */
package ca.zenvazo.jasper.cast

enum class JasperCastPlayerState {
    BUFFERING,
    COMPLETED_PLAYING_AD,
    ENDED,
    ERROR,
    IDLE,
    LOADING,
    PAUSED,
    PAUSED_AD,
    PLAYING,
    PLAYING_AD,
    UNKNOWN
}
