package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration

/**
 * Represents the dynamic attributes of the player for MParticle, used to generate attributes for event tracking.
 *
 * This class encapsulates the current state of the player, including playback language, video track,
 * closed captions, and content metadata, used during analytics event tracking.
 *
 * @property `currentPlaybackLanguage` The current audio playback language of the media.
 * @property `currentDescriptiveVideoActive` A flag indicating whether descriptive video is active for accessibility.
 * @property `currentClosedCaptionLanguage` The language code of the selected closed captions, or null if not available.
 * @property `currentTimestamp` The current playback position as a [Duration].
 * @property `selectedVideoTrack` The currently selected video track in the player.
 * @property `contentMetadata` The metadata of the currently playing content (e.g., title, episode, series).
 */
@JasperInternalAPI
@Instrumented
data class JasperMParticleDynamicAnalyticsAttributes(
    val currentPlaybackLanguage: String,
    val currentDescriptiveVideoActive: Boolean,
    val currentClosedCaptionLanguage: String?,
    val currentTimestamp: Duration,
    val selectedVideoTrack: JasperPlayerTrack.Video,
    val contentMetadata: JasperContentMetadata
) {

    /**
     * Converts [Duration] into milliseconds and returns the value as a long.
     */
    val playheadPosition: Long
        get() = currentTimestamp.inWholeMilliseconds

    /**
     * Merges jasper's attributes with another attribute map
     *
     * @param attributes The attributes to be merged with.
     * @return The merged attribute map.
     */
    fun mergeAttributes(attributes: Map<String, String>): Map<String, String> {
        // On a duplicate key the value from the given map wins, so callers can override any
        // computed attribute.
        return this.attributes + attributes
    }

    /**
     * Retrieves the computed player's attributes.
     *
     * @return A map of player attributes, including playback language, content details, and player state.
     */
    val attributes: Map<String, String>
        get() = listOfNotNull(
            CommonKey.PLAYBACK_LANGUAGE to mapPlaybackLanguage(currentPlaybackLanguage),
            CommonKey.DESCRIPTIVE_VIDEO to currentDescriptiveVideoActive.toString(),
            CommonKey.CLOSED_CAPTIONS_LANGUAGE to resolveClosedCaptionsLanguage(currentClosedCaptionLanguage),
            CommonKey.PLAYHEAD_POSITION to playheadPosition.toString(),
            CommonKey.PLAYER_RESOLUTION to formatResolution(selectedVideoTrack),
            contentMetadata.mainTitle?.takeIf { it.isNotBlank() }?.let { CommonKey.CONTENT_TITLE to it },
            contentMetadata.episodeTitle?.takeIf { it.isNotBlank() }?.let { CommonKey.CONTENT_EPISODE_NAME to it },
            getShowTitle()?.takeIf { it.isNotBlank() }?.let { CommonKey.CONTENT_SHOW to it }
        ).toMap()

    /**
     * Resolves the closed captions language.
     * If the language is null, "none", or "und", "off" is returned, otherwise the
     * closed captions language code is returned.
     *
     * @param closedCaptionsLanguageCode The closed captions language code.
     * @return String representing the resolved closed captions language.
     */
    private fun resolveClosedCaptionsLanguage(closedCaptionsLanguageCode: String?): String =
        if (closedCaptionsLanguageCode == null || closedCaptionsLanguageCode.lowercase() in listOf("none", "und")) {
            "off"
        } else {
            // The check is case-insensitive ("NONE" or "Und" also give "off"), but any other code
            // is returned with its original casing.
            closedCaptionsLanguageCode
        }

    /**
     * Maps the playback language to a formatted string.
     * For example, "en" becomes "english" and "fr" becomes "french".
     *
     * @param playbackLanguage The current playback language code.
     * @return The formatted language string.
     */
    private fun mapPlaybackLanguage(playbackLanguage: String): String {
        // The match is exact and case-sensitive, so "EN" or "en-CA" pass through unchanged.
        return when (playbackLanguage) {
            "en" -> "english"
            "fr" -> "french"
            else -> playbackLanguage
        }
    }

    /**
     * Formats the player resolution using the width and height of the currently playing video track.
     * The resolution is formatted as "widthxheight".
     * Returns an empty string if width or height are not available.
     */
    private fun formatResolution(video: JasperPlayerTrack.Video): String {
        // Width and height are copied to locals so the null check applies to the same values used
        // in the string.
        val width = video.width
        val height = video.height
        // An empty string is still emitted under player_resolution, unlike blank titles, which are
        // left out. For example, 1920 and 1080 give "1920x1080".
        return if (width != null && height != null) "${width}x${height}" else ""
    }

    /**
     * Retrieves the title of the TV show from the content metadata, if available.
     */
    private fun getShowTitle(): String? =
        if (contentMetadata.isEpisodic) {
            // For episodic content the main title is sent twice, as both content_title and
            // content_show.
            contentMetadata.mainTitle
        } else {
            // A null here drops content_show from the map through listOfNotNull.
            null
        }

    /**
     * These strings are the exact attribute keys sent, so renaming one changes the reported data.
     */
    private companion object CommonKey {
        const val PLAYBACK_LANGUAGE = "playback_language"
        const val DESCRIPTIVE_VIDEO = "descriptive_video"
        const val CLOSED_CAPTIONS_LANGUAGE = "closed_captions_language"
        const val PLAYHEAD_POSITION = "playhead_position"
        const val PLAYER_RESOLUTION = "player_resolution"
        const val CONTENT_TITLE = "content_title"
        const val CONTENT_EPISODE_NAME = "content_episode_name"
        const val CONTENT_SHOW = "content_show"
    }
}
