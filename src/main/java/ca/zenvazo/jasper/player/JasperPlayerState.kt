/*
 * Lists player lifecycle and playback states, with ad variants of buffering, paused and playing.
 * Its predicates group these states so that callers can test a category instead of single values.
 */
package ca.zenvazo.jasper.player

enum class JasperPlayerState {

    BUFFERING,
    BUFFERING_AD,
    CREATED,
    LOADING_PLAYBACK_REQUEST,
    DESTROYED,
    ENDED,
    ERROR,
    IDLE,
    NOT_SET,
    PAUSED,
    PAUSED_AD,
    PLAYING,
    PLAYING_AD,
    READY_TO_PLAY,
    SWITCHING_CONTENT,
    BLACKOUT;

    internal fun isCreatedOrLoadingRequestOrReady(): Boolean {
        return this == CREATED || this == LOADING_PLAYBACK_REQUEST || this == READY_TO_PLAY
    }

    internal fun isBuffering(): Boolean {
        return this == BUFFERING || this == BUFFERING_AD
    }

    /**
     * True in every ad state, whether playing, paused or buffering an ad.
     */
    fun isPlayingAd(): Boolean {
        return this == PLAYING_AD || this == PAUSED_AD || this == BUFFERING_AD
    }

    internal fun isPaused(): Boolean {
        return this == PAUSED || this == PAUSED_AD
    }

    fun isPlaying(): Boolean {
        return this == PLAYING || this == PLAYING_AD
    }

    /**
     * Every state except IDLE and DESTROYED counts as active, including ERROR, ENDED and NOT_SET.
     */
    internal fun isActive(): Boolean {
        return this != IDLE && this != DESTROYED
    }

    internal fun isBlackout(): Boolean {
        return this == BLACKOUT
    }

    internal fun allowsPictureInPicture(): Boolean {
        return this in PICTURE_IN_PICTURE_ALLOWED_STATES
    }

    internal companion object {
        /**
         * Nine of the sixteen states are listed. DESTROYED, ENDED, ERROR, IDLE, NOT_SET,
         * SWITCHING_CONTENT and BLACKOUT are left out, so picture-in-picture is refused in those
         * states.
         */
        val PICTURE_IN_PICTURE_ALLOWED_STATES = listOf(
            CREATED,
            LOADING_PLAYBACK_REQUEST,
            BUFFERING,
            BUFFERING_AD,
            READY_TO_PLAY,
            PAUSED,
            PAUSED_AD,
            PLAYING,
            PLAYING_AD
        )
    }
}
