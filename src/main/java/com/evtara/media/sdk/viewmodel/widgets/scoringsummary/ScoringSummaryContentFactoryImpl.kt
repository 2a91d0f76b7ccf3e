/*
 * Turns a ScoringSummary state into the ScoringSummaryContent that the widget renders.
 * createContent switches on the state. Loading, Error and Empty map straight across. Data maps
 * each period's plays, and an optional shootout, through toPlayItem. toPlayItem builds one play
 * row from a ScoringSummaryPlay: logo, team deep link, accessibility text, and a header that is an
 * icon for shootout attempts or the time text otherwise. Team logos come from createTeamLogoImage,
 * which asks ImageProviderUseCase for a URL at a fixed height and supplies a placeholder resource.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.toNullableIntColor
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.GamePlay
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.model.ScoringSummary
import com.evtara.media.sdk.usecase.widgets.model.ScoringSummaryPlay
import com.evtara.media.sdk.usecase.widgets.model.ShootoutAttemptResult
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

// Height requested for team logos in the scoring summary
private const val TEAM_LOGO_HEIGHT = 150

@Factory
internal class ScoringSummaryContentFactoryImpl(
    private val i18n: I18N,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val deepLinkFactory: DeepLinkFactory,
    private val errorContentFactory: ErrorContentFactory
) : ScoringSummaryContentFactory {

    override fun createContent(
        scoringSummary: ScoringSummary,
        listener: WidgetsListener,
        logoType: LogoType,
        retryAction: () -> Unit
    ): ScoringSummaryContent {
        // A when expression with no else must cover every ScoringSummary case, so a new state
        // fails to compile until it gets a branch here.
        return when (scoringSummary) {
            is ScoringSummary.Loading -> {
                ScoringSummaryContent.Loading()
            }
            is ScoringSummary.Error -> {
                // The retry callback is handed on only when showRetry is true; otherwise null is
                // passed to the error factory.
                ScoringSummaryContent.Error(
                    errorContentFactory.build(
                        retryAction = if (scoringSummary.showRetry) retryAction else null
                    )
                )
            }
            is ScoringSummary.Empty -> {
                ScoringSummaryContent.Empty(scoringSummary.emptyPeriodLabel)
            }
            is ScoringSummary.Data -> {
                // Periods and their plays keep the order of the input lists, and each period uses
                // its periodKey as id.
                ScoringSummaryContent.Data(
                    periods = scoringSummary.periods.map { period ->
                        ScoringSummaryContent.Period(
                            id = period.periodKey,
                            title = period.periodTitle,
                            plays = period.plays.map { play -> play.toPlayItem(listener, logoType) }
                        )
                    },
                    shootoutContent = scoringSummary.shootout?.let { shootout ->
                        val firstTeamLogo = shootout.firstTeamSeoId?.createTeamLogoImage(logoType)
                        // A null seo id on either side gives that team a null teamLogo.
                        val secondTeamLogo = shootout.secondTeamSeoId?.createTeamLogoImage(logoType)
                        // Total scores are turned into text here, e.g. 3 becomes "3"; attempts
                        // keep their input order.
                        val scoreboard = ShootoutScoreboardContent(
                            title = shootout.title,
                            team1 = ShootoutTeamContent(
                                teamLogo = firstTeamLogo,
                                attempts = shootout.firstTeamAttempts.map { it.toShootoutResult() },
                                totalScore = shootout.firstTeamTotalScore.toString()
                            ),
                            team2 = ShootoutTeamContent(
                                teamLogo = secondTeamLogo,
                                attempts = shootout.secondTeamAttempts.map { it.toShootoutResult() },
                                totalScore = shootout.secondTeamTotalScore.toString()
                            )
                        )

                        // Shootout plays go through the same toPlayItem as period plays, so
                        // isShootout on each play decides its description and header.
                        ShootoutContent(
                            scoreboard = scoreboard,
                            plays = shootout.plays.map { play -> play.toPlayItem(listener, logoType) },
                        )
                    }
                )
            }
        }
    }

    private fun ScoringSummaryPlay.toPlayItem(listener: WidgetsListener, logoType: LogoType): ScoringSummaryContent.PlayItem {
        val logoImage = teamSeoId?.createTeamLogoImage(logoType)
        // With no teamSeoId there is no deep link, so both the row and its accessibility info get
        // a null onClick.
        val deepLink = teamSeoId?.let { deepLinkFactory.createTeamDeepLink(it) }
        // listOfNotNull drops missing parts while the score string is always kept, e.g. team "Home
        // FC", null time, "HOM 2 - AWY 1", title "Goal" and null details give "Home FC, HOM 2 -
        // AWY 1, Goal".
        val accessibilityLabel = listOfNotNull(
            teamFullName,
            time,
            "$firstTeamAbbreviation $firstScore - $secondTeamAbbreviation $secondScore",
            playTitle,
            playDetails
        ).joinToString(", ")

        // The footer joins time and team name with a bullet, e.g. "45'" and "Home FC" give "45' •
        // Home FC"; with both null it is empty.
        val teamText = PilotRichText.Builder().apply {
            appendText { listOfNotNull(time, teamFullName).joinToString(" • ") }
        }.toRichText()

        return ScoringSummaryContent.PlayItem(
            id = playId,
            logo = logoImage,
            accessibilityInfo = PilotAccessibilityInfo(
                label = accessibilityLabel,
                hint = teamFullName?.let { team ->
                    i18n.t(KWordTranslation.WIDGET_SCORING_SUMMARY_ACCESSIBILITY_HINT, "team" to team)
                },
                onClick = deepLink?.let { link -> { listener.openDeepLink(link) } }
            ),
            accentColor = primaryColor.toNullableIntColor(),
            headerText = playTitle,
            descriptionText = if (isShootout) {
                // Explicit shootout play types pick their own label; any other type falls back to
                // isGoal, where null or false reads as a save.
                val scoreText = when (playType) {
                    GamePlay.Type.SHOOTOUT_GOAL -> KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_GOAL
                    GamePlay.Type.SHOOTOUT_MISS -> KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_MISS
                    GamePlay.Type.SHOOTOUT_SAVE -> KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_SAVE
                    else -> {
                        if (isGoal == true) {
                            KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_GOAL
                        } else {
                            KWordTranslation.WIDGET_SCORING_SUMMARY_SHOOTOUT_SAVE
                        }
                    }
                }
                // get is used with no arguments, unlike the hint, which passes the team name to t.
                i18n.get(scoreText)
            } else {
                // Regular plays show their details text, which may be null.
                playDetails
            },
            footerText = teamText,
            onClick = deepLink?.let { link -> { listener.openDeepLink(link) } },
            headerInfo = if (isShootout) {
                // The icon depends only on isGoal and sport: a goal shows the soccer or generic
                // goal image, and anything else, including a null isGoal or a SHOOTOUT_SAVE, shows
                // the missed-shot image.
                val drawableResource = if (isGoal == true) {
                    if (sport == Sport.SOCCER) {
                        ZenvaZoImageResources.SHOT_GOAL_SOCCER
                    } else {
                        ZenvaZoImageResources.SHOT_GOAL_GENERIC
                    }
                } else {
                    ZenvaZoImageResources.SHOT_MISSED
                }
                ScoringSummaryContent.PlayHeaderInfo.IconInfo(
                    PilotLocalImageContent(drawableResource)
                )
            } else {
                // Regular plays show their time text in the header instead of an icon.
                ScoringSummaryContent.PlayHeaderInfo.TextInfo(time)
            }
        )
    }

    /**
     * Maps each attempt result to the display enum one to one; the when is exhaustive, so a new
     * attempt value needs a branch here.
     */
    private fun ShootoutAttemptResult.toShootoutResult(): ShootoutResult {
        return when (this) {
            ShootoutAttemptResult.GOAL -> ShootoutResult.GOAL
            ShootoutAttemptResult.MISS -> ShootoutResult.MISS
            ShootoutAttemptResult.SKIP -> ShootoutResult.SKIP
        }
    }

    /**
     * The receiver is the team seo id; the URL is requested at TEAM_LOGO_HEIGHT for the given logo
     * type, with TEAM_PLACEHOLDER as the default image resource.
     */
    private fun String.createTeamLogoImage(logoType: LogoType): PilotRemoteImage {
        return PilotRemoteImage(
            url = imageProviderUseCase.getRemoteImageTeamUrl(
                teamSeoId = this,
                height = TEAM_LOGO_HEIGHT,
                logoType = logoType
            ),
            defaultImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER
        )
    }
}
