/*
 * Supplies soccer-specific game status details on top of the generic team game status use case:
 * red card counts, red card visibility, the shootout label and score, and red card accessibility
 * text. Red card counts come from two event shapes. GameStatusEvent carries home and away counts,
 * and NextGenGameStatus carries top and bottom competitor counts. Any other status gives zero. The
 * accessibility text only uses the GameStatusEvent counts, and it pairs them with the first and
 * second team through the inherited isHomeTeamSecond.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.SoccerGameStatusUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class SoccerGameStatusUseCaseImpl(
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
    ), SoccerGameStatusUseCase {

        /**
         * Picks the away or bottom count for the second team and the home or top count for the
         * first. A missing data block counts as 0.
         */
        override fun teamNbRedCard(
            gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
            isSecondTeam: Boolean
        ): String {
            val redCardValue = if (gameStatusEvent is SealedGameEventStatus.GameStatusEvent) {
                if (isSecondTeam) {
                    gameStatusEvent.eventSpecificData?.awayNbRedCards ?: 0
                } else {
                    gameStatusEvent.eventSpecificData?.homeNbRedCards ?: 0
                }
            } else if(gameStatusEvent is SealedGameEventStatus.NextGenGameStatus){
                if (isSecondTeam) {
                    gameStatusEvent.event.soccerData?.bottomCompetitorRedCards ?: 0
                } else {
                    gameStatusEvent.event.soccerData?.topCompetitorRedCards ?: 0
                }
            } else {
                0
            }

            // With 0 the result is an empty string, with 1 it is a single space, and with 3 it is
            // "3".
            return formatCardCount(redCardValue)
        }

        /**
         * True only when the same count that teamNbRedCard reads is above zero. Any other status
         * type is false.
         */
        override fun shouldDisplayTeamRedCard(
            gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
            isSecondTeam: Boolean
        ): Boolean {
            return if(gameStatusEvent is SealedGameEventStatus.GameStatusEvent){
                if (isSecondTeam)
                    ((gameStatusEvent.eventSpecificData?.awayNbRedCards ?: 0) > 0)
                else ((gameStatusEvent.eventSpecificData?.homeNbRedCards ?: 0) > 0)
            } else if(gameStatusEvent is SealedGameEventStatus.NextGenGameStatus){
                if (isSecondTeam)
                    ((gameStatusEvent.event.soccerData?.bottomCompetitorRedCards ?: 0) > 0)
                else ((gameStatusEvent.event.soccerData?.topCompetitorRedCards ?: 0) > 0)
            } else false
        }

        /**
         * Soccer shootouts use the SOCCER_SHOOTOUT translation key.
         */
        override fun shootoutKey(): KWordTranslation {
            return KWordTranslation.SOCCER_SHOOTOUT
        }

        /**
         * A shootout score of 4 becomes "(4)". A null score gives an empty string.
         */
        override fun shootoutScore(
             result: TeamResult
         ): String =
            result.shootoutScore?.toInt()?.let { "($it)" }.orEmpty()

        /**
         * Builds one red card sentence per team, first team then second, and joins them with ". ".
         * When neither sentence applies, the result is an empty string rather than null.
         */
        override fun sportsSpecificAccessibility(
            leagueDatacrunchId: String,
            gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
            type: TeamGameViewModelType,
            firstTeam: TeamEntity,
            secondTeam: TeamEntity
        ): String {
            // When the home team is shown second, the first team gets the away count and the
            // second team the home count. Otherwise it is the other way round.
            val isHomeTeamSecond = this.isHomeTeamSecond(leagueDatacrunchId)
            return listOfNotNull<String>(
                redCardAccessibility(
                    if (gameStatusEvent is SealedGameEventStatus.GameStatusEvent) {
                        if (isHomeTeamSecond) {
                            gameStatusEvent.eventSpecificData?.awayNbRedCards
                        } else {
                            gameStatusEvent.eventSpecificData?.homeNbRedCards
                        }
                    } else {
                        // NextGenGameStatus and other status types pass no count here, so they
                        // never produce red card accessibility text.
                        null
                    },
                    firstTeam,
                    gameStatusEvent,
                    type
                ),
                redCardAccessibility(
                    if (gameStatusEvent is SealedGameEventStatus.GameStatusEvent) {
                        if (isHomeTeamSecond) {
                            gameStatusEvent.eventSpecificData?.homeNbRedCards
                        } else {
                            gameStatusEvent.eventSpecificData?.awayNbRedCards
                        }
                    } else {
                        null
                    },
                    secondTeam,
                    gameStatusEvent,
                    type
                )
            ).joinToString(separator = ". ")
        }

        /**
         * Formats "shortName: <translated red card count>" using the count as the translation
         * argument. It returns that text only when the count is above zero and the game is ongoing
         * or the view type is HEADER. For example, 2 red cards in a finished game give text in a
         * HEADER but null in other view types.
         */
        private fun redCardAccessibility(
            numberOfRedCards: Int?,
            team: TeamEntity,
            gameStatusEvent: SealedGameEventStatus,
            type: TeamGameViewModelType
        ): String? {
            val nbRedCards = numberOfRedCards?.let {
                listOf(
                    team.shortName,
                    i18N.t(KWordTranslation.RED_CARD_NUMBER_ACCESSIBILITY, it)
                ).joinToString(": ")
            }
            return if ((gameStatusEvent.status.onGoing || type == TeamGameViewModelType.HEADER) && (numberOfRedCards
                    ?: 0) > 0
            ) nbRedCards else null
        }

        /**
         * Maps a red card count to its display text. The count 1 maps to a single space, so it is
         * neither empty nor a digit.
         */
        private fun formatCardCount(nbCard: Int): String {
            return when (nbCard) {
                0 -> ""
                1 -> " "
                else -> nbCard.toString()
            }
        }
    }
