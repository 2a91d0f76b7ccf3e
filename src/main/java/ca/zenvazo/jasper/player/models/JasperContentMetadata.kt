/*
 * Presents one piece of playable content by combining a JasperContentPlaybackContext with an
 * optional live schedule and an optional custom metadata override. Many getters pick a value in a
 * fixed order: the override first, then the schedule, then the playback context. A few values are
 * computed once when an instance is built, while most are getters that read the sources again on
 * each access. withSchedule and withCustomMetadataOverride return copies rather than changing the
 * instance. The class also forwards the context's video and display ad rules, and converts itself
 * into JasperContent or JasperOfflineContentMetadata.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.getDisableAirplayBasedOnAdRuleOrDefault
import ca.zenvazo.jasper.api.model.DisplayAdRuleProperty
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.api.model.JasperChannelAffiliate
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.model.JasperMedia
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.api.model.VideoAdRuleProperty
import ca.zenvazo.jasper.extension.safeParse
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant

/**
 * Only the constructor parameters take part in equals, hashCode and copy, and that includes the
 * private playback context. The vals set up in the body are not part of equality, but copy runs
 * their initializers again, so a copy with a new schedule also gets new genres.
 */
@Instrumented
data class JasperContentMetadata(
    private val contentPlaybackContext: JasperContentPlaybackContext,
    val contentPackageId: String,
    val durationInSeconds: Float,
    val upNextOffsetInSeconds : Int? = null,
    val contentLanguage: String = "EN",
    val translationLanguage: JasperUILanguage = JasperUILanguage.EN,
    val manifestHost: String? = null,
    val schedule: JasperLiveSchedule? = null,
    val breaks: List<JasperBreak> = emptyList(),
    val customMetadataOverride: JasperCustomMetadata? = null,
): VideoAdRuleProperty, DisplayAdRuleProperty {
    /**
     * Computed once, when the instance is built. The duration is truncated toward zero before
     * subtracting, so a duration of 1800.7 seconds with an offset of 60 gives 1800 - 60 = 1740.
     * The result is null whenever no offset was passed.
     */
    val upNextOffsetFromEnd: Int? = if (upNextOffsetInSeconds != null) {
            durationInSeconds.toInt() - upNextOffsetInSeconds
        } else {
            null
        }

    /**
     * @suppress
     */
    val contentItemRatingWarnings : List<JasperRatingWarning>? = contentPlaybackContext.ratingWarnings

    /**
     * Null when the context has no genres. An empty genre list gives an empty string, not null.
     */
    val contentItemGenres : String? = contentPlaybackContext.genres?.joinToString(", ")

    /**
     * The context's genres are used only when the schedule or its genre list is null. A schedule
     * with an empty genre list gives an empty string and does not fall back.
     */
    val genres : String? =  schedule?.genres?.joinToString(
        ", "
    ) { it } ?: contentItemGenres

    /**
     * @suppress
     */
    val adCallStreamType : String? = contentPlaybackContext.adCallStreamType

    /**
     * @suppress
     */
    val channelAffiliate : JasperChannelAffiliate? = contentPlaybackContext.channelAffiliate

    /**
     * @suppress
     */
    val authenticationResourceCodes : List<String> = contentPlaybackContext.authenticationResourceCodes

    /**
     * @suppress
     */
    val contentPackageCode : String? = contentPlaybackContext.packageCode

    /**
     * @suppress
     */
    val destinationId: Int? = contentPlaybackContext.destinationId

    /**
     * @suppress
     */
    internal fun withCustomMetadataOverride(customMetadata: JasperCustomMetadata): JasperContentMetadata {
        // The copy keeps every other constructor value, including the same playback context. The
        // body vals are computed again from those values.
        return copy(
            customMetadataOverride = customMetadata
        )
    }

    /**
     * Returns the audience targeting data for ads.
     */
    val adTarget: String? get() = contentPlaybackContext.adTarget

    /**
     * Read from the context on every access, so it always matches the wrapped context.
     */
    val adUnitStatus: String? get() = contentPlaybackContext.adUnitStatus

    /**
     * The first rating code from the schedule wins when there is one. qfrCode below uses the same
     * schedule code, so for live items both getters can return the same value.
     */
    val agvotCode: String get() = schedule?.ratings?.firstOrNull()?.code ?: contentPlaybackContext.agvotCode

    /**
     * Movies, and specials whose context has no seasons, produce "m" followed by mediaId. For
     * example, a movie with mediaId 42 gives "m42". Everything else produces "c" followed by
     * contentId.
     */
    fun getAppleContentIdentifier(): String {
        val media = contentPlaybackContext.media

        // The two when blocks test the same conditions, so they must change together. Otherwise
        // the prefix would no longer match the identifier that follows it.
        val contentTypeString = when {
            contentType == JasperContentType.MOVIE -> "m"
            media?.mediaType == JasperMedia.Type.SPECIAL && !contentPlaybackContext.containsSeasons -> "m"
            else -> "c"
        }

        val contentTypeId = when {
            contentType == JasperContentType.MOVIE -> mediaId
            media?.mediaType == JasperMedia.Type.SPECIAL && !contentPlaybackContext.containsSeasons -> mediaId
            else -> contentId
        }

        return "$contentTypeString$contentTypeId"
    }

    /**
     * @suppress
     */
    val authenticationResources: JasperAuthentication? get() = contentPlaybackContext.authentication

    /**
     * Returns a list of content package ids for the JasperContent.
     */
     internal val availableContentPackageIds: List<String> get() = contentPlaybackContext.availableContentPackages?.map { it.id } ?: listOf()

    /**
     * @suppress
     */
    val channel: String? get() = contentPlaybackContext.channelAffiliate?.channel

    /**
     * @suppress
     */
    val channelCode: String? get() = contentPlaybackContext.tags?.firstOrNull()
        ?: contentPlaybackContext.channelAffiliate?.code

    /**
     * @suppress
     */
    val channelId: Int? get() = contentPlaybackContext.channelAffiliate?.channelId

    /**
     * The affiliate name is preferred over the context name. Whichever is chosen then gets a space
     * before its first digit.
     */
    val channelName: String? get() = insertSpaceBeforeDigits(contentPlaybackContext.channelAffiliate?.name ?: contentPlaybackContext.name)

    /**
     * The description of the item.
     *
     * Returns null if there is no description.
     */
    val contentDescription: String? get() =
        customMetadataOverride?.description ?: (schedule?.description ?: contentPlaybackContext.description)

    /**
     * @suppress
     */
    val contentId: String get() = contentPlaybackContext.id

    /**
     * @suppress
     */

    val contentType: JasperContentType? get() = contentPlaybackContext.type

    /**
     * @suppress
     */
    override val displayAdRule: JasperDisplayAdRule? get() = contentPlaybackContext.displayAdRule

    /**
     * @suppress
     */
    val episodeNumber: Int? get() = if (isEpisodic)
        /**
         * The schedule's episode string is parsed first. A non-numeric or missing value gives
         * null, which falls back to the context's episode string, parsed the same way.
         */
        schedule?.episodeNumber?.toIntOrNull() ?: contentPlaybackContext.episode?.toIntOrNull()
    else null

    /**
     * @suppress
     */
    val episodeTitle: String? get() =
        if(!customMetadataOverride?.subtitle.isNullOrBlank()) {
            // The override subtitle is used only when it is neither null nor blank. A blank
            // subtitle falls through to the episodic check.
            customMetadataOverride?.subtitle
        } else {
            // Non-episodic content has no episode title, even when the schedule has a title.
            if (isEpisodic) schedule?.title ?: contentPlaybackContext.name else null
        }

    /**
     * Returns the extra audio tracks of the playback context.
     */
    internal val extraAudioTracks: List<JasperPlayerTrack.ExtraAudio>? get() = contentPlaybackContext.extraAudioTracks


    /**
     * When the video item first aired.
     */
    val firstAirDate: Instant?
        get() {
            // The order of sources is the override broadcast time, then the schedule start time,
            // then the context's broadcast time. Blank strings are treated as absent.
            val broadcastDateTime = customMetadataOverride?.broadcastDateTime
            if (broadcastDateTime != null && broadcastDateTime.isNotBlank()) {
                // When the override string cannot be parsed, the error is logged and the result
                // falls straight back to the context's broadcast time. The schedule start time is
                // not tried in that case.
                return Instant.safeParse(broadcastDateTime) {
                    JasperLogger.instance.e(
                        "JasperContentMetadata",
                        "BroadcastDateTime from customMetadataOverride $broadcastDateTime does not comply with ISO 8601 international standard."
                    )
                } ?: contentPlaybackContext.broadcastDateTime
            }
            val startTime = schedule?.startTime
            if (startTime != null && startTime.isNotBlank()) {
                // When the schedule start time cannot be parsed, the error is logged in the same
                // way and the context's broadcast time is returned.
                return Instant.safeParse(startTime) {
                    JasperLogger.instance.e(
                        "JasperContentMetadata",
                        "StartTime from schedule $startTime does not comply with ISO 8601 international standard."
                    )
                } ?: contentPlaybackContext.broadcastDateTime
            }
            return contentPlaybackContext.broadcastDateTime
        }

    /**
     * The first air date as a long date string in the translation language, or an empty string.
     */
    val firstAirDateFormatted: String get() =
        firstAirDate?.let {
            // A new formatter is created on each access. It uses the LONG format in
            // translationLanguage, so changing the language on a copy changes the output.
            JasperDateFormatter().formatDate(
                date = it,
                format = JasperDateFormatterFormat.LONG,
                language = translationLanguage,
            )
        } ?: ""

    /**
     * @suppress
     */
    val keywords: List<String>? get() = contentPlaybackContext.keywords

    /**
     * @suppress
     */
    val logoUrl: String? get() =
        schedule?.images?.find { it.isLogo }?.url
            ?: contentPlaybackContext.images?.find { it.isLogo }?.url

    /**
     * The title of the JasperContent.
     */
    val mainTitle get() = customMetadataOverride?.title?.let { if (it.isNotBlank()) customMetadataOverride?.title else null }
        ?: if (isEpisodic) (schedule?.name ?: contentPlaybackContext.media?.name) else (schedule?.configurableTitleOrName
            ?: contentPlaybackContext.name)

    /**
     * @suppress
     */
    val maturityWarningsEn get() = contentPlaybackContext.ratingWarnings?.mapNotNull { maturityCodeMapEn[it.code] }?.joinToString(", ") ?: ""

    /**
     * @suppress
     */
    val maturityWarningsFr get() = contentPlaybackContext.ratingWarnings?.mapNotNull { maturityCodeMapFr[it.code] }?.joinToString(", ") ?: ""

    /**
     * @suppress
     */
    val mediaId get() = contentPlaybackContext.media?.id

    /**
     * @suppress
     */
    val mediaName get() = contentPlaybackContext.media?.name

    /**
     * @suppress
     */
    val mediaType get() = contentPlaybackContext.media?.type

    /**
     * @suppress
     */
    val ownerName: String? get() = contentPlaybackContext.ownerName

    /**
     * Returns the same context field as contentPackageCode, read on each call.
     */
    fun getPackageCode(): String? {
        return contentPlaybackContext.packageCode
    }

    /**
     * The schedule's first rating code takes precedence over the context's QFR code, just as it
     * does for agvotCode.
     */
    val qfrCode get() = schedule?.ratings?.firstOrNull()?.code ?: contentPlaybackContext.qfrCode

    /**
     * Uses only the context, never the schedule. It starts with the QFR code for French and the
     * AGVOT code otherwise, then appends a space and each warning code. For example, AGVOT "14+"
     * with warnings V and L gives "14+ V L".
     */
    val ratingWarnings: String get() = (if (translationLanguage == JasperUILanguage.FR) contentPlaybackContext.qfrCode else contentPlaybackContext.agvotCode) +
        (contentPlaybackContext.ratingWarnings?.fold("") { warnings, rating ->
            warnings + " ${rating.code}"
        } ?: "")

    /**
     * @suppress
     */
    internal val requiresAuthentication: Boolean get() = contentPlaybackContext.requiresAuthentication

    /**
     * @suppress
     */
    val revShare: JasperRevShare? get() = contentPlaybackContext.revShares?.firstOrNull()

    /**
     * @suppress
     * When the scheduled item finished airing, if live.
     */
    val scheduleEndTime: Instant? get() = (schedule?.endTime ?: contentPlaybackContext.contentPackage?.scheduleEndDateTime)?.let { endTime ->
        if (endTime.isBlank()) null else Instant.safeParse(endTime) {
            // A time that cannot be parsed is logged and the result is null. The getter does not
            // fall back to the content package's end time, because that source is consulted only
            // when the schedule has no end time at all.
            JasperLogger.instance.e(
                "JasperContentMetadata",
                "EndTime from schedule $endTime does not comply with ISO 8601 international standard."
            )
        }
    }

    /**
     * When the scheduled item started airing, if live.
     */
    val scheduleStartTime: Instant? get() = (schedule?.startTime ?: contentPlaybackContext.contentPackage?.scheduleStartDateTime)?.let { startTime ->
        if (startTime.isBlank()) null else Instant.safeParse(startTime) {
            // Follows the same rules as scheduleEndTime. A blank or unparseable start yields null,
            // and the package start time is used only when the schedule start is null.
            JasperLogger.instance.e(
                "JasperContentMetadata",
                "StartTime from schedule $startTime does not comply with ISO 8601 international standard."
            )
        }
    }

    /**
     * @suppress
     */
    val season get() = contentPlaybackContext.season

    /**
     * Internal ID for season.
     */
    val seasonId get() = contentPlaybackContext.season?.id

    /**
     * The number of the season.
     */
    val seasonNumber: Int? get() = if (isEpisodic) schedule?.seasonNumber ?: contentPlaybackContext.season?.number else null

    /**
     * @suppress
     */
    val spokenLanguage : String? get() = contentPlaybackContext.spokenLanguage

    /**
     * @suppress
     */
    internal val tags: List<String>? get() = contentPlaybackContext.tags

    /**
     * @suppress
     */
    val thumbnailUrl: String? get() =
        schedule?.images?.find { it.isThumbnail }?.url
            ?: contentPlaybackContext.thumbnailImageUrl

    /**
     * Title with season number and episode number.
     */
    val titleWithSeasonAndEpisode: String get() = JasperContentMetadataPresenter.titleWithSeasonAndEpisode(
        customMetadataOverride,
        schedule,
        contentPlaybackContext,
        isEpisodic
    )

    /**
     * @suppress
     */
    override val videoAdRule: JasperVideoAdRule? get() = contentPlaybackContext.videoAdRule

    /**
     * Indicates whether content is episodic.
     */
    val isEpisodic: Boolean get() = (schedule?.episodeNumber != null || contentPlaybackContext.media?.isSeries == true)

    /**
     * @suppress
     */
    val isLinear: Boolean get() = contentPlaybackContext.isLive && contentPlaybackContext.media?.isLinear == true

    /**
     * Indicates whether content is live.
     */
    val isLive get() = contentPlaybackContext.isLive

    /**
     * Indicates whether content is locked.
     */
    val isLocked: Boolean? get() = contentPlaybackContext.isLocked

    /**
     * @suppress
     */
    val isPromotionalContent : Boolean get() = contentPlaybackContext.isPromo || contentPlaybackContext.isExtra

    /**
     * @suppress
     */
    internal fun shouldPreventAirplayPlaybackBecauseOfAdRule(configuration: JasperConfigurationProvider?): Boolean {
        // A null configuration passes null for both the hierarchy and the airplay settings. The
        // extension then supplies its default flag.
        val disableAirplayRule = configuration?.advertisingConfiguration?.adUnit?.hierarchy
        val airplayConfiguration = configuration?.playerConfiguration?.airplay
        // AirPlay is prevented only when the flag is true and shouldRequestAds decides that this
        // content would request ads under the ad unit hierarchy.
        return airplayConfiguration.getDisableAirplayBasedOnAdRuleOrDefault()
            && shouldRequestAds(this, disableAirplayRule)
    }

    /**
     * @suppress
     */
    fun toJasperContent(): JasperContent {
        // Only contentLanguage is named; the rest are passed by position. They must follow the
        // JasperContent constructor's parameter order. Titles, description and numbers come from
        // the derived getters, so they reflect the override and the schedule.
        return JasperContent(
            contentLanguage = contentLanguage,
            mainTitle,
            episodeTitle,
            contentId,
            mediaId,
            seasonNumber,
            episodeNumber,
            contentType,
            mediaType,
            durationInSeconds,
            isLive,
            contentDescription,
            authenticationResources
        )
    }

    /**
     * Every field is read from the playback context alone, so the schedule and the override never
     * reach the offline metadata. The episode number stays the raw string and is not parsed.
     */
    fun toOfflineMetadata(): JasperOfflineContentMetadata =
        JasperOfflineContentMetadata(
            id = contentId,
            contentName = contentPlaybackContext.name,
            mediaName = contentPlaybackContext.media?.name,
            description = contentPlaybackContext.description,
            episodeNumber = contentPlaybackContext.episode,
            seasonNumber = contentPlaybackContext.season?.number,
            broadcastDateTime = contentPlaybackContext.broadcastDateTime,
            mediaType = contentPlaybackContext.media?.type,
            agvotCode = contentPlaybackContext.agvotCode,
            qfrCode = contentPlaybackContext.qfrCode,
            ratingWarnings = contentPlaybackContext.ratingWarnings,
            durationInSeconds = durationInSeconds,
            originalLanguage = spokenLanguage,
        )

    // Inserts a space before the first digit, e.g. "CTV2" becomes "CTV 2".
    private fun insertSpaceBeforeDigits(str: String?): String? {
        // Only the first digit gets a space. A digit at index 0 adds a leading space, for example
        // "2X" becomes " 2X". A null input, or one with no digits, is returned unchanged.
        val firstDigit = str?.indexOfFirst { it.isDigit() }?.takeIf { it > -1 }
        return if (firstDigit != null) StringBuilder(str).insert(firstDigit, ' ').toString() else str
    }

    /**
     * @suppress
     */
    internal fun withSchedule(schedule: JasperLiveSchedule): JasperContentMetadata =
        copy(schedule = schedule)

    /**
     * The maps are keyed by rating warning code. The maturityWarnings getters drop any code
     * missing from the maps through mapNotNull, so the warnings V and Q give just "Violence".
     */
    companion object {
        val maturityCodeMapEn = mapOf("V" to "Violence", "L" to "Language", "S" to "Sex", "N" to "Nudity", "M" to "Mature Themes")

        val maturityCodeMapFr = mapOf("V" to "Violence", "L" to "Langage Vulgaire", "S" to "Sexualité", "N" to "Nudité", "M" to "Thèmes pour adultes")
    }
}
