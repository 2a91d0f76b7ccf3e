/*
 * Builds the text and image values for one row of a scoring-summary widget from a play that
 * arrives as a GamePlay, a next-gen response play, or a PlayWithJsonObject that wraps another play
 * together with its raw JSON. createColumnsData calls one private getter per column, and each
 * getter dispatches on the play's type. The JSON wrapper mostly hands its inner play back to the
 * same getter, adding its own handling only for the first column and the play details. Shootout
 * plays take a separate path in most getters: scores are blanked, the separator becomes a
 * localized goal or miss label, and soccer shootouts can show an image. The league's sport type is
 * read from the current configuration, and home/away ordering from the game-status use case, on
 * each call.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.getKeyContent
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.response.GamePlay
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayWithJsonObject
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPlay
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsData
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.koin.core.annotation.Single

/**
 * Registered as a single instance through Koin annotations; all fields are read-only services, so
 * a result depends only on the arguments and what those services return.
 */
@Single
class ScoringSummaryColumnsUseCaseImpl(
    private val brand: Brand,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationRepository: ConfigurationRepository,
    private val i18N: I18N,
) : ScoringSummaryColumnsUseCase {
    override fun createColumnsData(
        leagueDatacrunchId: String,
        playData: SealedScoringSummaryPlay,
        titleInCaps: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
    ): ScoringSummaryColumnsData {
        // Every column is computed on its own and no getter writes state, so the order of these
        // calls does not change the result.
        return ScoringSummaryColumnsData(
            firstColumnText = getFirstColumnText(playData, widgetConfiguration),
            playTitle = getPlayTitle(playData, titleInCaps),
            playDescription = getPlayDetails(playData, leagueDatacrunchId),
            conversionPlayTitle = getConversionTitle(playData, titleInCaps),
            conversionPlayDescription = getConversionDetails(playData, leagueDatacrunchId),
            firstTeamScore = getTopScoreText(leagueDatacrunchId, playData),
            teamSeparator = getGoalLabel(playData),
            secondTeamScore = getBottomScoreText(leagueDatacrunchId, playData),
            goalImageResource = getScoreImage(leagueDatacrunchId, playData, widgetConfiguration)
        )
    }

    /**
     * The first column is shown only when the sport configuration names a field for it;
     * getFirstColumnText still returns a string when the field is null.
     */
    override fun shouldDisplayFirstColumn(widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration): Boolean =
        widgetConfiguration.firstColumnField != null

    /**
     * A GamePlay's conversionData is passed to getPlayDetails as a play of its own, so it goes
     * through the same type dispatch; next-gen conversion data carries its own localized details.
     * No conversion data gives null rather than an empty string.
     */
    private fun getConversionDetails(
        playData: SealedScoringSummaryPlay,
        leagueDatacrunchId: String,
    ): String? =
        when (playData) {
            is GamePlay -> {
                playData.conversionData?.let { conversionData ->
                    getPlayDetails(conversionData, leagueDatacrunchId)
                }
            }
            is NextGenScoringSummaryResponse.Play -> {
                playData.conversionData?.localizedPlayDetails?.getTranslatedValue(brand)
            }
            is PlayWithJsonObject -> {
                getConversionDetails(playData.play, leagueDatacrunchId)
            }
        }

    /**
     * Mirrors getConversionDetails for the title; allCaps reaches only the GamePlay path, so
     * next-gen conversion titles keep their translated casing.
     */
    private fun getConversionTitle(
        playData: SealedScoringSummaryPlay,
        allCaps: Boolean,
    ): String? =
        when (playData) {
            is GamePlay -> {
                playData.conversionData?.let { conversionData ->
                    getPlayTitle(conversionData, allCaps)
                }
            }
            is NextGenScoringSummaryResponse.Play -> {
                playData.conversionData?.localizedPlayTitle?.getTranslatedValue(brand)
            }
            is PlayWithJsonObject -> {
                getConversionTitle(playData.play, allCaps)
            }
        }

    /**
     * GamePlay rows never get first-column text. Next-gen shootout plays get none either, while
     * the JSON wrapper shows the shootout round instead.
     */
    private fun getFirstColumnText(
        playData: SealedScoringSummaryPlay,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): String =
        when (playData) {
            is GamePlay -> ""
            is NextGenScoringSummaryResponse.Play -> {
                when {
                    playData.isShootout -> ""
                    // Only this literal field name is special-cased; a localized formatted time
                    // that is empty falls back to the raw time, e.g. "" with time "12:30" gives
                    // "12:30", and a null time gives "".
                    widgetConfiguration.firstColumnField == "formattedTime" ->
                        playData.localizedFormattedTime.get(
                            brand
                        ).ifEmpty { playData.time ?: "" }
                    else -> playData.time ?: ""
                }
            }
            is PlayWithJsonObject -> {
                if (playData.play.isShootout) {
                    // A shootout in round 3 shows "3"; a missing round shows nothing.
                    playData.play.round?.toString() ?: ""
                } else {
                    // Any other configured field name is looked up as a key in the play's raw
                    // JSON, so the column can show values the typed model does not expose; a null
                    // lookup gives an empty string.
                    playData.jsonObject.getKeyContent(widgetConfiguration.firstColumnField) ?: ""
                }
            }
        }

    private fun getTopScore(
        leagueDatacrunchId: String,
        play: GamePlay,
    ): Int? {
        // When the home team is listed second, the away score goes on top: home 2, away 1 gives
        // top "1" and bottom "2"; otherwise top is the home score.
        return when (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
            true -> play.awayScore
            else -> play.homeScore
        }
    }

    /**
     * Shootout plays show no score. Next-gen plays use their own topScore and never consult the
     * game-status use case, unlike GamePlay.
     */
    private fun getTopScoreText(
        leagueDatacrunchId: String,
        playData: SealedScoringSummaryPlay
    ): String =
        when (playData) {
            is GamePlay -> if (playData.isShootout) {
                ""
            } else {
                getTopScore(leagueDatacrunchId, playData).toString()
            }
            is PlayWithJsonObject -> getTopScoreText(leagueDatacrunchId, playData.play)
            is NextGenScoringSummaryResponse.Play -> if (playData.isShootout) {
                ""
            } else {
                playData.topScore.toString()
            }
        }

    private fun getScoreImage(
        leagueDatacrunchId: String,
        playData: SealedScoringSummaryPlay,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): TrikotImageResource =
        when (playData) {
            is PlayWithJsonObject -> getScoreImage(leagueDatacrunchId, playData.play, widgetConfiguration)
            else -> if (playData.isShootout && widgetConfiguration.shouldDisplayGoalAsImage) {
                // A missing configuration or unknown league makes the sport type null, which lands
                // in the else branch and yields no image.
                when (configurationRepository.currentConfiguration?.getLeagueByDatacrunchId(
                    leagueDatacrunchId
                )?.sportType) {
                    Sport.SOCCER -> {
                        // goal must be exactly true for the goal icon; false or null both show the
                        // missed-shootout icon.
                        if (playData.goal == true) {
                            ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
                        } else {
                            ZenvaZoImageResources.SOCCER_MISSED_SHOOTOUT
                        }
                    }
                    else -> TrikotImageResource.none
                }
            } else {
                // Regular plays, and shootouts in sports whose configuration disables goal images,
                // get no image.
                TrikotImageResource.none
            }
        }

    /**
     * Only the JSON wrapper special-cases shootouts here; GamePlay and next-gen plays use their
     * localized details as they are.
     */
    private fun getPlayDetails(
        playData: SealedScoringSummaryPlay,
        leagueDatacrunchId: String,
    ): String =
        when (playData) {
            is GamePlay -> playData.localizedPlayDetails.get(brand)
            is NextGenScoringSummaryResponse.Play -> playData.localizedPlayDetails.get(brand)
            is PlayWithJsonObject -> {
                if (playData.play.isShootout) {
                    // A soccer shootout shows the shared localized shootout label instead of
                    // per-play details; shootouts in other sports show an empty string.
                    when (configurationRepository.currentConfiguration?.getLeagueByDatacrunchId(
                        leagueDatacrunchId
                    )?.sportType) {
                        Sport.SOCCER -> i18N.get(KWordTranslation.SOCCER_SHOOTOUT)
                        else -> ""
                    }
                } else {
                    playData.play.localizedPlayDetails.get(brand)
                }
            }
        }

    private fun getPlayTitle(
        playData: SealedScoringSummaryPlay,
        allCaps: Boolean,
    ): String =
        when (playData) {
            is GamePlay -> {
                // Shootout rows show the shooter's display name, which is never uppercased; a
                // missing player gives an empty string.
                if (playData.isShootout) {
                    playData.player?.displayName ?: ""
                } else {
                    val title = playData.localizedPlayTitle.get(brand)
                    if (allCaps) title.uppercase() else title
                }
            }
            is NextGenScoringSummaryResponse.Play -> {
                val title = playData.localizedPlayTitle.get(brand)
                // Next-gen shootout titles keep their translated text as is, even when allCaps is
                // set.
                if (allCaps && !playData.isShootout) title.uppercase() else title
            }
            is PlayWithJsonObject -> getPlayTitle(playData.play, allCaps)
        }

    private fun getBottomScore(
        leagueDatacrunchId: String,
        play: GamePlay,
    ): Int? {
        // Mirror of getTopScore: with the home team second, the home score goes on the bottom row.
        return when (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
            true -> play.homeScore
            else -> play.awayScore
        }
    }

    private fun getBottomScoreText(
        leagueDatacrunchId: String,
        playData: SealedScoringSummaryPlay
    ): String =
        when (playData) {
            is GamePlay -> if (playData.isShootout) {
                ""
            } else {
                getBottomScore(leagueDatacrunchId, playData).toString()
            }
            is PlayWithJsonObject -> getBottomScoreText(leagueDatacrunchId, playData.play)
            is NextGenScoringSummaryResponse.Play -> if (playData.isShootout) {
                ""
            } else {
                playData.bottomScore.toString()
            }
        }

    /**
     * Regular plays separate the two scores with "-". In a shootout the score cells are blank and
     * this slot holds the outcome instead.
     */
    private fun getGoalLabel(playData: SealedScoringSummaryPlay): String =
        when (playData) {
            is PlayWithJsonObject -> getGoalLabel(playData.play)
            else -> when {
                // goal == true gives the localized goal label; false or null gives the miss label.
                playData.isShootout -> when (playData.goal) {
                    true -> i18N.get(KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_GOAL)
                    else -> i18N.get(KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_MISS)
                }
                else -> "-"
            }
        }

    companion object
}
