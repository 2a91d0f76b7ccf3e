/*
 * Turns a sport identifier into one DetailedSportIdentifier, wrapped in an Observable. It looks up
 * the team and league for the identifier through ConfigurationUseCase and chooses which identifier
 * drives the template: the league's own identifier when a league template applies, otherwise a
 * season form when needed. It reads the template id from the league or team style and picks the
 * TemplateEntity with that id. It then fills the URLs of that template's WebView and statistics
 * pages from the league, team or player. The class holds no state, and every failure is emitted as
 * an error Observable rather than thrown.
 */
package ca.talveno.mobile.android.navigation

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.navigation.page.StatisticsPage
import com.evtara.media.sdk.model.configuration.navigation.page.WebViewPage
import com.evtara.media.sdk.model.configuration.sports.DefaultPageForStatus
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.EventTemplateUrlParams
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueSeasonIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.configuration.sports.TemplateEntity
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates
import io.reactivex.Observable

class TemplateResolver {

    /**
     * With a null league the template pages come back unchanged. Otherwise each WebViewPage URL
     * and each statistics table URL is rebuilt by the league, and other page types pass through as
     * they are.
     */
    private fun resolveLeaguePages(
        templateEntity: TemplateEntity,
        leagueEntity: TeamEntity.League?,
        eventTemplateUrlParams: EventTemplateUrlParams?
    ): List<@JvmSuppressWildcards Page> {
        return leagueEntity?.let { league ->
            templateEntity.pages.map { page ->
                when (page) {
                    is WebViewPage -> page.copy(url = league.buildUrlFromTemplate(page.url, eventTemplateUrlParams))
                    is StatisticsPage -> page.copy(statisticsTableConfigurations = page.statisticsTableConfigurations.map {
                        // A null table URL is passed to the builder as an empty string rather than
                        // skipped, so every table gets a built URL.
                        it.copy(url = league.buildUrlFromTemplate(it.url ?: "", eventTemplateUrlParams))
                    })
                    else -> page
                }
            }
        } ?: templateEntity.pages
    }

    /**
     * Unlike the league and team variants there is no null guard, because the player is the
     * identifier itself. The league may be null and is handed to the builder as it is.
     */
    private fun resolvePlayerPages(
        templateEntity: TemplateEntity,
        player: PlayerIdentifier,
        eventTemplateUrlParams: EventTemplateUrlParams?,
        league: TeamEntity.League?
    ): List<@JvmSuppressWildcards Page> {
        return templateEntity.pages.map { page ->
            when (page) {
                is WebViewPage -> page.copy(url = player.buildUrlFromTemplate(page.url, eventTemplateUrlParams, league))
                is StatisticsPage -> page.copy(statisticsTableConfigurations = page.statisticsTableConfigurations.map {
                    it.copy(url = player.buildUrlFromTemplate(it.url ?: "", eventTemplateUrlParams, league))
                })
                else -> page
            }
        }
    }

    /**
     * With a null team the template pages come back unchanged, mirroring resolveLeaguePages.
     */
    private fun resolveTeamPages(
        templateEntity: TemplateEntity,
        teamEntity: TeamEntity.Team?,
        eventTemplateUrlParams: EventTemplateUrlParams?,
        league: TeamEntity.League?,
        competitorId: Int?
    ): List<@JvmSuppressWildcards Page> {
        return teamEntity?.let { team ->
            templateEntity.pages.map { page ->
                when (page) {
                    is WebViewPage -> page.copy(url = team.buildUrlFromTemplate(page.url, eventTemplateUrlParams, league))
                    is StatisticsPage -> page.copy(statisticsTableConfigurations = page.statisticsTableConfigurations.map { statisticConfig ->
                        val url = statisticConfig.url ?: ""
                        // A supplied competitorId overrides the team's own id, but only for
                        // statistics tables. For example, with a team holding 7 and competitorId
                        // 12, table URLs are built with 12 while WebView URLs still use the team
                        // with 7.
                        competitorId?.let {
                            val adjustedTeam = team.copy(competitorId = it)
                            statisticConfig.copy(url = adjustedTeam.buildUrlFromTemplate(url, eventTemplateUrlParams, league))
                        } ?: run {
                            statisticConfig.copy(url = team.buildUrlFromTemplate(url, eventTemplateUrlParams, league))
                        }
                    })
                    else -> page
                }
            }
        } ?: templateEntity.pages
    }

    /**
     * The when has no else branch, so it compiles only because its branches cover every
     * SportIdentifier type. Adding a new type needs a branch here and in resolveTemplateId.
     */
    private fun resolvePages(
        sportIdentifier: SportIdentifier,
        templateEntity: TemplateEntity,
        team: TeamEntity.Team?,
        league: TeamEntity.League?,
        eventTemplateUrlParams: EventTemplateUrlParams?,
        competitorId: Int?
    ): List<@JvmSuppressWildcards Page> {
        // Season and event identifiers fill their URLs from the league, just like a plain league
        // identifier.
        return when (sportIdentifier) {
            is LeagueSeasonIdentifier, is LeagueIdentifier, is EventIdentifier -> {
                resolveLeaguePages(templateEntity, league, eventTemplateUrlParams)
            }

            is TeamIdentifier -> {
                resolveTeamPages(templateEntity, team, eventTemplateUrlParams, league, competitorId)
            }

            is PlayerIdentifier -> {
                resolvePlayerPages(templateEntity, sportIdentifier, eventTemplateUrlParams, league)
            }
        }
    }

    /**
     * Season and event identifiers both map to eventTemplateId, and a player uses the league's
     * playerTemplateId. The result is null when the entity or its style is missing.
     */
    private fun resolveTemplateId(
        sportIdentifier: SportIdentifier,
        team: TeamEntity.Team?,
        league: TeamEntity.League?
    ): String? {
        return when (sportIdentifier) {
            is LeagueSeasonIdentifier -> league?.style?.eventTemplateId

            is LeagueIdentifier -> league?.style?.leagueTemplateId
            is TeamIdentifier -> team?.style?.teamTemplateId
            is PlayerIdentifier -> league?.style?.playerTemplateId
            is EventIdentifier -> league?.style?.eventTemplateId
        }
    }

    private fun toSeasonIdentifier(
        sportIdentifier: SportIdentifier,
        league: TeamEntity.League?
    ): SportIdentifier {
        // The conversion happens only for a league whose navigation type is SEASON. Inside the
        // branch the league is non-null, which lets the event case read its datacrunchId directly.
        return if (league?.eventNavigationType == TeamEntity.EventNavigationType.SEASON) {
            when (sportIdentifier) {
                is LeagueIdentifier -> LeagueSeasonIdentifier(leagueDatacrunchId = sportIdentifier.datacrunchId)
                is EventIdentifier -> LeagueSeasonIdentifier(leagueDatacrunchId = league.datacrunchId, eventId = sportIdentifier.eventId)
                else -> sportIdentifier
            }
        } else sportIdentifier
    }


    /**
     * A null identifier fails at once. Otherwise the Observable emits exactly one value or one
     * error.
     */
    fun resolveStyleTemplate(
        templates: List<TemplateEntity?>,
        sportIdentifier: SportIdentifier?,
        eventTemplateUrlParams: EventTemplateUrlParams?,
        configurationUseCase: ConfigurationUseCase
    ): Observable<DetailedSportIdentifier> {
        return if (sportIdentifier != null) {
            // The team is looked up for every identifier type, not only teams, because it also
            // supplies the competitorId fallback below.
            val team = configurationUseCase.getTeam(sportIdentifier)

            // A TeamIdentifier carrying a leagueDatacrunchId takes its league from the current configuration.
            val league = if (sportIdentifier is TeamIdentifier && sportIdentifier.leagueDatacrunchId != null) {
                // When there is no current configuration, or no league has that id, the league
                // stays null and none of the league-based branches below apply.
                configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(sportIdentifier.leagueDatacrunchId!!)
            } else {
                configurationUseCase.getLeague(sportIdentifier)
            }

            // For a TeamIdentifier with a known league, derive the team view from that league.
            val teamForTemplate = if (sportIdentifier is TeamIdentifier && team != null && league != null) {
                // The derived team is used for the template id and URLs. The raw team still
                // supplies the competitorId fallback.
                team.fromLeague(league)
            } else {
                team
            }

            // Prefer the league identifier when the team or the league uses the league template.
            val templateSportIdentifier = if ((teamForTemplate?.teamUsesLeagueTemplate == true || (league?.teamUsesLeagueTemplate == true)) && league != null) {
                league.toIdentifier()
            } else {
                toSeasonIdentifier(sportIdentifier, league)
            }
            // The id comes from the chosen identifier, not the caller's. A team identifier that
            // was swapped for the league's identifier therefore reads a league style field instead
            // of teamTemplateId.
            val templateId = resolveTemplateId(templateSportIdentifier, teamForTemplate, league)
            // If templateId is null and the list holds a null entry, null == null matches. In that
            // case find returns the null entry and the code reaches "Template not found".
            val hasMatchingTemplate = templates.any { templateId == it?.id }
            if (hasMatchingTemplate) {
                val template = templates.find { templateId == it?.id }

                if (template != null) {
                    // derive competitorId from necessary identifier type
                    val competitorId = when (sportIdentifier) {
                        is TeamIdentifier -> sportIdentifier.competitorId
                        else -> team?.competitorId
                    }

                    // The emitted identifier is templateSportIdentifier, so a caller may get back
                    // a league or season identifier. The event template is chosen from the league
                    // whatever the identifier type.
                    Observable.just(
                        DetailedSportIdentifier(
                            templateSportIdentifier,
                            resolvePages(templateSportIdentifier, template, teamForTemplate, league, eventTemplateUrlParams, competitorId),
                            DefaultPageForStatus.buildMap(template.defaultPageForStatus),
                            EventTemplates.forLeague(league)
                        )
                    )
                } else {
                    // This is reached only when the matching entry was itself null.
                    Observable.error(Throwable("Template not found"))
                }
            } else {
                // A null templateId appears in the message as the text null.
                Observable.error(Throwable("Could not find a matching template for [id: $templateId]"))
            }
        } else {
            Observable.error(Throwable("Provided identifier is invalid!"))
        }
    }

}
