/*
 * Builds JasperUserInteraction values for player events and normalizes raw inputs along the way:
 * language codes are lowercased, break bounds in seconds become Durations, missing caption
 * coordinates become 0f and settings tabs map to fixed interaction objects. Most builders wrap
 * their arguments in a matching JasperUserInteraction subtype, while anonymous pairs any type with
 * a free-form context map. The nested ContentSwitcher and WatchNext objects group the builders for
 * those screens. WatchNext passes each ContentItem field as a named property and also copies the
 * same values into a context map keyed by UserInteractionContextKeys. The factory holds no state,
 * so its builders can be called in any order.
 */
package ca.zenvazo.jasper.player.userinteraction

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
object UserInteractionFactory {

    /**
     * Pairs a caller-chosen type with a context map and is reachable only through anonymous, since
     * the class is private. It is not a data class, so equality is written by hand: two instances
     * are equal when both type and context match, and map equality compares contents, so the same
     * entries in a different insertion order still compare equal.
     */
    private class AnonymousUserInteraction(
        override val type: JasperUserInteractionType,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnonymousUserInteraction) return false
            if (type != other.type) return false
            if (context != other.context) return false
            return true
        }

        /**
         * Combines the two fields with the usual 31 multiplier, so instances that equals treats as
         * equal also share a hash code.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + context.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnonymousUserInteraction(type=$type, context=$context)"
        }
    }

    /**
     * Visible only inside the module; context defaults to an empty map, so passing just a type
     * gives an interaction with no context entries.
     */
    internal fun anonymous(
        type: JasperUserInteractionType,
        context: Map<String, String> = emptyMap()
    ): JasperUserInteraction = AnonymousUserInteraction(type, context)

    /**
     * Both languages are lowercased, so "EN" and "en" report the same value; the described-video
     * and surround-sound flags are copied from the track unchanged.
     */
    fun audioTrackChange(originalLanguage: String, track: BaseAudioTrack): JasperUserInteraction {
        return JasperUserInteraction.AudioTrackChange(
            originalLanguage = originalLanguage.lowercase(),
            language = track.language.lowercase(),
            isDescribedVideo = track.isDescribedVideo,
            isSurroundSound = track.isSurroundSound,
        )
    }

    fun changeQualityLevel(qualityLevel: JasperQualityLevel): JasperUserInteraction = JasperUserInteraction.QualityChange(qualityLevel)

    fun changeSpeedLevel(value: Float): JasperUserInteraction = JasperUserInteraction.SpeedChange(value)

    fun endScrubbing(scrubTime: Duration): JasperUserInteraction = JasperUserInteraction.EndScrub(scrubTime)

    fun endSkip(targetTimestamp: Duration): JasperUserInteraction = JasperUserInteraction.EndSkip(targetTimestamp)

    /**
     * The current content id comes first and the next content id second; the same order holds for
     * the other two-id builders below.
     */
    fun nextEpisode(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.NextEpisode(currentContentId, nextContentId)

    /**
     * Builders for interactions raised from the content switcher.
     */
    @Instrumented
    object ContentSwitcher {
        // Only the season number is kept; nothing else from the JasperSeason goes into the event.
        fun selectSeason(season: JasperSeason): JasperUserInteraction = JasperUserInteraction.ContentSwitcherSeasonSelect(season.number)

        fun startEpisode(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.ContentSwitcherEpisodeStart(currentContentId, nextContentId)
    }

    /**
     * Each edge falls back to 0f when coordinates is null, so a position without coordinates
     * reports all four edges as 0f instead of failing.
     */
    fun onCloseCaptionsDrag(closedCaptionsDynamicSettings: JasperClosedCaptionsPosition): JasperUserInteraction {
        return JasperUserInteraction.ClosedCaptionsDrag(
            positionLeft = closedCaptionsDynamicSettings.coordinates?.left ?: 0f,
            positionRight = closedCaptionsDynamicSettings.coordinates?.right ?: 0f,
            positionTop = closedCaptionsDynamicSettings.coordinates?.top ?: 0f,
            positionBottom = closedCaptionsDynamicSettings.coordinates?.bottom ?: 0f
        )
    }

    /**
     * The flag maps inversely: true yields ExitFullscreen and false yields EnterFullscreen. This
     * is unlike onMute, where true yields Mute.
     */
    fun onFullScreen(isFullscreen: Boolean): JasperUserInteraction {
        return if (isFullscreen) JasperUserInteraction.ExitFullscreen else JasperUserInteraction.EnterFullscreen
    }

    fun onMute(muted: Boolean): JasperUserInteraction {
        return if (muted) JasperUserInteraction.Mute else JasperUserInteraction.Unmute
    }

    fun relatedContentEpisodeStart(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.RelatedContentEpisodeStart(currentContentId, nextContentId)

    fun restart(contentId: String): JasperUserInteraction = JasperUserInteraction.Restart(currentContentId = contentId)

    /**
     * The when is exhaustive over JasperSettingsTab and has no else branch, so adding a tab
     * constant stops this from compiling until the new tab is mapped here.
     */
    fun settingsTab(tab: JasperSettingsTab): JasperUserInteraction {
        return when (tab) {
            JasperSettingsTab.QUALITY_LEVELS -> JasperUserInteraction.QualityTab
            JasperSettingsTab.SHARE -> JasperUserInteraction.ShareTab
            JasperSettingsTab.ADVANCED_SETTINGS -> JasperUserInteraction.AdvancedSettingsTab
            JasperSettingsTab.PLAYBACK_SPEED -> JasperUserInteraction.SpeedTab
        }
    }

    /**
     * Sends option.name as a string instead of the option itself, so the reported value follows
     * that name.
     */
    fun shareOption(option: ShareOption, value: String): JasperUserInteraction = JasperUserInteraction.ShareOption(option.name, value)

    fun skipBackward(from: Duration, to: Duration): JasperUserInteraction = JasperUserInteraction.SkipBackward(from = from, to = to)

    fun skipForward(from: Duration, to: Duration): JasperUserInteraction = JasperUserInteraction.SkipForward(from = from, to = to)

    /**
     * Break bounds are read as seconds; a break with start 30 and end 95 becomes SkipIntro with
     * start 30s and end 1m 35s.
     */
    fun skipIntro(jasperBreak: JasperBreak): JasperUserInteraction {
        return JasperUserInteraction.SkipIntro(
            start = jasperBreak.start.toDuration(DurationUnit.SECONDS),
            end = jasperBreak.end.toDuration(DurationUnit.SECONDS)
        )
    }

    /**
     * Uses the same seconds conversion as skipIntro but builds SkipRecap.
     */
    fun skipRecap(jasperBreak: JasperBreak): JasperUserInteraction {
        return JasperUserInteraction.SkipRecap(
            start = jasperBreak.start.toDuration(DurationUnit.SECONDS),
            end = jasperBreak.end.toDuration(DurationUnit.SECONDS)
        )
    }

    fun startScrubbing(currentTime: Duration): JasperUserInteraction = JasperUserInteraction.StartScrub(currentTime)

    fun startSkip(currentTimestamp: Duration): JasperUserInteraction = JasperUserInteraction.StartSkip(currentTimestamp)

    /**
     * Lowercases both languages as audioTrackChange does; text tracks carry no described-video or
     * surround flags here.
     */
    fun textTrackChange(originalLanguage: String, track: JasperPlayerTrack.Text): JasperUserInteraction {
        return JasperUserInteraction.TextTrackChange(
            originalLanguage = originalLanguage.lowercase(),
            language = track.language.lowercase(),
        )
    }

    fun upNextPlay(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.UpNextPlay(currentContentId, nextContentId)

    fun volumeChange(value: Int): JasperUserInteraction = JasperUserInteraction.VolumeChange(value)

    /**
     * Builders for the watch-next screen; each one takes the currently playing item first and the
     * recommended item second.
     */
    @Instrumented
    object WatchNext {

        // Holds the id, title and media id of one title, which the WatchNext builders copy into
        // events.
        @Instrumented
        data class ContentItem(
            val contentId: String,
            val contentTitle: String,
            val mediaId: String,
        )

        // Flattens both items into six entries, three per item, under fixed
        // UserInteractionContextKeys; mapOf keeps this insertion order.
        private fun buildContext(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): Map<String, String> {
            return mapOf(
                UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_TITLE to currentlyPlayingContentItem.contentTitle,
                UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_ID to currentlyPlayingContentItem.contentId,
                UserInteractionContextKeys.CURRENTLY_PLAYING_MEDIA_ID to currentlyPlayingContentItem.mediaId,
                UserInteractionContextKeys.RECOMMENDATION_CONTENT_TITLE to recommendationContentItem.contentTitle,
                UserInteractionContextKeys.RECOMMENDATION_CONTENT_ID to recommendationContentItem.contentId,
                UserInteractionContextKeys.RECOMMENDATION_MEDIA_ID to recommendationContentItem.mediaId,
            )
        }

        // Each value is passed twice, once as a named property and again inside context, so both
        // carry the same data.
        fun back(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): JasperUserInteraction =
            JasperUserInteraction.WatchNextBack(
                currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
                currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
                currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
                recommendationContentTitle = recommendationContentItem.contentTitle,
                recommendationContentId = recommendationContentItem.contentId,
                recommendationMediaId = recommendationContentItem.mediaId,
                context = buildContext(currentlyPlayingContentItem, recommendationContentItem)
            )

        // Same shape as back, but built as WatchNextContentStart.
        fun contentStart(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): JasperUserInteraction =
            JasperUserInteraction.WatchNextContentStart(
                currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
                currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
                currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
                recommendationContentTitle = recommendationContentItem.contentTitle,
                recommendationContentId = recommendationContentItem.contentId,
                recommendationMediaId = recommendationContentItem.mediaId,
                context = buildContext(currentlyPlayingContentItem, recommendationContentItem)
            )

        // Same shape as back, but built as WatchNextExit.
        fun exit(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): JasperUserInteraction =
            JasperUserInteraction.WatchNextExit(
                currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
                currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
                currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
                recommendationContentTitle = recommendationContentItem.contentTitle,
                recommendationContentId = recommendationContentItem.contentId,
                recommendationMediaId = recommendationContentItem.mediaId,
                context = buildContext(currentlyPlayingContentItem, recommendationContentItem)
            )

        // Adds a seventh context entry that holds position as a decimal string, so position 2 is
        // stored as "2"; position appears only in the context map and not as a named property.
        fun recommendationDisplayed(
            currentlyPlayingContentItem: ContentItem,
            recommendationContentItem: ContentItem,
            position: Int
        ): JasperUserInteraction = JasperUserInteraction.WatchNextRecommendationDisplayed(
            currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
            currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
            currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
            recommendationContentTitle = recommendationContentItem.contentTitle,
            recommendationContentId = recommendationContentItem.contentId,
            recommendationMediaId = recommendationContentItem.mediaId,
            context = buildContext(currentlyPlayingContentItem, recommendationContentItem) + (
                UserInteractionContextKeys.RECOMMENDATION_POSITION to position.toString()
            )
        )
    }
}
