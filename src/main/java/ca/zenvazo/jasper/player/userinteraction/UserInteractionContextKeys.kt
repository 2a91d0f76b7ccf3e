/*
 * Holds the names under which values are stored in the context of a user interaction payload. Each
 * constant is its literal passed through the private key() extension, which returns the string
 * unchanged, so every value equals its literal text.
 */
package ca.zenvazo.jasper.player.userinteraction

/**
 * Context keys to be used when submitting a user interaction payload.
 */
internal object UserInteractionContextKeys {

    // region Helpers
    @Suppress("SpellCheckingInspection")
    private fun String.key() = this
    // endregion

    // region Context Keys
    val TIMESTAMP = "timestamp".key()

    val START_TIMESTAMP = "startTimestamp".key()

    val END_TIMESTAMP = "endTimestamp".key()

    val CURRENT_CONTENT_ID = "currentContentId".key()

    val NEXT_CONTENT_ID = "nextContentId".key()


    /**
     * The currently playing and recommendation groups each have their own content id, title and
     * media id keys, so both items can be described in one context without overwriting each other.
     */
    val CURRENTLY_PLAYING_CONTENT_ID = "currentlyPlayingContentId".key()

    val CURRENTLY_PLAYING_CONTENT_TITLE = "currentlyPlayingContentTitle".key()

    val CURRENTLY_PLAYING_MEDIA_ID = "currentlyPlayingMediaId".key()

    val RECOMMENDATION_CONTENT_ID = "recommendationContentId".key()

    val RECOMMENDATION_CONTENT_TITLE = "recommendationContentTitle".key()

    val RECOMMENDATION_MEDIA_ID = "recommendationMediaId".key()

    val RECOMMENDATION_POSITION = "recommendationPosition".key()

    val SEASON_NUMBER = "seasonNumber".key()

    val OPTION = "option".key()

    val VALUE = "value".key()

    val ORIGINAL_LANGUAGE = "originalLanguage".key()

    val LANGUAGE = "language".key()

    val IS_DESCRIBED_VIDEO = "isDescribedVideo".key()

    val IS_SURROUND_SOUND = "isSurroundSound".key()

    /**
     * One key per edge; the four together describe a box.
     */
    val POSITION_LEFT = "positionLeft".key()

    val POSITION_RIGHT = "positionRight".key()

    val POSITION_TOP = "positionTop".key()

    val POSITION_BOTTOM = "positionBottom".key()

    val ERROR_CODE = "errorCode".key()
    // endregion
}
