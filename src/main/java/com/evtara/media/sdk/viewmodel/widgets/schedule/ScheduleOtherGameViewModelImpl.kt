/*
 * Builds a compact row for another game of the followed competitor, showing only the opponent. The
 * opponent is whichever team is not the followed competitor. The versus label comes from the base
 * class's home flag: the versus wording for home games, the away wording otherwise. PRE_GAME rows
 * show a bold date and the start time. In-progress rows show a plain date and the localized
 * status. FINAL rows swap the time for an outcome-plus-score label and get a dark background. All
 * values are computed once at construction.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public class ScheduleOtherGameViewModelImpl(
    gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
    leagueDatacrunchId: String,
    competitorId: Int?,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    scheduleWidgetUseCase: ScheduleWidgetUseCase,
    brand: Brand,
    i18N: I18N,
    widgetsListener: WidgetsListener,
    dateFormatterFactory: DateFormatterFactory,
    logoType: LogoType
) : ScheduleGameViewModelImpl(
        gameStatusEvent,
        leagueDatacrunchId,
        competitorId,
        genericTeamGameStatusUseCase,
        widgetsListener
    ),
    ScheduleOtherGameViewModel {

    /**
     * Example: if competitorId is 7 and the first team's id is 7, the opponent is the second team.
     * If the first team is null and competitorId is null, the ids compare equal and the second
     * team is chosen.
     */
    private val opponent: Competitor? = if (firstTeam?.competitorId == competitorId) {
        secondTeam
    } else {
        firstTeam
    }

    /**
     * A null formatted date becomes an empty string, so the rich text always has a value.
     */
    override val date: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = gameStatusEvent.dateGMT.let {
            dateFormatterFactory.createDateFormatter(dateFormat)
                .formatNullableDate(it, true)
                ?: ""
        }.let {
            // Only upcoming games get a bold date.
            if (gameStatusEvent.status == EventStatus.PRE_GAME) {
                richText(it, StyleTransform(StyleTransform.Style.BOLD))
            } else {
                richText(it)
            }
        }
    )

    /**
     * Reads isHome, so it follows the null-equals-null behaviour of the home check.
     */
    override val versusLabel: LabelViewModel = MutableRawValueLabelViewModel(
            rawText = i18N.get(if (isHome) KWordTranslation.WIDGET_SCHEDULE_VERSUS else KWordTranslation.WIDGET_SCHEDULE_AT)
        )

    /**
     * Only the opponent's logo is shown, with the placeholder as fallback.
     */
    override val teamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = genericTeamGameStatusUseCase.getTeamImageUrl(opponent, logoType = logoType),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val broadcasterLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = scheduleWidgetUseCase.getBroadcasterLogo(),
        rawHidden = scheduleWidgetUseCase.shouldDisplayBroadcasterLogo(gameStatusEvent).not()
    )

    /**
     * The text is the followed competitor's outcome abbreviation, a space, then the score. The
     * second argument is true when both teams' outcomes are equal. The label shows only for FINAL.
     */
    override val gameScore: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = genericTeamGameStatusUseCase.getOutcomeAbbreviation(
            genericTeamGameStatusUseCase.getResult(gameStatusEvent, competitorId).outcome,
            firstTeamResult.outcome == secondTeamResult.outcome
        ) + " " + genericTeamGameStatusUseCase.getScore(gameStatusEvent, leagueDatacrunchId),
        rawHidden = gameStatusEvent.status != EventStatus.FINAL
    )

    /**
     * Before the game the start time is shown, otherwise the status localized for the brand. The
     * label is hidden once the game is final, which is when the score takes its place.
     */
    override val gameTime: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = if (gameStatusEvent.status == EventStatus.PRE_GAME) {
            genericTeamGameStatusUseCase.getTime(gameStatusEvent)
        } else {
            gameStatusEvent.localizedGameStatus.get(brand)
        },
        rawHidden = gameStatusEvent.status == EventStatus.FINAL
    )

    /**
     * Final games get a dark row background.
     */
    override val darkBackground: Boolean = gameStatusEvent.status == EventStatus.FINAL
}
