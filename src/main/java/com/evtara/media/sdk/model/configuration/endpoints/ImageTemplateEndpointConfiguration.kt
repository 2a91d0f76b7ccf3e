/*
 * Holds the serializable URL templates for generic, team, player and venue images, each defaulting
 * to an empty string, plus an optional HDR icon URL that is null when absent.
 */
package com.evtara.media.sdk.model.configuration.endpoints

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * provides model to represent an image template endpoint for various endpoints
 *
 */
@Serializable
@Instrumented
data class ImageTemplateEndpointConfiguration(
    val imageTemplateUrl : String = "",
    val teamTemplateUrl: String = "",
    val playerTemplateUrl: String = "",
    val venueTemplateUrl: String = "",
    val hdrIconUrl: String? = null
) {
    companion object {
        /**
         * These constants are not the constructor defaults, which stay empty, and their brace
         * placeholders are left unsubstituted here.
         */
        const val DEFAULT_PLAYER_TEMPLATE = "https://player-images.example/ImageProvider/PlayerHeadshot?seoid={model.seoIdentifier}&{dynamicSize}"

        const val DEFAULT_VENUE_TEMPLATE = "https://media-images.example/images/sports/{model.sportType}/tournament-logos/{model.seoIdentifier}.webp"

    }
}
