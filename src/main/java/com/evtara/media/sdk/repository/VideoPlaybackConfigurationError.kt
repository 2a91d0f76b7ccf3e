/*
 * Defines video playback configuration errors as subclasses of a sealed Error, each with a fixed
 * code from 1001 to 1004 and a message. Being an Error rather than an Exception, it is not caught
 * by catch clauses for Exception.
 */
package com.evtara.media.sdk.repository

sealed class VideoPlaybackConfigurationError(
    val code: Int,
    override val message: String
) : Error(message) {
    companion object;
    class MissingVenue : VideoPlaybackConfigurationError(
        code = 1001,
        message = "The provided venue is unknown from the app configuration"
    )

    class NoVenueId : VideoPlaybackConfigurationError(
        code = 1002,
        message = "The venueId is missing in the video data"
    )

    class Missing4DSSServiceBaseUrl : VideoPlaybackConfigurationError(
        code = 1003,
        message = "The provided venue has no fd4DSSServiceBaseUrl value"
    )

    class Missing4DKioskApiBaseUrl : VideoPlaybackConfigurationError(
        code = 1004,
        message = "The provided venue has no fdKioskApiBaseUrl value"
    )

    /**
     * Joins "Config" and the code with a dot, so NoVenueId gives Config.1002.
     */
    fun makeCode(): String {
        return listOf("Config", code.toString()).joinToString(".")
    }

}
