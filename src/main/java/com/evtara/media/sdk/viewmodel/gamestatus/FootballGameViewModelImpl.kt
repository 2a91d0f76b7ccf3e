/*
 * Builds the football-specific parts of a scoreboard for both teams: a down-and-distance label, a
 * field-position label whose colours switch while the team is in the red zone, a possession icon,
 * and a row of timeout indicators. Each part maps every element of teamGameStatusEventData through
 * FootballGameStatusUseCase, always passing leagueDatacrunchId. Alongside each live stream, an
 * isAlwaysHidden-style flag is computed once, at construction, from the nullable
 * teamGameStatusEventValue. The first-team and second-team members mirror each other and differ
 * only in which use case methods they call.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.NextGenGameStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.gamestatus.FootballGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.scoreboardImageResource
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardListViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import org.reactivestreams.Publisher

/**
 * colorResourceProvider is a plain constructor parameter, not a property, so it is only reachable
 * from the property initializers that run during construction.
 */
internal class FootballGameViewModelImpl(
    private val leagueDatacrunchId: String,
    private val footballGameStatusUseCase: FootballGameStatusUseCase,
    private val brand: Brand,
    colorResourceProvider: ColorResourceProvider,
    baseImplementation: BaseTeamGameViewModelImpl
) : GenericGameStatusViewModelImpl(baseImplementation) {

    /**
     * The second argument is fixed when the object is built: it is true only if
     * teamGameStatusEventValue is non-null and yields an empty down-and-distance string at that
     * moment. A null value gives false.
     */
    override val firstTeamSpecialCondition =
        scoreboardLabelRichTextHiddenWhenEmpty(
            toFirstTeamSpecialCondition(),
            teamGameStatusEventValue?.let { mapFirstTeamDownAndDistance(it).isEmpty() } ?: false
        )

    override val secondTeamSpecialCondition =
        scoreboardLabelRichTextHiddenWhenEmpty(
            toSecondTeamSpecialCondition(),
            teamGameStatusEventValue?.let { mapSecondTeamDownAndDistance(it).isEmpty() } ?: false
        )

    override val firstTeamCriticalCondition =
        scoreboardLabelHiddenWhenEmpty(
            toFirstTeamCriticalCondition(),
            teamGameStatusEventValue?.let { mapFirstTeamFieldPosition(it).isEmpty() } ?: false
        ).apply {
            // Each event maps to a highlighted or default text colour, chosen by the red-zone flag
            // the use case reports for the first team.
            textColor = mapFirstTeamInRedZone().map {
                StateSelector(
                    colorResourceProvider.getColor(
                        if (it) ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED
                        else ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_DEFAULT
                    )
                )
            }
            // This calls mapFirstTeamInRedZone a second time, so the background colour comes from
            // its own mapped publisher rather than sharing the one used for textColor.
            backgroundColor = mapFirstTeamInRedZone().map {
                StateSelector(
                    colorResourceProvider.getColor(
                        if (it) ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED
                        else ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_DEFAULT
                    )
                )
            }
        }

    /**
     * Mirrors firstTeamCriticalCondition but uses the second team's field position and red-zone
     * state.
     */
    override val secondTeamCriticalCondition =
        scoreboardLabelHiddenWhenEmpty(
            toSecondTeamCriticalCondition(),
            teamGameStatusEventValue?.let { mapSecondTeamFieldPosition(it).isEmpty() } ?: false
        ).apply {
            textColor = mapSecondTeamInRedZone().map {
                StateSelector(
                    colorResourceProvider.getColor(
                        if (it) ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED
                        else ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_DEFAULT
                    )
                )
            }
            backgroundColor = mapSecondTeamInRedZone().map {
                StateSelector(
                    colorResourceProvider.getColor(
                        if (it) ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED
                        else ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_DEFAULT
                    )
                )
            }
        }

    /**
     * The icon is shown only while the use case reports that the first team has possession; every
     * other event hides it.
     */
    override val firstTeamPossessionImage =
        scoreboardImageResource(ZenvaZoImageResources.FOOTBALL_ICON).apply {
            hidden = teamGameStatusEventData.map { gameStatusEvent ->
                !footballGameStatusUseCase.firstTeamHasPossession(leagueDatacrunchId, gameStatusEvent)
            }
            // Evaluated once from the value at construction. A null value leaves the icon not
            // permanently hidden, so the live hidden stream still decides.
            isAlwaysHidden = teamGameStatusEventValue?.let {
                !footballGameStatusUseCase.firstTeamHasPossession(leagueDatacrunchId, it)
            } ?: false
        }

    override val secondTeamPossessionImage =
        scoreboardImageResource(ZenvaZoImageResources.FOOTBALL_ICON).apply {
            hidden = teamGameStatusEventData.map { gameStatusEvent ->
                !footballGameStatusUseCase.secondTeamHasPossession(leagueDatacrunchId, gameStatusEvent)
            }
            isAlwaysHidden = teamGameStatusEventValue?.let {
                !footballGameStatusUseCase.secondTeamHasPossession(leagueDatacrunchId, it)
            } ?: false
        }

    /**
     * The comparison with 0 is false when teamGameStatusEventValue is null. The list is therefore
     * permanently hidden only when a value exists and its total timeout count (the pair's second
     * component) is exactly 0.
     */
    override val firstTeamTimeouts =
        createTimeoutList(mapFirstTeamTimeouts(), teamGameStatusEventValue?.let { firstTeamTimeoutCount(it) } == 0)

    override val secondTeamTimeouts =
        createTimeoutList(mapSecondTeamTimeouts(), teamGameStatusEventValue?.let { secondTeamTimeoutCount(it) } == 0)

    private fun toFirstTeamSpecialCondition(): Publisher<RichText> =
        teamGameStatusEventData.map { gameStatusEvent ->
            richText(
                text = mapFirstTeamDownAndDistance(gameStatusEvent),
                transform = TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_SPECIAL_CONDITION)
            )
        }

    /**
     * Returns an empty string whenever the first team lacks possession, so the label then has no
     * text.
     */
    private fun mapFirstTeamDownAndDistance(gameStatusEvent: SealedTeamEventStatus): String {
        return if (footballGameStatusUseCase.firstTeamHasPossession(leagueDatacrunchId, gameStatusEvent)) {
            // Only a GameStatusEvent carries a localized short down-and-distance, translated with
            // the brand locale. A NextGenGameStatus, or any missing piece along the chain, falls
            // back to an empty string.
            when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.localizedDownAndDistanceShort?.getTranslatedValue(brand.locale)
                is NextGenGameStatus -> null
            } ?: ""
        } else {
            ""
        }
    }

    private fun toSecondTeamSpecialCondition(): Publisher<RichText> =
        teamGameStatusEventData.map { gameStatusEvent ->
            richText(
                text = mapSecondTeamDownAndDistance(gameStatusEvent),
                transform = TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_SPECIAL_CONDITION)
            )
        }

    /**
     * Same rules as mapFirstTeamDownAndDistance, gated on the second team's possession.
     */
    private fun mapSecondTeamDownAndDistance(gameStatusEvent: SealedTeamEventStatus): String {
        return if (footballGameStatusUseCase.secondTeamHasPossession(leagueDatacrunchId, gameStatusEvent)) {
            when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.localizedDownAndDistanceShort?.getTranslatedValue(brand.locale)
                is NextGenGameStatus -> null
            } ?: ""
        } else {
            ""
        }
    }

    private fun toFirstTeamCriticalCondition(): Publisher<String> =
        teamGameStatusEventData.map { gameStatusEvent ->
            mapFirstTeamFieldPosition(gameStatusEvent)
        }

    /**
     * The field position is read from both event kinds: eventSpecificData for a GameStatusEvent
     * and event.footballData for a NextGenGameStatus. It is empty when the team lacks possession
     * or the field is null.
     */
    private fun mapFirstTeamFieldPosition(gameStatusEvent: SealedTeamEventStatus): String {
        return if (footballGameStatusUseCase.firstTeamHasPossession(leagueDatacrunchId, gameStatusEvent)) {
            when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.fieldPosition
                is NextGenGameStatus -> gameStatusEvent.event.footballData?.fieldPosition
            } ?: ""
        } else {
            ""
        }
    }

    private fun toSecondTeamCriticalCondition(): Publisher<String> =
        teamGameStatusEventData.map { gameStatusEvent ->
            mapSecondTeamFieldPosition(gameStatusEvent)
        }

    /**
     * Mirror of mapFirstTeamFieldPosition for the second team's possession.
     */
    private fun mapSecondTeamFieldPosition(gameStatusEvent: SealedTeamEventStatus): String {
        return if (footballGameStatusUseCase.secondTeamHasPossession(leagueDatacrunchId, gameStatusEvent)) {
            when (gameStatusEvent) {
                is GameStatusEvent -> gameStatusEvent.eventSpecificData?.fieldPosition
                is NextGenGameStatus -> gameStatusEvent.event.footballData?.fieldPosition
            } ?: ""
        } else {
            ""
        }
    }

    /**
     * The team result is fetched for each event so that the indicators take that competitor's
     * primary colour.
     */
    private fun mapFirstTeamTimeouts(): Publisher<List<TeamTimeoutViewModel>> =
        teamGameStatusEventData.map { gameStatusEvent ->
            val firstTeamResult = footballGameStatusUseCase.getFirstTeamResult(leagueDatacrunchId, gameStatusEvent)
            createTimeoutViewModels(footballGameStatusUseCase.getFirstTeamTimeouts(leagueDatacrunchId, gameStatusEvent), firstTeamResult)
        }

    private fun mapSecondTeamTimeouts(): Publisher<List<TeamTimeoutViewModel>> =
        teamGameStatusEventData.map { gameStatusEvent ->
            val secondTeamResult = footballGameStatusUseCase.getSecondTeamResult(leagueDatacrunchId, gameStatusEvent)
            createTimeoutViewModels(footballGameStatusUseCase.getSecondTeamTimeouts(leagueDatacrunchId, gameStatusEvent), secondTeamResult)
        }

    /**
     * Reads the pair's second component, the total count that createTimeoutViewModels uses as its
     * length, so 0 here means the list would be empty.
     */
    private fun firstTeamTimeoutCount(gameStatusEvent: SealedTeamEventStatus): Int =
        footballGameStatusUseCase.getFirstTeamTimeouts(leagueDatacrunchId, gameStatusEvent).second

    private fun secondTeamTimeoutCount(gameStatusEvent: SealedTeamEventStatus): Int =
        footballGameStatusUseCase.getSecondTeamTimeouts(leagueDatacrunchId, gameStatusEvent).second

    /**
     * The pair is read as (teamUsedTimeout, totalTimeout). One view model is built per unit of
     * total, and the flag passed is true for indices below the first component. For example, (1,
     * 3) gives flags true, false, false. A total of 0 or less gives an empty list.
     */
    private fun createTimeoutViewModels(availableTimeout: Pair<Int, Int>, teamResult: TeamResult): List<TeamTimeoutViewModel> {
        val (teamUsedTimeout, totalTimeout) = availableTimeout
        return (0 until totalTimeout).map {
            // A missing competitor passes a null primaryColor into toColor.
            TeamTimeoutViewModelImpl(it < teamUsedTimeout, teamResult.competitor?.primaryColor.toColor())
        }
    }

    /**
     * The red-zone decision is left entirely to the use case. This stream only drives the colours
     * of the critical-condition label.
     */
    private fun mapFirstTeamInRedZone(): Publisher<Boolean> =
        teamGameStatusEventData.map { gameStatusEvent ->
            footballGameStatusUseCase.firstTeamIsInRedZone(leagueDatacrunchId, gameStatusEvent)
        }

    private fun mapSecondTeamInRedZone(): Publisher<Boolean> =
        teamGameStatusEventData.map { gameStatusEvent ->
            footballGameStatusUseCase.secondTeamIsInRedZone(leagueDatacrunchId, gameStatusEvent)
        }

    /**
     * The hidden parameter becomes the fixed isAlwaysHidden flag, while the live hidden state is
     * derived separately from each emitted list.
     */
    private fun createTimeoutList(teamTimeoutsPublisher: Publisher<List<TeamTimeoutViewModel>>, hidden: Boolean) =
        MutableScoreboardListViewModel<TeamTimeoutViewModel>().apply {
            this.elements = teamTimeoutsPublisher
            // The list is hidden for any event whose timeout list is empty, which happens exactly
            // when the total count is 0 or less.
            this.hidden = teamTimeoutsPublisher.map { it.isEmpty() }
            this.isAlwaysHidden = hidden
        }
}
