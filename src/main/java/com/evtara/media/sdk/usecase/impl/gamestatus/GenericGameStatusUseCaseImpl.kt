/*
 * Supplies the data a game status screen shows: the event stream, formatted player names in short
 * and screen-reader forms, team, player and flag image URLs, broadcaster logos and labels, and
 * which video stream to offer. Stream selection reads the event's per-brand live streams, asks the
 * playback repository whether each stream is blacked out for the user's location, and merges those
 * answers into one best choice. When the environment's forceLiveEvent flag is set, the live checks
 * and stream lookups return a synthetic live video instead of querying. Configuration is read
 * fresh on every league or flag lookup, so a missing configuration yields fallbacks rather than
 * errors.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.extensions.isToday
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.prependIfNotEmpty
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SportType
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericGameStatusUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class GenericGameStatusUseCaseImpl(
    private val videoPlaybackRepository: VideoPlaybackRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val dateFormatterFactory: DateFormatterFactory,
    private val environmentUseCase: EnvironmentUseCase,
    private val i18n: I18N
) : GenericGameStatusUseCase {

    companion object {
        /**
         * Used as both width and height of the flag image requested in getCountryFlagUrl.
         */
        private const val COUNT_FLAG_IMAGE_SIZE = 150

        /**
         * Compared against lowercased station call letters in getBroadcasterImageResource; "rds"
         * and "rds1" resolve to the same channel logo.
         */
        private const val BROADCASTER_CALL_LETTER_RDS = "rds"
        private const val BROADCASTER_CALL_LETTER_RDS_1 = "rds1"
        private const val BROADCASTER_CALL_LETTER_RDS_2 = "rds2"
        private const val BROADCASTER_CALL_LETTER_RDS_INFO = "rdsinfo"
        /**
         * Removed from the station list before checking whether another station the brand
         * broadcasts also carries the event.
         */
        private const val BROADCASTER_CALL_LETTER_TSN_PLUS = "tsnp"

        /**
         * The tags that mark an immersive event's live streams: the multiview player's and the time slice player's.
         */
        private const val MULTI_VIEW_STREAM_TAG = "multiview"
        private const val TIMESLICE_STREAM_TAG = "timeslice"

        /**
         * Matched against only the first character of a movement string in
         * getPositionMovementImageResource.
         */
        private const val POSITION_MOVE_UP = "+"
        private const val POSITION_MOVE_DOWN = "-"
    }

    /**
     * Read on each call rather than cached, so the helpers that use it see the latest
     * configuration and fall back when it is null.
     */
    protected fun getConfiguration(): Configuration? = configurationUseCase.currentConfiguration

    override fun getGameStatus(leagueDatacrunchId: String, eventId: String): Publisher<DataState<SealedGameEventStatus, Throwable>> {
        return sportEventsRepositoryMapper.getEvent(leagueDatacrunchId, eventId)
    }

    /**
     * Timeline markings carry no amateur flag, so the short name never gets the amateur identifier
     * here.
     */
    override fun formatPlayerName(player: EventTimelineResponse.EventMarking.Player) =
        formatPlayerName(player.firstName, player.lastName, false)

    override fun getPlayerImageUrl(seoIdentifier: String): String =
        imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(seoIdentifier, size = 150)

    override fun formatPlayerName(player: Player) =
        formatPlayerName(player.firstName, player.lastName, player.amateur)

    override fun getPlayerImageUrl(player: Player) = getPlayerImageUrl(player.seoIdentifier)

    override fun getTeamImageUrl(
        competitor: Competitor?,
        fallbackImageUrl: String?,
        logoType: LogoType
    ): String {
        // A competitor's 256-size logo wins over the fallback URL, and an empty string is returned
        // when both are null, so callers never receive null.
        return competitor
            ?.let { imageProviderUseCase.getRemoteImageTeamUrl(it, size = 256, logoType = logoType) }
            ?: fallbackImageUrl
            ?: ""
    }

    override fun getTeamImageUrl(seoIdentifier: String, logoType: LogoType): String =
        imageProviderUseCase.getRemoteImageTeamUrl(seoIdentifier, size = 256, logoType = logoType)

    /**
     * The first name is cut to one character and appendIfNotEmpty adds ". " to it, so ("Jane",
     * "Doe", true) gives "J. Doe" followed by a space and the translated amateur identifier. The
     * identifier is looked up even for non-amateurs.
     */
    override fun formatPlayerName(firstName: String, lastName: String, amateur: Boolean): String {
        val firstInitial = firstName.take(1).appendIfNotEmpty(". ")
        val amateurIdentifier = i18n.get(KWordTranslation.GOLF_AMATEUR_SCOREBOARD_IDENTIFIER)
        return listOfNotNull(
            firstInitial + lastName,
            if (amateur) amateurIdentifier else null
        ).joinToString(" ")
    }

    /**
     * Empty first names are dropped so no leading space appears, and the amateur text goes through
     * prependIfNotEmpty(", ") before being appended to the name.
     */
    private fun formatAccessibleFullName(firstName: String, lastName: String, amateur: Boolean): String {
        val amateurText = i18n.get(KWordTranslation.GOLF_AMATEUR_SCOREBOARD_ACCESSIBILITY)
        return listOfNotNull(
            firstName.takeIf { it.isNotEmpty() },
            lastName
        ).joinToString(" ") + (if (amateur) amateurText.prependIfNotEmpty(", ") else "")
    }

    /**
     * An empty stream list yields NotSet without any repository call. Otherwise each stream gets
     * its own blackout publisher, their results are combined into one list, null entries are
     * removed, and the best entry is picked.
     */
    private fun combineVideoAvailability(
        eventsVideoInfo: List<EventVideoInfo.Value>,
        userLocationRequestResult: UserLocationRequestResult?
    ): Publisher<EventVideoInfo> {
        return if (eventsVideoInfo.isEmpty()) {
            just(EventVideoInfo.NotSet)
        } else {
            eventsVideoInfo.map {
                getBlackoutAvailabilityStream(it, userLocationRequestResult)
            }
                .combine()
                .map { it.filterNotNull() }
                .map { contentsBlackout -> selectBestVideoInfo(contentsBlackout) }
        }
    }

    // Prefers available streams, then unknown availability, then unavailable ones
    private fun selectBestVideoInfo(contentsBlackout: List<EventVideoInfo.Value>): EventVideoInfo {

        // Within a tier the earliest stream in list order wins; for example [UNKNOWN a, AVAILABLE
        // b, AVAILABLE c] returns b. A list whose entries match none of the three availabilities
        // ends at NotSet.
        contentsBlackout.firstOrNull { it.availability == EventVideoInfo.VideoAvailability.AVAILABLE }?.let {
            return it
        }

        contentsBlackout.firstOrNull { it.availability == EventVideoInfo.VideoAvailability.UNKNOWN }?.let {
            return it
        }

        contentsBlackout.firstOrNull { it.availability == EventVideoInfo.VideoAvailability.UNAVAILABLE }?.let {
            return it
        }

        return EventVideoInfo.NotSet
    }

    override fun getAvailableInlineStream(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand,
        userLocationRequestResult: UserLocationRequestResult
    ): Publisher<EventVideoInfo> {

        // The forced-live environment flag skips the blackout check and returns a synthetic live
        // video for the brand.
        return if (environmentUseCase.currentEnvironment.forceLiveEvent) {
            just(EventVideoInfo.getLiveEventVideo(brand))
        } else {
            combineVideoAvailability(gameStatusEvent.liveStreams[brand], userLocationRequestResult)
        }
    }

    /**
     * Multiview streams go through the same blackout merge as inline streams, unlike the timeslice
     * lookup below.
     */
    override fun getAvailableMultiViewStream(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand,
        userLocationRequestResult: UserLocationRequestResult
    ): Publisher<EventVideoInfo> =
        combineVideoAvailability(getImmersiveStreams(gameStatusEvent, brand, MULTI_VIEW_STREAM_TAG), userLocationRequestResult)

    /**
     * Returns the first timeslice-tagged stream as stored, with no blackout check and no
     * publisher.
     */
    override fun getTimesliceStream(gameStatusEvent: SealedGameEventStatus, brand: Brand): EventVideoInfo.Value? =
        getImmersiveStreams(gameStatusEvent, brand, TIMESLICE_STREAM_TAG).firstOrNull()

    /**
     * Only an event flagged immersive for the brand has immersive streams: its live streams carrying the tag.
     */
    private fun getImmersiveStreams(gameStatusEvent: SealedGameEventStatus, brand: Brand, tag: String): List<EventVideoInfo.Value> =
        if ((gameStatusEvent as? SealedGameEventStatus.GameStatusEvent)?.isImmersive?.get(brand) == true) {
            gameStatusEvent.liveStreams[brand].filter { it.tags.contains(tag) }
        } else {
            emptyList()
        }

    private fun getBlackoutAvailabilityStream(
        eventVideoInfo: EventVideoInfo.Value,
        userLocationRequestResult: UserLocationRequestResult?
    ): Publisher<EventVideoInfo.Value> {
        // Only the first content package id is checked. A stream with no package is emitted
        // unchanged with whatever availability it already had, and pending states are filtered
        // out, so nothing is emitted for a stream until its check settles.
        return eventVideoInfo.contentPackageIds.firstOrNull()?.let { packageId ->
            videoPlaybackRepository.getBlackoutAvailability(
                eventVideoInfo.videoId,
                packageId,
                userLocationRequestResult as? UserLocationRequestResult.Value
            )
                .filter { it.isNotPending() }
                .map { withAvailability(eventVideoInfo, it) }
        } ?: just(eventVideoInfo)
    }

    private fun DataState<Boolean, Throwable>.isNotPending(): Boolean {
        return !isPending()
    }

    private fun withAvailability(
        value: EventVideoInfo.Value,
        isAvailable: DataState<Boolean, Throwable>
    ): EventVideoInfo.Value {
        // Only a Data state changes availability; any other state that passed the pending filter
        // leaves the value as it was.
        if (isAvailable is DataState.Data) {
            return value.copy(
                availability = if (isAvailable.value) {
                    EventVideoInfo.VideoAvailability.AVAILABLE
                } else {
                    EventVideoInfo.VideoAvailability.UNAVAILABLE
                }
            )
        }
        return value
    }

    override fun getBackgroundImageFlow(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand
    ): SimpleImageFlow {
        // AR-compatible events get the bundled AR background. Others use the first stream
        // thumbnail, which may be null when no stream has one.
        return if (isArCompatible(gameStatusEvent, brand)) {
            SimpleImageFlow(imageResource = ZenvaZoImageResources.AR_GAME_STATUS_BACKGROUND)
        } else {
            SimpleImageFlow(url = getLiveStreamThumbnailUrl(gameStatusEvent, brand))
        }
    }

    protected fun getBroadcasterAccessibilityValue(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand
    ): String? {
        // Maps the chosen logo back to a spoken label. The brand navigation logo and the RDS 1
        // logo share the generic brand label, and logos not listed here produce null.
        return when (getBroadcasterImageResource(gameStatusEvent, brand)) {
            ZenvaZoImageResources.TSN_TSN_PLUS_LOGO_LIGHT,
            ZenvaZoImageResources.TSN_TSN_PLUS_LOGO ->
                i18n.get(KWordTranslation.BRAND_TSN_AND_TSN_PLUS)
            ZenvaZoImageResources.TSN_PLUS_LOGO_LIGHT,
            ZenvaZoImageResources.TSN_PLUS_LOGO ->
                i18n.get(KWordTranslation.BRAND_TSN_PLUS_SERVICES)
            ZenvaZoImageResources.BRAND_NAV_BAR_LOGO,
            ZenvaZoImageResources.RDS_1_CHANNEL_LOGO ->
                i18n.get(KWordTranslation.BRAND)
            ZenvaZoImageResources.RDS_2_CHANNEL_LOGO ->
                i18n.get(KWordTranslation.BRAND_RDS_TWO)
            ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO ->
                i18n.get(KWordTranslation.BRAND_RDS_INFO)
            else -> null
        }
    }

    override fun getBroadcasterImageResource(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand
    ): TrikotImageResource {
        // Lowercased so the comparisons below match the lowercase call-letter constants whatever
        // case the stations use.
        val broadcasterList = gameStatusEvent.eventBroadcastStations.map {
            it.callLetters.lowercase()
        }
        val isArCompatible = isArCompatible(gameStatusEvent, brand)
        // For a TSN Plus brand with stations ["TSN1", "TSNP"], "tsnp" is present and "tsn1"
        // remains after filtering. If the brand broadcasts "tsn1", the combined TSN and TSN Plus
        // logo is used, otherwise the TSN Plus-only logo. Without "tsnp" the brand logo is used.
        // AR-compatible events get the light variants.
        val broadcasterImageResource = if (brand.supportsTsnPlus()) {
            val isTsnPlusBroadcaster = broadcasterList.contains(BROADCASTER_CALL_LETTER_TSN_PLUS)
            val filteredBroadCasters = broadcasterList
                .filter { it != BROADCASTER_CALL_LETTER_TSN_PLUS }
            val hasTsnAndTsnPlus = filteredBroadCasters.isNotEmpty()
                    && filteredBroadCasters.any { brand.isBroadcasterOfAtLeastOneOf(it) }
            if (isTsnPlusBroadcaster && hasTsnAndTsnPlus) {
                if (isArCompatible) {
                    ZenvaZoImageResources.TSN_TSN_PLUS_LOGO_LIGHT
                } else {
                    ZenvaZoImageResources.TSN_TSN_PLUS_LOGO
                }
            } else if (isTsnPlusBroadcaster && !hasTsnAndTsnPlus) {
                if (isArCompatible) {
                    ZenvaZoImageResources.TSN_PLUS_LOGO_LIGHT

                } else {
                    ZenvaZoImageResources.TSN_PLUS_LOGO
                }
            } else {
                ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
            }
        } else {
            // Other brands take the first station they broadcast and map known RDS call letters to
            // channel logos. An unknown station or none yields null, which falls through to the
            // brand logo below.
            when (broadcasterList.firstOrNull { brand.isBroadcasterOfAtLeastOneOf(it) }) {
                BROADCASTER_CALL_LETTER_RDS -> ZenvaZoImageResources.RDS_1_CHANNEL_LOGO
                BROADCASTER_CALL_LETTER_RDS_1 -> ZenvaZoImageResources.RDS_1_CHANNEL_LOGO
                BROADCASTER_CALL_LETTER_RDS_2 -> ZenvaZoImageResources.RDS_2_CHANNEL_LOGO
                BROADCASTER_CALL_LETTER_RDS_INFO -> ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO
                else -> null
            }
        }

        // Guarantees a non-null resource for every branch.
        return broadcasterImageResource ?: ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
    }

    /**
     * Skips streams whose thumbnail is null or empty and returns null if none has one.
     */
    override fun getLiveStreamThumbnailUrl(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand
    ): String? =
        gameStatusEvent.liveStreams[brand]
            .firstOrNull { !it.thumbnailUrl.isNullOrEmpty() }
            ?.thumbnailUrl

    /**
     * Returns the first stream for the brand without any availability check, or null when the
     * brand has none.
     */
    override fun getInlineStream(gameStatusEvent: SealedGameEventStatus, brand: Brand) =
        if (environmentUseCase.currentEnvironment.forceLiveEvent) {
            EventVideoInfo.getLiveEventVideo(brand)
        } else {
            gameStatusEvent.liveStreams[brand].firstOrNull()
        }

    override fun formatEventDate(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider
    ): String {
        // Only pre-game events show a date. It shows the translated "today" word when the GMT date
        // is today, otherwise an abbreviated month and day. A missing date, a failed format or any
        // other status produces "".
        return if (gameStatusEvent.status == EventStatus.PRE_GAME) {
            gameStatusEvent.dateGMT?.let {
                if (it.isToday()) {
                    i18n.get(KWordTranslation.GAME_EVENT_DATE_TODAY)
                } else {
                    dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthAndDay)
                        .formatNullableDate(it, true)
                        ?: ""
                }
            }
        } else {
            null
        } ?: ""
    }

    override fun isArCompatible(gameStatusEvent: SealedGameEventStatus, brand: Brand): Boolean {
        // The exhaustive when over the sealed type means only GameStatusEvent can report AR
        // compatibility, read per brand.
        return when (gameStatusEvent) {
            is SealedGameEventStatus.NextGenGameStatus -> false
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.isARCompatible[brand]
            is SealedGameEventStatus.NextGenTournament -> false
        }
    }

    /**
     * True when any stream for the brand is flagged live. This and isInlineStreamLive use the same
     * rule, including the forced-live override.
     */
    override fun isStreamLive(gameStatusEvent: SealedGameEventStatus, brand: Brand) =
        if (environmentUseCase.currentEnvironment.forceLiveEvent) {
            true
        } else {
            gameStatusEvent.liveStreams[brand].isNotEmpty() &&
                    gameStatusEvent.liveStreams[brand].any { it.live }
        }

    override fun isInlineStreamLive(gameStatusEvent: SealedGameEventStatus, brand: Brand): Boolean {
        return if (environmentUseCase.currentEnvironment.forceLiveEvent) {
            true
        } else {
            gameStatusEvent.liveStreams[brand].isNotEmpty() &&
                    gameStatusEvent.liveStreams[brand].any { it.live }
        }
    }

    override fun isLightContrast(
        lightContrast: Boolean,
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand,
        ignoreThumbnail: Boolean
    ): Boolean {
        // The checks run in order and the first true one wins: the caller's flag, then a non-empty
        // thumbnail unless ignored, then AR compatibility. The last two are the cases where
        // getBackgroundImageFlow shows an image behind the content.
        if (lightContrast) return true

        if (!ignoreThumbnail && !getLiveStreamThumbnailUrl(gameStatusEvent, brand).isNullOrEmpty()) return true

        if (isArCompatible(gameStatusEvent, brand)) return true

        return false
    }

    override fun shouldDisplayBroadcaster(
        gameStatusEvent: SealedGameEventStatus,
        brand: Brand
    ): Boolean {
        // Tennis and player-based events stay eligible after they end, while other sports stop
        // showing the broadcaster once their status is ended. The brand must also broadcast at
        // least one of the event's stations, compared here with call letters as given rather than
        // lowercased.
        val eventCanBeBlackout = when (gameStatusEvent.sportType) {
            SportType.TENNIS,
            SportType.PLAYER -> true
            else -> !gameStatusEvent.status.ended
        }
        return eventCanBeBlackout && brand.isBroadcasterOfAtLeastOneOf(gameStatusEvent.eventBroadcastStations.map { it.callLetters })
    }

    override fun formatFullPlayerName(fullName: String): String? {
        return if (fullName.isBlank()) {
            null
        } else {
            // Splits on runs of whitespace into at most two parts, so "  John Ronald Smith "
            // becomes "J. Ronald Smith". A single word returns the original input untrimmed, and
            // blank input returns null.
            val parts = fullName.trim().split("\\s+".toRegex(), 2)
            if (parts.size > 1) {
                "${parts[0].first()}. ${parts[1]}"
            } else {
                fullName
            }
        }
    }

    protected fun getLeague(leagueDatacrunchId: String): TeamEntity {
        // Falls back to NoTeamEntity when either the configuration or the league is missing, so
        // callers never handle null.
        return getConfiguration()?.getLeagueByDatacrunchId(leagueDatacrunchId) ?: TeamEntity.NoTeamEntity
    }

    private fun getCountryFlagUrl(countryName: String): String {
        // Yields an empty string when the configuration is missing or no country matches by id or
        // name.
        return getConfiguration()?.getCountryByIdOrName(countryName)
            ?.getFlagUrl(COUNT_FLAG_IMAGE_SIZE, COUNT_FLAG_IMAGE_SIZE)
            ?: ""
    }

    /**
     * An empty first name means no initial, so only the display name shows, with player.lastName
     * passed as orDefault's fallback and the amateur marker added when flagged.
     */
    override fun formatPlayerDisplayName(statistics: Statistics, player: Player) =
        formatPlayerName("", player.displayName.orDefault(player.lastName), player.amateur)

    override fun formatPlayerDisplayNameAccessibility(statistics: Statistics, player: Player) =
        formatAccessibleFullName("", player.displayName.orDefault(player.lastName), player.amateur)

    /**
     * Null names become empty strings, and the amateur marker is never added.
     */
    override fun formatPlayerFullName(firstName: String?, lastName: String?) =
        formatPlayerName(firstName.orEmpty(), lastName.orEmpty(), false)

    override fun formatPlayerNameAccessibility(player: Player) =
        formatAccessibleFullName(player.firstName, player.lastName, player.amateur)

    /**
     * The statistics position is used only when both "position" and "positionFr" exist, and each
     * is cast with as String, which throws if a value is not a string. Otherwise the player's
     * short localized position is used, giving for example "J. Doe, C".
     */
    override fun formatPlayerNameWithPosition(statistics: Statistics, player: Player, brand: Brand): String {
        val position = statistics.allStats["position"]
        val positionFr = statistics.allStats["positionFr"]
        val translatedPosition = if (position != null && positionFr != null) {
            LocalizeText(position as String, positionFr as String).getTranslatedValue(brand)
        } else {
            null
        }
        val positionText =
            translatedPosition ?: player.localizedPositionShort.getTranslatedValue(brand)

        return "${formatPlayerName(player)}, $positionText"
    }

    /**
     * Same position lookup as formatPlayerNameWithPosition, but with the full accessible name and
     * a translated position label, for example "Jane Doe, <label>: C".
     */
    override fun formatPlayerNameWithPositionAccessibility(statistics: Statistics, player: Player, brand: Brand): String {
        val position = statistics.allStats["position"]
        val positionFr = statistics.allStats["positionFr"]
        val translatedPosition = if (position != null && positionFr != null) {
            LocalizeText(position as String, positionFr as String).getTranslatedValue(brand)
        } else {
            null
        }
        val positionText =
            translatedPosition ?: player.localizedPositionShort.getTranslatedValue(brand)

        return "${formatPlayerNameAccessibility(player)}, ${i18n.get(KWordTranslation.PLAYER_POSITION_ACCESSIBILITY)}: $positionText"
    }

    override fun formatPlayerNameWithPositionAndSubstitution(statistics: Statistics, player: Player, brand: Brand, substitute: Boolean): String {
        // Substitutes get a leading "- " before the name and position.
        val prefix = if (substitute) "- " else ""
        return prefix + formatPlayerNameWithPosition(statistics, player, brand)
    }

    override fun formatPlayerNameWithPositionAndSubstitutionAccessibility(statistics: Statistics, player: Player, brand: Brand, substitute: Boolean): String {
        // Substitutes are announced with the translated substitute word and a comma before the
        // accessible name and position.
        val prefix = if (substitute) "${i18n.get(KWordTranslation.SUBSTITUTE_ACCESSIBILITY)}, " else ""
        return prefix + formatPlayerNameWithPositionAccessibility(statistics, player, brand)
    }

    override fun getPlayerFlagImageUrl(player: Player): String {
        return getCountryFlagUrl(player.country)
    }

    /**
     * The sign is dropped: "-2" gives "2" and "+3" gives "3". Zero or non-numeric input gives "-".
     */
    override fun formatPositionMovementText(movement: String): String {
        val valueMoveInt = Math.abs(movement.toIntOrNull() ?: 0)
        return if (valueMoveInt == 0) {
            "-"
        } else {
            "$valueMoveInt"
        }
    }

    /**
     * Keeps the sign for screen readers: "+3" or "3" gives "+3" and "-2" gives "-2". Zero or
     * non-numeric input gives the translated "no movement" text.
     */
    override fun formatPositionMovementTextAccessibility(movement: String): String {
        val valueMoveInt = movement.toIntOrNull() ?: 0
        return if (valueMoveInt == 0) {
            i18n.get(KWordTranslation.MOVEMENT_NONE_ACCESSIBILITY)
        } else if (valueMoveInt > 0) {
            "+$valueMoveInt"
        } else {
            "$valueMoveInt"
        }
    }

    override fun getPositionMovementImageResource(movement: String): TrikotImageResource {
        // Only the first character decides: "+3" gives the up arrow and "-2" the down arrow, while
        // "0", "3" or an empty string give no image.
        return when (movement.take(1)) {
            POSITION_MOVE_UP -> ZenvaZoImageResources.GREEN_ARROW_UP
            POSITION_MOVE_DOWN -> ZenvaZoImageResources.RED_ARROW_DOWN
            else -> TrikotImageResource.none
        }
    }

    override fun accessibilityValue(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus,
        type: TeamGameViewModelType
    ): String {
        // Returns an empty string for every input.
        return ""
    }

}
