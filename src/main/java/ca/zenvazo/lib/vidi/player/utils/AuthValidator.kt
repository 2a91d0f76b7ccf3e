package ca.zenvazo.lib.vidi.player.utils

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

/**
 * Reads the auth params (ai, az, did, jwt, ...) the play request put in the video's extras.
 */
object AuthValidator {

    /**
     * The param's value, or null when the video has no extras or the param is missing or empty.
     */
    @JvmStatic
    fun getAuthParam(videoMetadata: VideoMetadata?, key: String): String? =
        videoMetadata?.extras?.getString(key)?.takeIf { it.isNotEmpty() }

    /**
     * The video's own token, else the "jwt" auth param.
     */
    @JvmStatic
    fun getJwtToken(videoMetadata: VideoMetadata?): String? =
        videoMetadata?.jwtToken?.takeIf { it.isNotEmpty() } ?: getAuthParam(videoMetadata, "jwt")
}
