package ca.zenvazo.jasper.player.userinteraction

import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.toTimestampLabel
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/**
 * Represents a user interaction event that occurs within the Jasper player.
 *
 * Provides context-specific data for different user actions such as playback controls,
 * UI interactions, and media manipulation. Each interaction carries relevant metadata
 * and can be converted to telemetry events for analytics tracking.
 */
@Serializable
sealed class JasperUserInteraction {
    /**
     * The type of this user interaction, used to categorize the event.
     */
    abstract val type: JasperUserInteractionType

    /**
     * Additional contextual information for this interaction.
     * Contains event-specific metadata as key-value pairs.
     */
    open val context: Map<String, String> = emptyMap()

    /**
     * Returns a human-readable string representation of this interaction.
     * Includes the interaction type and any context metadata.
     */
    override fun toString(): String {
        // This text is not only for logs: toTelemetryEvent interpolates `$this`, so the string
        // built here becomes the telemetry description "User Interaction <text> did occur".
        // Changing the format changes every reported event description.
        val typeString = type.name
        // An empty context adds nothing, so objects with no metadata render as the bare type name,
        // e.g. "PLAY", with no trailing space or empty parentheses.
        val contextString = if (context.isNotEmpty()) {
            " (${context.map { (key, value) -> """$key: "$value"""" }.joinToString()})"
        } else ""
        // Example: a context of two entries renders as `TYPE (k1: "v1", k2: "v2")`. joinToString's
        // default separator supplies ", ", and the raw string ends with four quotes: one literal
        // quote around the value, then the closing delimiter. Values are inserted as is, so a
        // value that itself contains a quote or comma is not escaped.
        return "$typeString$contextString"
    }

    /**
     * Converts this interaction to a telemetry event for analytics tracking.
     */
    internal fun toTelemetryEvent() = JasperUserInteractionTelemetryEvent(
        type,
        JasperUserInteractionTelemetryEventProperties(
            "User Interaction $this did occur",
            context
        )
    )

    /**
     * Playback started or resumed by the user.
     */
    data object Play : JasperUserInteraction() {
        // A data object has a single instance and leaves the base context empty, so its toString
        // and telemetry properties carry only the type.
        override val type: JasperUserInteractionType = JasperUserInteractionType.PLAY
        // A data object generates its own toString that returns just its simple name, which would
        // replace the base format. Delegating to super keeps the `TYPE (context)` text that the
        // telemetry description depends on. Every subtype repeats this override for the same
        // reason.
        override fun toString(): String = super.toString()
    }

    /**
     * Playback paused by user action.
     */
    data object Pause : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.PAUSE
        override fun toString(): String = super.toString()
    }

    /**
     * Playback stopped by the user.
     */
    data object Stop : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.STOP
        override fun toString(): String = super.toString()
    }

    /**
     * Playback position skipped forward by the user.
     *
     * @param from The playback position before the skip
     * @param to The playback position after the skip
     */
    data class SkipForward(val from: Duration, val to: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SKIP_FORWARD
        /**
         * mapOf keeps insertion order, so the start key always precedes the end key in toString
         * and in the telemetry properties. Both values go through toTimestampLabel, so the raw
         * Duration never appears in the output.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to from.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to to.toTimestampLabel()
        )
        /**
         * Without this override the data class would print its generated "SkipForward(from=...,
         * to=...)" form instead of the type plus context. That would also change the telemetry
         * description.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Playback position skipped backward by the user.
     *
     * @param from The playback position before the skip
     * @param to The playback position after the skip
     */
    data class SkipBackward(val from: Duration, val to: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SKIP_BACKWARD
        /**
         * This uses the same keys as SkipForward. Only the type separates a backward skip from a
         * forward one, and here the end label is expected to be earlier than the start.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to from.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to to.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Intro skipped by the user.
     *
     * @param start Start of the skipped section
     * @param end End of the skipped section
     */
    data class SkipIntro(val start: Duration, val end: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SKIP_INTRO
        /**
         * This uses the same start and end keys as the skip-forward and skip-backward cases. The
         * type alone tells a skipped intro apart from a manual skip. Here the pair is the skipped
         * section, not the position before and after the skip.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to start.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to end.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Recap skipped by the user.
     *
     * @param start Start of the skipped section
     * @param end End of the skipped section
     */
    data class SkipRecap(val start: Duration, val end: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SKIP_RECAP
        /**
         * This has the same shape as SkipIntro. Only the type distinguishes a recap from an intro.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to start.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to end.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Playback jumped to the live position by the user.
     */
    data object SeekToLive : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SEEK_TO_LIVE
        override fun toString(): String = super.toString()
    }

    /**
     * Scrubbing interaction started by the user.
     *
     * @param duration The playback position where scrubbing began
     */
    data class StartScrub(val duration: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.START_SCRUB
        /**
         * The single TIMESTAMP key is shared by the scrub and skip start and end events. Pairing a
         * start with its end is left to whoever reads the events, since nothing here links them.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.TIMESTAMP to duration.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Scrubbing interaction ended by the user.
     *
     * @param duration The final playback position after scrubbing
     */
    data class EndScrub(val duration: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.END_SCRUB
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.TIMESTAMP to duration.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Skip interaction started by the user.
     *
     * @param currentTimestamp The current playback position when skip began
     */
    data class StartSkip(val currentTimestamp: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.START_SKIP
        /**
         * Same key as StartScrub. Only the type distinguishes a skip start from a scrub start.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.TIMESTAMP to currentTimestamp.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Skip interaction ended by the user.
     *
     * @param targetTimestamp The new playback position after skipping
     */
    data class EndSkip(val targetTimestamp: Duration) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.END_SKIP
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.TIMESTAMP to targetTimestamp.toTimestampLabel()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Playback volume changed by user adjustment.
     *
     * @param value The new volume level
     */
    data class VolumeChange(val value: Int) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.VOLUME_CHANGE
        /**
         * The Int is rendered in plain decimal, e.g. 75 becomes "75". No unit or range is applied
         * or checked here.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.VALUE to value.toString()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Audio muted by user action.
     */
    data object Mute : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.MUTE
        override fun toString(): String = super.toString()
    }

    /**
     * Audio unmuted by user action.
     */
    data object Unmute : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.UNMUTE
        override fun toString(): String = super.toString()
    }

    /**
     * Picture-in-picture mode started by the user.
     */
    data object PictureInPictureStart : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.PICTURE_IN_PICTURE_START
        override fun toString(): String = super.toString()
    }

    /**
     * Picture-in-picture mode stopped by the user.
     */
    data object PictureInPictureStop : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.PICTURE_IN_PICTURE_STOP
        override fun toString(): String = super.toString()
    }

    /**
     * Playback speed changed by user selection.
     *
     * @param value The new playback speed
     */
    data class SpeedChange(val value: Float) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SPEED_CHANGE
        /**
         * Float.toString always keeps a fractional part, so 1f is reported as "1.0" and 1.5f as
         * "1.5". Consumers comparing against "1" will not match.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.VALUE to value.toString()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Video quality level changed by user selection.
     *
     * @param qualityLevel The new quality level selected
     */
    data class QualityChange(val qualityLevel: JasperQualityLevel) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.QUALITY_CHANGE
        /**
         * A null quality is reported as the literal "AUTO". Otherwise the reported value is the
         * name of the chosen quality, so the telemetry value can never be null.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.VALUE to (qualityLevel.quality?.name ?: "AUTO")
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Audio track changed by user selection.
     *
     * @param originalLanguage The previously selected language
     * @param language The newly selected language
     * @param isDescribedVideo True if audio description track is selected
     * @param isSurroundSound True if surround sound track is selected
     */
    data class AudioTrackChange(
        val originalLanguage: String,
        val language: String,
        val isDescribedVideo: Boolean,
        val isSurroundSound: Boolean
    ) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.AUDIO_TRACK_CHANGE
        /**
         * The language strings pass through unchanged, including an empty string. The two flags
         * render as "true" or "false".
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.ORIGINAL_LANGUAGE to originalLanguage,
            UserInteractionContextKeys.LANGUAGE to language,
            UserInteractionContextKeys.IS_DESCRIBED_VIDEO to isDescribedVideo.toString(),
            UserInteractionContextKeys.IS_SURROUND_SOUND to isSurroundSound.toString()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Subtitle/caption track changed by user selection.
     *
     * @param originalLanguage The previously selected language
     * @param language The newly selected language
     */
    data class TextTrackChange(val originalLanguage: String, val language: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.TEXT_TRACK_CHANGE
        /**
         * The previous and new languages are recorded as given. Nothing here checks that they
         * differ.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.ORIGINAL_LANGUAGE to originalLanguage,
            UserInteractionContextKeys.LANGUAGE to language
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Closed captions position changed by user dragging.
     *
     * @param positionLeft Left position
     * @param positionRight Right position
     * @param positionTop Top position
     * @param positionBottom Bottom position
     */
    data class ClosedCaptionsDrag(
        val positionLeft: Float,
        val positionRight: Float,
        val positionTop: Float,
        val positionBottom: Float
    ) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSED_CAPTIONS_DRAG
        /**
         * The four floats are rendered with Float.toString, e.g. 0.25f becomes "0.25". They are
         * stored exactly as received, with no clamping or check that left is below right or top
         * below bottom.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.POSITION_LEFT to positionLeft.toString(),
            UserInteractionContextKeys.POSITION_RIGHT to positionRight.toString(),
            UserInteractionContextKeys.POSITION_TOP to positionTop.toString(),
            UserInteractionContextKeys.POSITION_BOTTOM to positionBottom.toString()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Content switcher UI opened by the user.
     */
    data object OpenContentSwitcher : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OPEN_CONTENT_SWITCHER
        override fun toString(): String = super.toString()
    }

    /**
     * Content switcher UI closed by the user.
     */
    data object CloseContentSwitcher : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSE_CONTENT_SWITCHER
        override fun toString(): String = super.toString()
    }

    /**
     * Episode selected in content switcher UI.
     *
     * @param currentContentId Identifier of the currently playing episode
     * @param nextContentId Identifier of the selected episode
     */
    data class ContentSwitcherEpisodeStart(val currentContentId: String, val nextContentId: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CONTENT_SWITCHER_EPISODE_START
        /**
         * The current and selected ids go in as given. The same two keys are reused by
         * RelatedContentEpisodeStart, NextEpisode and UpNextPlay, so only the type tells these
         * flows apart.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Season selected in content switcher UI.
     *
     * @param seasonNumber The selected season number
     */
    data class ContentSwitcherSeasonSelect(val seasonNumber: Int) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CONTENT_SWITCHER_SEASON_SELECT
        /**
         * The season number is rendered as a decimal string. Zero or a negative value is recorded
         * unchanged.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.SEASON_NUMBER to seasonNumber.toString()
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Related content started by the user.
     *
     * @param currentContentId Identifier of the currently playing content
     * @param nextContentId Identifier of the selected next content
     */
    data class RelatedContentEpisodeStart(val currentContentId: String, val nextContentId: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.RELATED_CONTENT_EPISODE_START
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Next episode selected by the user.
     *
     * @param currentContentId Identifier of the currently playing episode
     * @param nextContentId Identifier of the selected next episode
     */
    data class NextEpisode(val currentContentId: String, val nextContentId: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.NEXT_EPISODE
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Current content restarted by the user.
     *
     * @param currentContentId Identifier of the currently playing content
     */
    data class Restart(val currentContentId: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.RESTART
        /**
         * Only the current id is recorded, since a restart has no separate target content.
         */
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Float player closed by the user.
     */
    data object CloseFloatPlayer : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSE_FLOAT_PLAYER
        override fun toString(): String = super.toString()
    }

    /**
     * Advertisement skipped by the user.
     */
    data object SkipAds : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SKIP_ADS
        override fun toString(): String = super.toString()
    }

    /**
     * Video advertisement learn more button clicked by the user.
     */
    data object VideoAdLearnMore : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.VIDEO_AD_LEARN_MORE
        override fun toString(): String = super.toString()
    }

    /**
     * User redirected from a pause advertisement.
     */
    data object PauseAdRedirect : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.PAUSE_AD_REDIRECT
        override fun toString(): String = super.toString()
    }

    /**
     * Banner advertisement close button clicked by the user.
     */
    data object BannerAdClose : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.BANNER_AD_CLOSE
        override fun toString(): String = super.toString()
    }

    /**
     * Banner advertisement clicked and user redirected.
     */
    data object BannerAdRedirect : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.BANNER_AD_REDIRECT
        override fun toString(): String = super.toString()
    }

    /**
     * Settings menu opened by the user.
     */
    data object OpenSettings : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OPEN_SETTINGS
        override fun toString(): String = super.toString()
    }

    /**
     * Settings menu closed by the user.
     */
    data object CloseSettings : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSE_SETTINGS
        override fun toString(): String = super.toString()
    }

    /**
     * Info panel opened by the user.
     */
    data object OpenInfoPanel : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OPEN_INFO_PANEL
        override fun toString(): String = super.toString()
    }

    /**
     * Info panel closed by the user.
     */
    data object CloseInfoPanel : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSE_INFO_PANEL
        override fun toString(): String = super.toString()
    }

    /**
     * Multiplex view opened by the user.
     */
    data object OpenMultiplex : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OPEN_MULTIPLEX
        override fun toString(): String = super.toString()
    }

    /**
     * Player selected by the user.
     */
    data object Player : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.PLAYER
        override fun toString(): String = super.toString()
    }

    /**
     * Overlay interaction by the user.
     */
    data object Overlay : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OVERLAY
        override fun toString(): String = super.toString()
    }

    /**
     * Exited fullscreen player mode by the user.
     */
    data object ExitFullscreen : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.EXIT_FULLSCREEN
        override fun toString(): String = super.toString()
    }

    /**
     * Entered fullscreen player mode by the user.
     */
    data object EnterFullscreen : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ENTER_FULLSCREEN
        override fun toString(): String = super.toString()
    }

    /**
     * Cast menu opened by the user.
     */
    data object CastMenu : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CAST_MENU
        override fun toString(): String = super.toString()
    }

    /**
     * AirPlay menu opened by the user.
     */
    data object AirplayMenu : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.AIRPLAY_MENU
        override fun toString(): String = super.toString()
    }

    /**
     * Retry selected by the user after a stall.
     */
    data object StallRetry : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.STALL_RETRY
        override fun toString(): String = super.toString()
    }

    /**
     * Retry selected by the user while loading.
     */
    data object LoadingRetry : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.LOADING_RETRY
        override fun toString(): String = super.toString()
    }

    /**
     * User chose to continue on the Wi-Fi error.
     */
    data object WifiErrorContinue : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.WIFI_ERROR_CONTINUE
        override fun toString(): String = super.toString()
    }

    /**
     * User chose to exit on the Wi-Fi error.
     */
    data object WifiErrorExit : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.WIFI_ERROR_EXIT
        override fun toString(): String = super.toString()
    }

    /**
     * User chose settings on the Wi-Fi error.
     */
    data object WifiErrorSettings : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.WIFI_ERROR_SETTINGS
        override fun toString(): String = super.toString()
    }

    /**
     * User retried after an error occurred.
     */
    data object ErrorRetry : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ERROR_RETRY
        override fun toString(): String = super.toString()
    }

    /**
     * User closed the error.
     */
    data object ErrorClose : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ERROR_CLOSE
        override fun toString(): String = super.toString()
    }

    /**
     * User initiated sign-in from the error screen.
     */
    data object ErrorSignIn : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ERROR_SIGN_IN
        override fun toString(): String = super.toString()
    }

    /**
     * Advanced settings tab selected by the user.
     */
    data object AdvancedSettingsTab : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ADVANCED_SETTINGS_TAB
        override fun toString(): String = super.toString()
    }

    /**
     * Debug overlay selected in advanced settings.
     */
    data object AdvancedSettingsDebugOverlay : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ADVANCED_SETTINGS_DEBUG_OVERLAY
        override fun toString(): String = super.toString()
    }

    /**
     * Performance overlay selected in advanced settings.
     */
    data object AdvancedSettingsPerformanceOverlay : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.ADVANCED_SETTINGS_PERFORMANCE_OVERLAY
        override fun toString(): String = super.toString()
    }

    /**
     * Share tab selected by the user.
     */
    data object ShareTab : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SHARE_TAB
        override fun toString(): String = super.toString()
    }

    /**
     * Share option selected by the user.
     *
     * @param option The sharing option selected
     * @param value Value associated with the share option
     */
    data class ShareOption(val option: String, val value: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SHARE_OPTION
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.OPTION to option,
            UserInteractionContextKeys.VALUE to value
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Back selected by the user.
     */
    data object Back : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.BACK
        override fun toString(): String = super.toString()
    }

    /**
     * Up Next accepted by the user.
     */
    data object UpNextAccepted : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.UP_NEXT_ACCEPTED
        override fun toString(): String = super.toString()
    }

    /**
     * Up Next rejected by the user.
     */
    data object UpNextRejected : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.UP_NEXT_REJECTED
        override fun toString(): String = super.toString()
    }

    /**
     * User initiated sign-in from up next.
     */
    data object UpNextSignIn : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.UP_NEXT_SIGN_IN
        override fun toString(): String = super.toString()
    }

    /**
     * Next content started by the user.
     *
     * @param currentContentId Identifier of the currently playing content
     * @param nextContentId Identifier of the selected next content
     */
    data class UpNextPlay(val currentContentId: String, val nextContentId: String) : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.UP_NEXT_PLAY
        override val context: Map<String, String> = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )
        override fun toString(): String = super.toString()
    }

    /**
     * Quality tab selected by the user.
     */
    data object QualityTab : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.QUALITY_TAB
        override fun toString(): String = super.toString()
    }

    /**
     * Language panel opened by the user.
     */
    data object OpenLanguage : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OPEN_LANGUAGE
        override fun toString(): String = super.toString()
    }

    /**
     * Language panel closed by the user.
     */
    data object CloseLanguage : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSE_LANGUAGE
        override fun toString(): String = super.toString()
    }

    /**
     * Speed panel opened by the user.
     */
    data object OpenSpeed : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.OPEN_SPEED
        override fun toString(): String = super.toString()
    }

    /**
     * Speed tab selected by the user.
     */
    data object SpeedTab : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.SPEED_TAB
        override fun toString(): String = super.toString()
    }

    /**
     * Speed panel closed by the user.
     */
    data object CloseSpeed : JasperUserInteraction() {
        override val type: JasperUserInteractionType = JasperUserInteractionType.CLOSE_SPEED
        override fun toString(): String = super.toString()
    }

    /**
     * User starts content in the watch next experience.
     *
     * @property currentlyPlayingContentTitle Title of the currently playing video.
     * @property currentlyPlayingContentId Identifier of the currently playing video.
     * @property currentlyPlayingMediaId Media identifier of the currently playing video.
     * @property recommendationContentTitle Title of the recommended video.
     * @property recommendationContentId Identifier of the recommended video.
     * @property recommendationMediaId Media identifier of the recommended video.
     */
    data class WatchNextContentStart(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        /**
         * The context here is supplied by the caller, not built from the six title and id fields.
         * Those fields reach toString and telemetry only if the caller also puts them into the
         * context map. Data class equality compares the fields and the context together.
         */
        override val type: JasperUserInteractionType = JasperUserInteractionType.WATCH_NEXT_CONTENT_START
        override fun toString(): String = super.toString()
    }

    /**
     * User selects back in the watch next experience.
     *
     * @property currentlyPlayingContentTitle Title of the currently playing video.
     * @property currentlyPlayingContentId Identifier of the currently playing video.
     * @property currentlyPlayingMediaId Media identifier of the currently playing video.
     * @property recommendationContentTitle Title of the recommended video.
     * @property recommendationContentId Identifier of the recommended video.
     * @property recommendationMediaId Media identifier of the recommended video.
     */
    data class WatchNextBack(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        /**
         * Same rule as WatchNextContentStart: telemetry and toString show only the caller-supplied
         * context, never the title and id fields by themselves.
         */
        override val type: JasperUserInteractionType = JasperUserInteractionType.WATCH_NEXT_BACK
        override fun toString(): String = super.toString()
    }

    /**
     * User exits the watch next experience.
     *
     * @property currentlyPlayingContentTitle Title of the currently playing video.
     * @property currentlyPlayingContentId Identifier of the currently playing video.
     * @property currentlyPlayingMediaId Media identifier of the currently playing video.
     * @property recommendationContentTitle Title of the current recommended video.
     * @property recommendationContentId Identifier of the current recommended video.
     * @property recommendationMediaId Media identifier of the current recommended video.
     */
    data class WatchNextExit(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        /**
         * Same rule as WatchNextContentStart: only the passed-in context is reported, so an empty
         * map yields just "WATCH_NEXT_EXIT".
         */
        override val type: JasperUserInteractionType = JasperUserInteractionType.WATCH_NEXT_EXIT
        override fun toString(): String = super.toString()
    }

    /**
     * A recommended video is shown during watch next experience.
     *
     * @property currentlyPlayingContentTitle Title of the currently playing video.
     * @property currentlyPlayingContentId Identifier of the currently playing video.
     * @property currentlyPlayingMediaId Media identifier of the currently playing video.
     * @property recommendationContentTitle Title of the recommended video.
     * @property recommendationContentId Identifier of the recommended video.
     * @property recommendationMediaId Media identifier of the recommended video.
     */
    data class WatchNextRecommendationDisplayed(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        /**
         * Same rule as WatchNextContentStart: the recommendation fields are not reported unless
         * the caller copies them into the context.
         */
        override val type: JasperUserInteractionType = JasperUserInteractionType.WATCH_NEXT_RECOMMENDATION_DISPLAYED
        override fun toString(): String = super.toString()
    }
}
