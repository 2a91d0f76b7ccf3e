/*
 * Contract for sport-independent game status presentation. It fetches an event's status, then
 * turns that status and its players into display and accessibility strings, into team, player,
 * flag, broadcaster and background images, and into stream choices for a brand. Many formatters
 * come in pairs, one visual and one for accessibility, taking the same inputs. The brand is passed
 * on each call instead of being held.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface GenericGameStatusUseCase {
    /**
     * Status arrives as a stream of DataState values, with failures typed as Throwable, keyed by
     * league and event ids.
     */
    fun getGameStatus(leagueDatacrunchId: String, eventId: String): Publisher<DataState<SealedGameEventStatus, Throwable>>
    fun accessibilityValue(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus,
        type: TeamGameViewModelType
    ): String

    fun formatEventDate(gameStatusEvent: SealedGameEventStatus, brand: Brand, timezoneOffsetProvider: TimezoneOffsetProvider): String
    /**
     * The result is nullable, so callers must handle a full name that yields no formatted text.
     */
    fun formatFullPlayerName(fullName: String): String?
    fun formatPlayerName(firstName: String, lastName: String, amateur: Boolean): String

    /**
     * Overload taking the whole Player; its accessibility twin follows with the same argument.
     */
    fun formatPlayerName(player: Player): String
    fun formatPlayerNameAccessibility(player: Player): String

    fun formatPlayerDisplayName(statistics: Statistics, player: Player): String
    fun formatPlayerDisplayNameAccessibility(statistics: Statistics, player: Player): String

    fun formatPlayerNameWithPosition(statistics: Statistics, player: Player, brand: Brand): String
    fun formatPlayerNameWithPositionAccessibility(statistics: Statistics, player: Player, brand: Brand): String

    /**
     * The substitute flag extends the position-aware name; the accessibility twin below takes
     * identical arguments.
     */
    fun formatPlayerNameWithPositionAndSubstitution(
        statistics: Statistics,
        player: Player,
        brand: Brand,
        substitute: Boolean
    ): String

    fun formatPlayerNameWithPositionAndSubstitutionAccessibility(
        statistics: Statistics,
        player: Player,
        brand: Brand,
        substitute: Boolean
    ): String

    /**
     * Overload for timeline marking players, which use a type separate from the Player of the
     * other formatters.
     */
    fun formatPlayerName(player: EventTimelineResponse.EventMarking.Player): String
    /**
     * Both name parts may be null, yet the declared result is a non-null String.
     */
    fun formatPlayerFullName(firstName: String?, lastName: String?): String

    /**
     * Because logoType follows the defaulted fallbackImageUrl, a caller that omits the fallback
     * must pass logoType by name. The competitor itself may be null.
     */
    fun getTeamImageUrl(
        competitor: Competitor?,
        fallbackImageUrl: String? = null,
        logoType: LogoType
    ): String

    fun getTeamImageUrl(seoIdentifier: String, logoType: LogoType): String
    fun getPlayerFlagImageUrl(player: Player): String
    fun getPlayerImageUrl(player: Player): String
    fun getPlayerImageUrl(seoIdentifier: String): String
    /**
     * The same movement string drives this image and both movement texts below.
     */
    fun getPositionMovementImageResource(movement: String): TrikotImageResource
    fun formatPositionMovementText(movement: String): String
    fun formatPositionMovementTextAccessibility(movement: String): String
    fun getBroadcasterImageResource(gameStatusEvent: SealedGameEventStatus, brand: Brand): TrikotImageResource
    fun getBackgroundImageFlow(gameStatusEvent: SealedGameEventStatus, brand: Brand): SimpleImageFlow
    fun isLightContrast(lightContrast: Boolean, gameStatusEvent: SealedGameEventStatus, brand: Brand, ignoreThumbnail: Boolean = false): Boolean

    fun shouldDisplayBroadcaster(gameStatusEvent: SealedGameEventStatus, brand: Brand): Boolean

    /**
     * There are two liveness checks, one for the stream in general and one for the inline stream;
     * getInlineStream below returns a nullable value.
     */
    fun isStreamLive(gameStatusEvent: SealedGameEventStatus, brand: Brand): Boolean
    fun isInlineStreamLive(gameStatusEvent: SealedGameEventStatus, brand: Brand): Boolean

    fun getInlineStream(gameStatusEvent: SealedGameEventStatus, brand: Brand): EventVideoInfo.Value?

    fun getAvailableInlineStream(gameStatusEvent: SealedGameEventStatus, brand: Brand, userLocationRequestResult: UserLocationRequestResult): Publisher<EventVideoInfo>

    /**
     * The brand's multiview live stream of an immersive event, with its blackout availability for the user's location;
     * NotSet when the event has none.
     */
    fun getAvailableMultiViewStream(gameStatusEvent: SealedGameEventStatus, brand: Brand, userLocationRequestResult: UserLocationRequestResult): Publisher<EventVideoInfo>

    /**
     * The brand's time slice live stream of an immersive event; null when the event has none.
     */
    fun getTimesliceStream(gameStatusEvent: SealedGameEventStatus, brand: Brand): EventVideoInfo.Value?
    fun isArCompatible(gameStatusEvent: SealedGameEventStatus, brand: Brand): Boolean
    /**
     * The URL is nullable, so callers need a fallback when none comes back.
     */
    fun getLiveStreamThumbnailUrl(gameStatusEvent: SealedGameEventStatus, brand: Brand): String?
}
