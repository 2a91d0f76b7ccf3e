/*
 * Builds the rows of a last-games betting widget from a match-up gaming response. For each team it
 * takes up to five previous games and turns each one into result data holding a score text, a
 * spread text, an over/under text and a details action; the factory then converts that data into
 * view models. createLastGames is the entry point. It asks the team-status use case whether the
 * home team is shown second and passes that flag through every step, so one flag decides the team
 * order in the score text, the slot fields and which team fills the first column. The two columns
 * are paired by index into row view models, and the shorter column is padded with hidden entries.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse.EventMatchUpGamingStats
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse.EventMatchUpGamingStats.CompetitorEventSpread
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultData
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultViewModel
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultsViewModel
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.RichTextTransform
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import org.koin.core.annotation.Single

/**
 * Registered as a single Koin instance. Its only fields are the injected collaborators, so each
 * method depends only on its arguments and those collaborators.
 */
@Single
class LastGamesWidgetUseCaseImpl(
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val lastGamesViewModelFactory: LastGamesViewModelFactory,
    private val i18N: I18N) : LastGamesWidgetUseCase {

    /**
     * A null event id gives ViewModelAction.none, which does nothing when triggered. Otherwise the
     * id goes to the listener as a string, so 512 becomes "512".
     */
    private fun createEventDetailsAction(
        listener: WidgetsListener,
        eventId: Int?,
        leagueDatacrunchId: String) = eventId?.let { id ->
            ViewModelAction { listener.navigateToEventDetails(id.toString(), leagueDatacrunchId) }
    } ?: ViewModelAction.none

    /**
     * Returns null when the event has no odds or the favorite's points do not parse as a float,
     * and the caller passes that null on as the spread text.
     */
    private fun createSpreadText(
        eventSpread: CompetitorEventSpread,
        competitorId: Int,
        favoriteAndUnderdogInverted: Boolean): RichText?{
        val eventOdds = eventSpread.eventOdds

        // The points are kept as given when this competitor is the favorite and negated otherwise,
        // so each team sees the line from its own side: points of -3.5 read "-3.5" for the
        // favorite and "+3.5" for the other team.
        return eventOdds?.favoritePoints(favoriteAndUnderdogInverted)?.toFloatOrNull()?.let { spread ->
            val spreadFromTeamHomeView = spread * (
                if (eventOdds.favoriteCompetitorId == competitorId) {
                    1.0f
                } else {
                    -1.0f
                })

            val homeScore = eventSpread.homeScore
            val awayScore = eventSpread.awayScore
            val totalScore = awayScore + homeScore
            // Any competitor that is not the away team is scored with the home score.
            val teamScore =
                if (eventSpread.awayCompetitorId == competitorId) { eventSpread.awayScore } else { eventSpread.homeScore }
            // Positive values get an explicit plus sign. Negative values already carry a minus
            // from toString, and zero prints as "0.0".
            val spreadValue =
                if (spreadFromTeamHomeView > 0.0f) {
                    "+$spreadFromTeamHomeView"
                } else {
                    spreadFromTeamHomeView.toString()
                }

            // The team's score plus its line is compared with the opponent's score, which is the
            // total minus the team score. A favorite at -3.5 that wins 24-20 gets 20.5 against 20,
            // so over is chosen. Winning 24-22 gives 20.5 against 22, so under is chosen. Equal
            // values fall back to the normal style.
            val orderedFavoriteTeamScore = teamScore + spreadFromTeamHomeView
            val orderedUnderdogTeamScore = totalScore - teamScore
            val textTransform = createResultTransform(
                over = orderedFavoriteTeamScore > orderedUnderdogTeamScore,
                under = orderedFavoriteTeamScore < orderedUnderdogTeamScore)
            // The range is looked up for the value inside itself, so the style is meant to span
            // the whole spread string.
            RichText(spreadValue, listOf(RichTextRange(spreadValue.rangeOf(spreadValue), textTransform)))
        }
    }

    /**
     * Maps one team's previous games, in list order, to result view models. The competitor only
     * sets the spread sign and the home flag; the slot ids come from each game's own home and away
     * fields.
     */
    private fun createTeamResults(
        competitor: Competitor,
        eventSpreads: List<CompetitorEventSpread>,
        isHomeTeamSecond: Boolean,
        listener: WidgetsListener,
        leagueDatacrunchId: String,
        logoPreference: LogoType): List<LastGameWidgetResultViewModel> {

        return eventSpreads.map { eventSpread ->
            val awaySeoId: String
            val awayCompetitorId: Int
            val homeSeoId: String
            val homeCompetitorId: Int
            // When the home team is not shown second, the game's home competitor goes into the
            // away slot and the away competitor into the home slot. In both branches the away slot
            // holds the team drawn first.
            if (isHomeTeamSecond) {
                awaySeoId = eventSpread.awayCompetitorSeoId
                awayCompetitorId = eventSpread.awayCompetitorId
                homeSeoId = eventSpread.homeCompetitorSeoId
                homeCompetitorId = eventSpread.homeCompetitorId
            } else {
                awaySeoId = eventSpread.homeCompetitorSeoId
                awayCompetitorId = eventSpread.homeCompetitorId
                homeSeoId = eventSpread.awayCompetitorSeoId
                homeCompetitorId = eventSpread.awayCompetitorId
            }
            // True when the competitor sits in the second slot. That is the home competitor when
            // home is second; otherwise it is the away competitor, which was moved into the home
            // slot above.
            val isCompetitorHomeTeam =
                if (isHomeTeamSecond) {
                    competitor.competitorId == eventSpread.homeCompetitorId
                } else {
                    competitor.competitorId == eventSpread.awayCompetitorId
                }

            // Passed to createSpreadText as favoriteAndUnderdogInverted. It is false whenever the
            // odds or the favorite id are missing.
            val isAwayTeamFavorited = eventSpread.eventOdds?.favoriteCompetitorId?.let { favoriteCompetitorId ->
                favoriteCompetitorId == eventSpread.homeCompetitorId
            } ?: false

            // The arguments are positional except logoType, so their order must match the
            // constructor of LastGameWidgetResultData.
            LastGameWidgetResultData(
                awaySeoId,
                awayCompetitorId,
                homeSeoId,
                homeCompetitorId,
                createScoreText(eventSpread, isHomeTeamSecond),
                createSpreadText(eventSpread, competitor.competitorId, isAwayTeamFavorited),
                createOverUnderText(eventSpread),
                isCompetitorHomeTeam,
                createEventDetailsAction(listener, eventSpread.eventId, leagueDatacrunchId),
                logoType = logoPreference)
            }.map(lastGamesViewModelFactory::createLastGameWidgetResultViewModel)
    }

    private fun createResultsViewModels(
        stats: EventMatchUpGamingStats,
        isHomeTeamSecond: Boolean,
        listener: WidgetsListener,
        leagueDatacrunchId: String,
        logoPreference: LogoType): List<LastGameWidgetResultsViewModel> {

        val firstResultViewModels: List<LastGameWidgetResultViewModel>
        val secondResultViewModels: List<LastGameWidgetResultViewModel>

        // The first column holds the away team when home is shown second, and the home team
        // otherwise, which matches the order used in the score text.
        if (isHomeTeamSecond) {
            firstResultViewModels = createTeamResults(
                competitor = stats.away.competitor,
                eventSpreads = stats.away.spreadPreviousGames.take(MAXIMUM_GAMES),
                isHomeTeamSecond = isHomeTeamSecond,
                listener = listener,
                leagueDatacrunchId = leagueDatacrunchId,
                logoPreference = logoPreference)
            secondResultViewModels = createTeamResults(
                competitor = stats.home.competitor,
                eventSpreads = stats.home.spreadPreviousGames.take(MAXIMUM_GAMES),
                isHomeTeamSecond = isHomeTeamSecond,
                listener = listener,
                leagueDatacrunchId = leagueDatacrunchId,
                logoPreference = logoPreference)


        } else {
            firstResultViewModels = createTeamResults(
                competitor = stats.home.competitor,
                eventSpreads = stats.home.spreadPreviousGames.take(MAXIMUM_GAMES),
                isHomeTeamSecond = isHomeTeamSecond,
                listener = listener,
                leagueDatacrunchId = leagueDatacrunchId,
                logoPreference = logoPreference)
            secondResultViewModels = createTeamResults(
                competitor = stats.away.competitor,
                eventSpreads = stats.away.spreadPreviousGames.take(MAXIMUM_GAMES),
                isHomeTeamSecond = isHomeTeamSecond,
                listener = listener,
                leagueDatacrunchId = leagueDatacrunchId,
                logoPreference = logoPreference)
        }

        // The row count is the length of the longer column. With five away games and three home
        // games there are five rows, and rows 3 and 4 get a hidden placeholder in the short
        // column. Each row id is its index as a string, starting at "0". Two empty columns give no
        // rows.
        return mutableListOf<LastGameWidgetResultsViewModel>().apply {
            repeat((maxOf(firstResultViewModels.size, secondResultViewModels.size)), { index ->
                add(lastGamesViewModelFactory.createLastGameWidgetResultsViewModel(
                    index.toString(),
                    firstResultViewModels.getOrNull(index) ?: lastGamesViewModelFactory.createHiddenLastGameWidgetResultViewModel(),
                    secondResultViewModels.getOrNull(index) ?: lastGamesViewModelFactory.createHiddenLastGameWidgetResultViewModel()))
            })
        }
    }

    /**
     * Returns null when there are no odds or the total does not parse as a float.
     */
    private fun createOverUnderText(eventSpread: CompetitorEventSpread): RichText? {
        return eventSpread.eventOdds?.total?.toFloatOrNull()?.let { overUnderNumber ->
            val overUnderText = "${i18N.get(KWordTranslation.WIDGET_LAST_GAMES_OVER_UNDER)} $overUnderNumber"
            // The result is over when the combined score beats the line, under when it falls
            // short, and normal on a push. For example, 24 + 20 = 44 against a line of 44.5 is
            // under.
            val totalScore = eventSpread.homeScore + eventSpread.awayScore
            RichText(
                overUnderText,
                listOf(RichTextRange(
                    overUnderText.rangeOf(overUnderNumber.toString()),
                    createResultTransform(
                        over = totalScore > overUnderNumber,
                        under = (eventSpread.awayScore + eventSpread.homeScore) < overUnderNumber))))
        }
    }

    /**
     * Orders the score away-home when home is shown second, and home-away otherwise. With away 20
     * and home 24 this gives "20 - 24" or "24 - 20".
     */
    private fun createScoreText(eventSpread: CompetitorEventSpread, isHomeTeamSecond: Boolean): RichText {
        val scoreText: String
        if (isHomeTeamSecond) {
            scoreText = "${eventSpread.awayScore} - ${eventSpread.homeScore}"
        } else {
            scoreText = "${eventSpread.homeScore} - ${eventSpread.awayScore}"
        }

        // Only the winning score gets a bold range. A tie matches neither branch and yields an
        // empty range list.
        return RichText(
            scoreText,
            when {
                (eventSpread.awayScore > eventSpread.homeScore) -> scoreText.rangeOf(eventSpread.awayScore.toString(), isHomeTeamSecond)
                (eventSpread.homeScore > eventSpread.awayScore) -> scoreText.rangeOf(eventSpread.homeScore.toString(), !isHomeTeamSecond)
                else -> null
            }?.let { range -> listOf(RichTextRange(range, StyleTransform(StyleTransform.Style.BOLD))) } ?: emptyList())
    }

    /**
     * The over flag is checked first, so it takes precedence if both flags are true. When neither
     * flag is set the style is normal, which is how ties and pushes are drawn.
     */
    private fun createResultTransform(over: Boolean, under: Boolean): RichTextTransform = when {
        over -> TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIDGET_BETTING_OVER)
        under -> TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIDGET_BETTING_UNDER)
        else -> StyleTransform(StyleTransform.Style.NORMAL)
    }

    /**
     * Null data yields an empty list without calling the team-status use case. Otherwise the
     * home-second flag is looked up once per call for the league.
     */
    override fun createLastGames(
        data: MatchUpGamingResponse?,
        leagueDatacrunchId: String,
        listener: WidgetsListener,
        logoType: LogoType): List<LastGameWidgetResultsViewModel> {
        return data?.let { response ->
            createResultsViewModels(
                stats = response.eventMatchUpGamingStats,
                isHomeTeamSecond = genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId),
                listener = listener,
                leagueDatacrunchId = leagueDatacrunchId,
                logoPreference = logoType)
        } ?: emptyList()
    }

    /**
     * The content is valid only when both teams have at least one previous game, and null data is
     * invalid. createLastGames would still build rows when only one team has games.
     */
    override fun isContentValid(data: MatchUpGamingResponse?): Boolean = data?.let { response ->
        response.eventMatchUpGamingStats.home.spreadPreviousGames.isNotEmpty() &&
            response.eventMatchUpGamingStats.away.spreadPreviousGames.isNotEmpty()
    } ?: false

    private companion object {
        /**
         * Caps each team's games, so the widget shows at most five rows.
         */
        const val MAXIMUM_GAMES = 5
    }
}
