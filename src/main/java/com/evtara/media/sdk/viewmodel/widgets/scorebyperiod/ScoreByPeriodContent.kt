/*
 * Models the score-by-period widget's state as Loading, Data or Error, each implementing
 * ScoreByPeriodContent; Data assembles the nested value types into tabs, a header row and team
 * rows.
 */
package com.evtara.media.sdk.viewmodel.widgets.scorebyperiod

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.viewmodels.properties.Color

interface ScoreByPeriodContent {

    data class Loading(
        val placeholder: Boolean = true
    ) : ScoreByPeriodContent

    data class Data(
        val tabs: List<Tab>,
        val headerRow: HeaderRow,
        val teamRows: List<PilotButton<TeamRowContent>>,
        val footer: String?,
        val selectedTabColor: Color?
    ) : ScoreByPeriodContent

    /**
     * Because data-class equality compares the onSelected lambda by reference, two tabs with
     * identical text but different callbacks are unequal.
     */
    data class Tab(
        val key: String,
        val title: String,
        val accessibility: PilotAccessibilityInfo,
        val isSelected: Boolean,
        val onSelected: () -> Unit
    )

    data class HeaderRow(
        val teamLabel: String,
        val periodLabels: List<PeriodLabel>,
        val trailingColumnCount: Int = 0
    )

    /**
     * PeriodLabel serves both header labels and team-row scores, with shouldBold flagging
     * emphasised cells.
     */
    data class PeriodLabel(
        val label: String,
        val shouldBold: Boolean
    )

    /**
     * Implementing PilotButtonContent lets each row be wrapped as a PilotButton in Data.teamRows.
     */
    data class TeamRowContent(
        val logo: PilotRemoteImage?,
        val teamName: String,
        val periodScores: List<PeriodLabel>,
        val trailingColumnCount: Int = 0
    ) : PilotButtonContent

 data class Error(val error: ErrorContent) : ScoreByPeriodContent
}
