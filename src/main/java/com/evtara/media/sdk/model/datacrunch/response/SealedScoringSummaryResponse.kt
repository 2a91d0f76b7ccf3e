/*
 * Reads team, score, title, details, id and time values from the plays of a scoring summary in
 * either of its two formats, switching on the concrete type in each function. A PlayWithJsonObject
 * delegates to the play it wraps, so it yields the same values as that play. The DataCrunch
 * home/away fields map onto the next-gen top/bottom fields: home gives the top score and away
 * gives the bottom score. getTeam also needs the response the play came from, because team
 * identifiers live on the response and not on the play.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.brand.Brand

/**
 * A scoring summary (or game log) in either format: [ScoringSummaryResponse] from DataCrunch or
 * [NextGenScoringSummaryResponse]. The plays are grouped by period key, in the order sent.
 */
sealed interface SealedScoringSummaryResponse {
    val groupedPlays: Map<String, SealedScoringSummaryPeriod>?
}

/**
 * For DataCrunch, the first team is away when isHomeTeamSecond is true and home otherwise.
 * Next-gen always takes its top short name and ignores the flag. Either lookup is indexed by
 * brand.
 */
internal fun SealedScoringSummaryResponse.getFirstTeam(
    brand: Brand,
    isHomeTeamSecond: Boolean,
) =
    when (this) {
        is ScoringSummaryResponse -> (if (isHomeTeamSecond) away else home).localizedAbbreviation[brand]
        is NextGenScoringSummaryResponse -> localizedTopShortName[brand]
    }

/**
 * Mirrors getFirstTeam, so for the same flag the two calls name opposite sides of a DataCrunch
 * response.
 */
internal fun SealedScoringSummaryResponse.getSecondTeam(
    brand: Brand,
    isHomeTeamSecond: Boolean,
) =
    when (this) {
        is ScoringSummaryResponse -> (if (isHomeTeamSecond) home else away).localizedAbbreviation[brand]
        is NextGenScoringSummaryResponse -> localizedBottomShortName[brand]
    }

/**
 * Returns the SEO identifier of the team credited with this play, or null when the play or
 * response cannot supply one.
 */
internal fun SealedScoringSummaryPlay.getTeam(
    scoringSummaryResponse: SealedScoringSummaryResponse,
    brand: Brand,
): String? {
    return when (scoringSummaryResponse) {
        is ScoringSummaryResponse -> {
            // A GamePlay whose isHome is null gives null. For example, isHome true with isOwnGoal
            // true gives away.seoIdentifier.
            if (this is GamePlay) {
                (isHome)?.let { isHome ->
                    // An own goal is credited to the opposing team.
                    (
                            if (isOwnGoal == true) {
                                if (isHome) {
                                    scoringSummaryResponse.away
                                } else {
                                    scoringSummaryResponse.home
                                }
                            } else {
                                if (isHome) {
                                    scoringSummaryResponse.home
                                } else {
                                    scoringSummaryResponse.away
                                }
                            }
                            )?.seoIdentifier
                }
            } else if (this is PlayWithJsonObject) {
                // Recurses with the same response on the wrapped play.
                play.getTeam(scoringSummaryResponse, brand)
            } else {
                null
            }
        }

        is NextGenScoringSummaryResponse -> {
            scoringSummaryResponse.run {
                // Competitor-id matching runs only when both scoring teams are present.
                if (topScoringTeam != null && bottomScoringTeam != null && this@getTeam is NextGenScoringSummaryResponse.Play) {
                    // A competitorId equal to either team's id selects that team's SEO id for the
                    // brand. Otherwise the result equals the play's own localized SEO id, which
                    // may be null.
                    when (this@getTeam.competitorId) {
                        topScoringTeam.competitorId -> topScoringTeam.localizedSeoIdentifier[brand]
                        bottomScoringTeam.competitorId -> bottomScoringTeam.localizedSeoIdentifier[brand]
                        else -> {
                            this@getTeam.localizedCompetitorSeoId?.get(brand).let { localizedCompetitorSeoId ->
                                when (localizedCompetitorSeoId) {
                                    topScoringTeam.localizedSeoIdentifier[brand] -> topScoringTeam.localizedSeoIdentifier[brand]
                                    bottomScoringTeam.localizedSeoIdentifier[brand] -> bottomScoringTeam.localizedSeoIdentifier[brand]
                                    else -> localizedCompetitorSeoId
                                }
                            }
                        }
                    }
                } else if (this@getTeam is NextGenScoringSummaryResponse.Play) {
                    // Without both teams, a next-gen play still reports its own SEO id for the
                    // brand.
                    this@getTeam.localizedCompetitorSeoId?.get(brand)
                } else {
                    null
                }
            }
        }
    }
}

/**
 * Only next-gen plays carry a colour; the other two kinds always give null.
 */
internal val SealedScoringSummaryPlay.primaryColor
    get() = when (this) {
        is GamePlay -> null
        is PlayWithJsonObject -> null
        is NextGenScoringSummaryResponse.Play -> this.primaryColor
    }

internal fun SealedScoringSummaryPlay.getLocalizedPlayTitle(brand: Brand) =
    when (this) {
        is GamePlay -> localizedPlayTitle[brand]
        is PlayWithJsonObject -> play.localizedPlayTitle[brand]
        is NextGenScoringSummaryResponse.Play -> localizedPlayTitle[brand]
    }

internal fun SealedScoringSummaryPlay.getLocalizedPlayDetails(brand: Brand) =
    when (this) {
        is GamePlay -> localizedPlayDetails[brand]
        is PlayWithJsonObject -> play.localizedPlayDetails[brand]
        is NextGenScoringSummaryResponse.Play -> localizedPlayDetails[brand]
    }.run {
        // An empty details string becomes null, so callers only need to test for null.
        ifEmpty {
            null
        }
    }

internal fun SealedScoringSummaryPlay.getPlayType() =
    when (this) {
        is GamePlay -> type
        is PlayWithJsonObject -> play.type
        is NextGenScoringSummaryResponse.Play -> type
    }

/**
 * DataCrunch ids are converted to strings, and the next-gen id is used as is. A missing id becomes
 * the empty string rather than null.
 */
internal fun SealedScoringSummaryPlay.getPlayId() =
    when (this) {
        is GamePlay -> optionalPlayId?.toString()
        is PlayWithJsonObject -> play.optionalPlayId?.toString()
        is NextGenScoringSummaryResponse.Play -> optionalPlayId
    } ?: ""

/**
 * A missing time becomes the empty string rather than null.
 */
internal fun SealedScoringSummaryPlay.getTime() =
    when (this) {
        is GamePlay -> time
        is PlayWithJsonObject -> play.time
        is NextGenScoringSummaryResponse.Play -> time
    } ?: ""

/**
 * The bottom score is the away score in the DataCrunch format, so awayScore 2 gives "2". A null
 * score stays null, unlike the id and time.
 */
internal fun SealedScoringSummaryPlay.getBottomScore() =
    when (this) {
        is GamePlay -> awayScore?.toString()
        is PlayWithJsonObject -> play.awayScore?.toString()
        is NextGenScoringSummaryResponse.Play -> bottomScore?.toString()
    }

/**
 * The top score is the home score in the DataCrunch format.
 */
internal fun SealedScoringSummaryPlay.getTopScore() =
    when (this) {
        is GamePlay -> homeScore?.toString()
        is PlayWithJsonObject -> play.homeScore?.toString()
        is NextGenScoringSummaryResponse.Play -> topScore?.toString()
    }
