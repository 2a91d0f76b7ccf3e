/*
 * Writes debug-level snapshots of playback setup to JasperLogger under the "DebugUtils" tag. One
 * message holds the player configuration's feature settings, and two more hold the initial
 * playback requests. Nothing is returned, and each function only builds strings and logs them.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

object DebugUtils {

    @Suppress("LongMethod")
    fun logEffectiveConfiguration(playerConfiguration: JasperBrandPlayerConfiguration?) {
        // With a null configuration, the safe calls render autoplay and max streaming quality as
        // "null". The other flags come from extension properties that take the nullable value.
        val effectiveConfigRepresentation = buildString {
            append("Player Configuration: \n")
            append("AutoPlay -> ${playerConfiguration?.autoPlayStrategy}\n")
            append("ClosedCaptions -> ${playerConfiguration?.closedCaptions.isEnabled}\n")
            append("InfoOverlay -> ${playerConfiguration.isInfoOverlayEnabled}\n")
            append("PIP -> ${playerConfiguration?.pictureInPicture.isEnabled}\n")
            append("MaxStreamingQuality -> ${playerConfiguration?.maxStreamingQuality}\n")
            append("SkipIntro -> ${playerConfiguration?.skipBreaks.isSkipIntroEnabled}\n")
            append("SkipRecap -> ${playerConfiguration?.skipBreaks.isSkipRecapEnabled}\n")
        }

        JasperLogger.instance.d(
            "DebugUtils",
            effectiveConfigRepresentation
        )
    }

    fun logInitialContents(playbackRequests: List<JasperPlaybackRequest>) {
        // Lists only the content ids, separated by commas. An empty list leaves just the label.
        val contentIdsRepresentation = buildString {
            append("Initial Content Ids: ")
            append(
                playbackRequests.joinToString(", ") {
                    it.contentId
                }
            )
        }
        val playbackRequestsRepresentation = buildString {
            append("Initial PlaybackRequests: \n")
            // Each request is rendered by its own toString, one request per line.
            append(playbackRequests.joinToString("\n"))
        }

        JasperLogger.instance.d(
            "DebugUtils",
            contentIdsRepresentation
        )

        // Logged after the id summary, as a separate message.
        JasperLogger.instance.d(
            "DebugUtils",
            playbackRequestsRepresentation
        )
    }
}
