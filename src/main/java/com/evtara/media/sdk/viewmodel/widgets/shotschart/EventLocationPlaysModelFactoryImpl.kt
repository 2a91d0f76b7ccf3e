/*
 * Converts two differently shaped play-location responses into one EventLocationPlaysModel for the
 * shot chart, localizing text through the injected brand. The older response is split into top and
 * bottom by the sport's home-team-second rule and flattened by category, then period, then play.
 * The next-gen response already names top and bottom and is flattened by period, then category,
 * then play. Both paths map each play with its side's competitor and period, then append bottom
 * plays after top plays.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.EventLocationPlaysResponse
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlay
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventLocationPlaysResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class EventLocationPlaysModelFactoryImpl(private val brand: Brand) : EventLocationPlaysModelFactory {

    override fun createModel(response: EventLocationPlaysResponse, sportType: Sport): EventLocationPlaysModel {
        val (top, bottom) = sportType.getTopAndBottom(response)

        val topCompetitor = top.competitor.mapCompetitor()
        // Flattening follows map iteration order, so a side with 2 categories of 3 periods yields
        // one list in that nested order. Each play gets a freshly mapped competitor equal to
        // topCompetitor and its group's period key.
        val topPlays = top.playsByCategory.flatMap { category ->
            category.playsByPeriod.values.flatMap { playsByPeriod ->
                playsByPeriod.plays.map { play ->
                    play.mapPlay(top.competitor.mapCompetitor(), playsByPeriod.period)
                }
            }
        }

        val bottomCompetitor = bottom.competitor.mapCompetitor()
        val bottomPlays = bottom.playsByCategory.flatMap { category ->
            category.playsByPeriod.values.flatMap { playsByPeriod ->
                playsByPeriod.plays.map { play ->
                    play.mapPlay(bottom.competitor.mapCompetitor(), playsByPeriod.period)
                }
            }
        }

        // Top plays come first, so indices below topPlays.size belong to the top side.
        return EventLocationPlaysModel(
            topCompetitor = topCompetitor,
            bottomCompetitor = bottomCompetitor,
            plays = topPlays + bottomPlays
        )
    }

    /**
     * No sport is needed here and no sides are swapped, since the response labels top and bottom
     * itself.
     */
    override fun createModel(response: NextGenEventLocationPlaysResponse): EventLocationPlaysModel {
        val topCompetitor = response.playsByCompetitor.top.mapCompetitorPlays()
        // The whole period group is passed so the play can read its period number.
        val topPlays = response.playsByCompetitor.top.playsByPeriod.values.flatMap { playsByPeriod ->
            playsByPeriod.playsByCategory.values.flatMap { playsByCategory ->
                playsByCategory.plays.map { play ->
                    play.mapNextGenPlay(response.playsByCompetitor.top.mapCompetitorPlays(), playsByPeriod)
                }
            }
        }

        val bottomCompetitor = response.playsByCompetitor.bottom.mapCompetitorPlays()
        val bottomPlays = response.playsByCompetitor.bottom.playsByPeriod.values.flatMap { playsByPeriod ->
            playsByPeriod.playsByCategory.values.flatMap { playsByCategory ->
                playsByCategory.plays.map { play ->
                    play.mapNextGenPlay(response.playsByCompetitor.bottom.mapCompetitorPlays(), playsByPeriod)
                }
            }
        }

        return EventLocationPlaysModel(
            topCompetitor = topCompetitor,
            bottomCompetitor = bottomCompetitor,
            plays = topPlays + bottomPlays
        )
    }

    /**
     * SEO identifier and primary color are taken as they are, while abbreviation, picker name and
     * location are looked up per brand.
     */
    private fun Competitor.mapCompetitor(): EventLocationPlay.Competitor {
        return EventLocationPlay.Competitor(
            competitorId = competitorId,
            seoIdentifier = seoIdentifier,
            shortName = localizedAbbreviation[brand],
            name = localizedPickerOptionName[brand],
            location = localizedLocation[brand],
            primaryColor = primaryColor
        )
    }

    /**
     * Unlike the older format, the SEO identifier is also brand-localized, and the color field
     * feeds primaryColor.
     */
    private fun NextGenEventLocationPlaysResponse.PlaysByCompetitor.CompetitorPlays.mapCompetitorPlays(): EventLocationPlay.Competitor {
        return EventLocationPlay.Competitor(
            competitorId = competitorId,
            seoIdentifier = localizedSeoIdentifier[brand],
            shortName = localizedShortName[brand],
            name = localizedName[brand],
            location = localizedLocation[brand],
            primaryColor = color
        )
    }

    /**
     * The numeric id becomes a string so both formats share one id type. Only the first highlight
     * for the brand is kept, or null when there is none.
     */
    private fun EventLocationPlaysResponse.EventLocationPlays.PlaysByCategory.PeriodPlays.Play.mapPlay(
        competitor: EventLocationPlay.Competitor,
        period: Int
    ) = EventLocationPlay(
        playId = playId.toString(),
        competitor = competitor,
        player = playerOne,
        secondaryPlayer = playerTwo,
        playType = playType,
        isOwnGoal = isOwnGoal,
        period = period,
        periodType = period.toPeriodType(),
        formattedTime = localizedFormattedTime[brand],
        coordinate = EventLocationPlay.Coordinate(
            x = xPosition,
            y = yPosition
        ),
        highlight = highlights(brand).firstOrNull()
    )

    /**
     * Next-gen plays carry no highlight. The assisting player arrives only as a name, so it is
     * wrapped in a Player holding just a last name, and a null name leaves secondaryPlayer null.
     */
    private fun NextGenEventLocationPlaysResponse.PlaysByCompetitor.CompetitorPlays.PeriodPlays.PlaysByCategory.Play.mapNextGenPlay(
        competitor: EventLocationPlay.Competitor,
        periodPlays: NextGenEventLocationPlaysResponse.PlaysByCompetitor.CompetitorPlays.PeriodPlays
    ) = EventLocationPlay(
        playId = playId.toString(),
        competitor = competitor,
        player = player?.toDatacrunchPlayer(brand),
        secondaryPlayer = assistedPlayerName?.let { assistedPlayerName ->
            Player(
                lastName = assistedPlayerName,
                seoIdentifier = ""
            )
        },
        playType = playType,
        isOwnGoal = isOwnGoal,
        period = periodPlays.period,
        periodType = periodPlays.period.toPeriodType(),
        formattedTime = localizedFormattedTime[brand],
        coordinate = EventLocationPlay.Coordinate(
            x = location.x,
            y = location.y
        ),
        highlight = null
    )

    /**
     * Only periods 1 and 2 map to halves. Any other number, such as 3, gives a null period type
     * while the raw period is still kept.
     */
    private fun Int.toPeriodType(): EventLocationPlay.PeriodType? = when (this) {
        1 -> EventLocationPlay.PeriodType.FIRST_HALF
        2 -> EventLocationPlay.PeriodType.SECOND_HALF
        else -> null
    }

    /**
     * Returns (top, bottom): away then home when the sport puts the home team second, otherwise
     * home then away.
     */
    private fun Sport.getTopAndBottom(response: EventLocationPlaysResponse): Pair<EventLocationPlaysResponse.EventLocationPlays, EventLocationPlaysResponse.EventLocationPlays> {
        return if (isHomeTeamSecond()) {
            response.away to response.home
        } else {
            response.home to response.away
        }
    }
}
