/*
 * Builds hockey-specific pieces of a team game's status: the spoken accessibility text about team
 * strength and empty nets, and the empty-net check. It extends the generic team game status use
 * case and reads each team's HockeySpecialTeamState through the inherited getFirstTeamSpecialState
 * and getSecondTeamSpecialState, keyed by league id and status event. sportsSpecificAccessibility
 * is the entry point: it asks strengthAccessibility and emptyNetAccessibility for optional
 * sentences and joins whatever they return.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.HockeySpecialTeamState
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.HockeyGameStatusUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class HockeyGameStatusUseCaseImpl(
    videoPlaybackRepository: VideoPlaybackRepository,
    configurationUseCase: ConfigurationUseCase,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    imageProviderUseCase: ImageProviderUseCase,
    highlightsUseCase: HighlightsUseCase,
    environmentUseCase: EnvironmentUseCase,
    brand: Brand,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    dateFormatterFactory: DateFormatterFactory,
    i18N: I18N
) :
    GenericTeamGameStatusUseCaseImpl(
        videoPlaybackRepository = videoPlaybackRepository,
        configurationUseCase = configurationUseCase,
        sportEventsRepositoryMapper = sportEventsRepositoryMapper,
        imageProviderUseCase = imageProviderUseCase,
        highlightsUseCase = highlightsUseCase,
        environmentUseCase = environmentUseCase,
        brand = brand,
        timezoneOffsetProvider = timezoneOffsetProvider,
        dateFormatterFactory = dateFormatterFactory,
        i18N = i18N
    ), HockeyGameStatusUseCase {

    /**
     * Returns the team's short name and the translated empty-net phrase, joined by one space, only
     * when hasEmptyNet holds; otherwise null, so listOfNotNull in sportsSpecificAccessibility
     * drops it.
     */
    private fun emptyNetAccessibility(
        teamSpecialState: HockeySpecialTeamState,
        team: TeamEntity
    ): String? {
        if (hasEmptyNet(teamSpecialState)) {
            return listOf(
                team.shortName,
                i18N.get(KWordTranslation.GAME_EMPTY_NET_ACCESSIBILITY)
            ).joinToString(" ")
        }

        return null
    }

    /**
     * A null hasEmptyNet flag counts as false; only an explicit true reports an empty net.
     */
    public override fun hasEmptyNet(teamSpecialState: HockeySpecialTeamState): Boolean {
        return teamSpecialState.hasEmptyNet == true
    }

    /**
     * Describes both teams' skater counts, leading with the translated power-play phrase and the
     * team on the power play when either team is flagged POWER_PLAY.
     */
    private fun strengthAccessibility(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        firstTeam: TeamEntity,
        secondTeam: TeamEntity
    ): String? {
        val firstTeamSpecialState = this.getFirstTeamSpecialState(
            leagueDatacrunchId,
            gameStatusEvent
        )
        val secondTeamSpecialState =
            this.getSecondTeamSpecialState(leagueDatacrunchId, gameStatusEvent)
        // If either team has no special state, or either strength is null, no strength sentence is
        // produced.
        if (firstTeamSpecialState == null || secondTeamSpecialState == null) {
            return null
        }
        val firstTeamStrength = firstTeamSpecialState.strength
        val secondTeamStrength = secondTeamSpecialState.strength
        if (firstTeamStrength == null || secondTeamStrength == null) {
            return null
        }

        // The first team is checked first, so if both states say POWER_PLAY the first team is
        // named. For example, with the first team on a power play at strengths 5 and 4, the result
        // is the power-play phrase, the first team's short name, "5", the versus word and "4".
        // Strengths are converted with toInt, which drops any fraction.
        val list: List<String?>? =
            when {
                firstTeamSpecialState.strengthType == HockeySpecialTeamState.StrengthType.POWER_PLAY -> {
                    listOf(
                        i18N.get(KWordTranslation.GAME_TEAM_POWER_PLAY_ACCESSIBILITY),
                        firstTeam.shortName,
                        firstTeamStrength.toInt().toString(),
                        i18N.get(KWordTranslation.VERSUS),
                        secondTeamStrength.toInt().toString()
                    )
                }

                secondTeamSpecialState.strengthType == HockeySpecialTeamState.StrengthType.POWER_PLAY -> {
                    listOf(
                        i18N.get(KWordTranslation.GAME_TEAM_POWER_PLAY_ACCESSIBILITY),
                        secondTeam.shortName,
                        secondTeamStrength.toInt().toString(),
                        i18N.get(KWordTranslation.VERSUS),
                        firstTeamStrength.toInt().toString()
                    )
                }

                else -> {
                    // Any other strength type gives only the counts, e.g. 5 and 5 become "5", the
                    // versus word, "5".
                    listOf(
                        firstTeamStrength.toInt().toString(),
                        i18N.get(KWordTranslation.VERSUS),
                        secondTeamStrength.toInt().toString()
                    )
                }
            }
        return list?.joinToString(" ")
    }

    /**
     * Joins, in this order, the strength sentence, the first team's empty-net sentence and the
     * second team's, with ". " between them and null ones skipped. For example, a 6-on-5 with the
     * trailing team's net empty gives the strength sentence, then ". ", then that team's empty-net
     * text.
     */
    override fun sportsSpecificAccessibility(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        type: TeamGameViewModelType,
        firstTeam: TeamEntity,
        secondTeam: TeamEntity
    ): String? {
        val additionalHockeySpecificInfos = listOfNotNull(
            strengthAccessibility(leagueDatacrunchId, gameStatusEvent, firstTeam, secondTeam),
            emptyNetAccessibility(
                this.getFirstTeamSpecialState(leagueDatacrunchId, gameStatusEvent),
                firstTeam
            ),
            emptyNetAccessibility(
                this.getSecondTeamSpecialState(leagueDatacrunchId, gameStatusEvent),
                secondTeam
            )
        ).joinToString(separator = ". ")
        // An empty join means none of the three pieces applied, so null is returned instead of an
        // empty string.
        return if (additionalHockeySpecificInfos.isNotEmpty()) additionalHockeySpecificInfos else null
    }
}
