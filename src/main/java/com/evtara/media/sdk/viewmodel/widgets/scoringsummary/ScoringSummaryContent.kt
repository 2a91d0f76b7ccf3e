package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * Takes no arguments and returns nothing; PlayItem stores it as nullable, so a play may carry no
 * tap callback at all.
 */
private typealias OnTeamTap = (() -> Unit)

/**
 * Content definition for the scoring summary widget.
 */
sealed interface ScoringSummaryContent {

    /** Loading state with an optional placeholder flag. */
    data class Loading(val placeholder: Boolean = true) : ScoringSummaryContent

    /** Error state containing structured error content for UI rendering. */
    data class Error(val error: ErrorContent) : ScoringSummaryContent

    /** Empty state with a generic label to display. */
    data class Empty(val emptyPeriodLabel: String) : ScoringSummaryContent

    /** Related header content for each play item. */
    sealed interface PlayHeaderInfo {
        /**
         * A play header is exactly one of these two cases: a time text or a local icon. Being
         * sealed, a `when` over it needs no else branch.
         */
        data class TextInfo(val time: String) : PlayHeaderInfo
        data class IconInfo(val icon: PilotLocalImageContent) : PlayHeaderInfo
    }

    /** Representation of a single play inside a period. */
    data class PlayItem(
        val playId: String,
        val teamLogo: PilotRemoteImage?,
        val accessibility: PilotAccessibilityInfo,
        val teamAccentColor: Int?,
        val playTitle: String,
        val playDetails: String?,
        val currentScore: PilotRichText,
        val onTeamTap: OnTeamTap?,
        val header: PlayHeaderInfo,
    )

    /** Period section grouping a title with its plays. */
    data class Period(
        val periodKey: String,
        val periodTitle: String,
        val plays: List<PlayItem>,
    )

    /** Loaded state providing a list of periods and optional shootout content. */
    data class Data(
        val periods: List<Period>,
        val shootoutContent: ShootoutContent? = null,
    ) : ScoringSummaryContent
}
