/*
 * Builds the row for the schedule's main game, showing both teams side by side. The status of the
 * event decides which labels are visible. PRE_GAME shows the date and the start time. IN_PROGRESS
 * shows the localized status and the score. FINAL shows neither pair, so only the logos, the
 * optional broadcaster logo and the game-page label remain. The left logo comes from the first
 * team result and the right logo from the second. Each logo URL comes from the use case for the
 * configured logo type, with the team placeholder image as fallback. Labels are raw values
 * computed once at construction, so a status change needs a new view model instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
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
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public class ScheduleMainGameViewModelImpl(
    gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
    leagueDatacrunchId: String,
    competitorId: Int?,
    widgetsListener: WidgetsListener,
    i18N: I18N,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    scheduleWidgetUseCase: ScheduleWidgetUseCase,
    brand: Brand,
    dateFormatterFactory: DateFormatterFactory,
    logoType: LogoType
) : ScheduleGameViewModelImpl(
        gameStatusEvent,
        leagueDatacrunchId,
        competitorId,
        genericTeamGameStatusUseCase,
        widgetsListener
    ),
    ScheduleMainGameViewModel {

    /**
     * firstTeam may be null, and it is handed to the use case unchanged.
     */
    override val leftTeamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = genericTeamGameStatusUseCase.getTeamImageUrl(firstTeam, logoType = logoType),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val rightTeamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = genericTeamGameStatusUseCase.getTeamImageUrl(secondTeam, logoType = logoType),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    /**
     * Uses the base class's short double-digit-day format. The date stays hidden unless the game
     * is PRE_GAME.
     */
    override val date: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = dateFormatterFactory.createDateFormatter(dateFormat)
            .formatNullableDate(gameStatusEvent.dateGMT, true),
        rawHidden = gameStatusEvent.status != EventStatus.PRE_GAME
    )

    /**
     * The use case decides per event whether the broadcaster logo shows, and the result is
     * inverted into the hidden flag.
     */
    override val broadcasterLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = scheduleWidgetUseCase.getBroadcasterLogo(),
        rawHidden = scheduleWidgetUseCase.shouldDisplayBroadcasterLogo(gameStatusEvent).not()
    )

    /**
     * The localized status text is resolved for the current brand.
     */
    override val gameStatus: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = gameStatusEvent.localizedGameStatus.get(brand),
        rawHidden = gameStatusEvent.status != EventStatus.IN_PROGRESS
    )

    /**
     * The score shares its visibility rule with the status label, so the two appear together only
     * while the game is IN_PROGRESS.
     */
    override val gameScore: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = genericTeamGameStatusUseCase.getScore(gameStatusEvent, leagueDatacrunchId),
        rawHidden = gameStatusEvent.status != EventStatus.IN_PROGRESS
    )

    /**
     * The start time is rich text and appears with the date only before the game.
     */
    override val gameTime: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = genericTeamGameStatusUseCase.getTimeRichText(gameStatusEvent),
        rawHidden = gameStatusEvent.status != EventStatus.PRE_GAME
    )

    /**
     * This label's text is static and has no visibility rule.
     */
    override val gamePageLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(KWordTranslation.WIDGET_SCHEDULE_GAME_PAGE)
    )
}
