package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import org.reactivestreams.Publisher

/**
 * A game between two teams, as the scoreboard cells and the game headers show it: status, score,
 * each team's logo, name, record and in-game state, broadcaster, watch and highlight buttons.
 */
interface TeamGameViewModel : GameViewModel {
    val gameStatusEventValue: SealedGameEventStatus.SealedTeamEventStatus?

    val gameStatus: LabelViewModel
    val gameScore: LabelViewModel
    val seriesStatus: LabelViewModel
    val eventOdds: LabelViewModel
    val eventDate: LabelViewModel
    val venue: LabelViewModel
    val gameSpecialCondition: LabelViewModel

    val firstTeamLogo: ImageViewModel
    val secondTeamLogo: ImageViewModel
    val firstTeamPlace: LabelViewModel
    val secondTeamPlace: LabelViewModel
    val firstTeamName: LabelViewModel
    val secondTeamName: LabelViewModel
    val firstTeamRecord: LabelViewModel
    val secondTeamRecord: LabelViewModel
    val firstTeamScore: LabelViewModel
    val secondTeamScore: LabelViewModel
    val firstTeamShootoutScore: LabelViewModel
    val secondTeamShootoutScore: LabelViewModel
    val firstTeamSpecialCondition: LabelViewModel
    val secondTeamSpecialCondition: LabelViewModel
    val firstTeamCriticalCondition: LabelViewModel
    val secondTeamCriticalCondition: LabelViewModel
    val firstTeamPossessionImage: ImageViewModel
    val secondTeamPossessionImage: ImageViewModel
    val firstTeamTimeouts: ListViewModel<TeamTimeoutViewModel>
    val secondTeamTimeouts: ListViewModel<TeamTimeoutViewModel>
    val baseballDiamondsContainer: BaseballDiamondsViewModel

    val broadcasterLogo: ImageViewModel
    val watchLiveButton: ButtonViewModel
    val watchAccessibilityAction: Publisher<AccessibilityViewData>
    val highlightButtonOriginal: VideoHighlightThumbnailViewModel
    val highlightAccessibilityActionOriginal: Publisher<AccessibilityViewData>
    val highlightButtonA: VideoHighlightThumbnailViewModel
    val highlightAccessibilityActionA: Publisher<AccessibilityViewData>
    val highlightButtonC: VideoHighlightThumbnailViewModel
    val highlightAccessibilityActionC: Publisher<AccessibilityViewData>
    val firstTeamButton: ButtonViewModel
    val firstTeamAccessibilityAction: Publisher<AccessibilityViewData>
    val secondTeamButton: ButtonViewModel
    val secondTeamAccessibilityAction: Publisher<AccessibilityViewData>

    /** Leagues whose teams are shown with flags rather than logos. */
    val isFlagIcon: Boolean

    fun refresh()
}
