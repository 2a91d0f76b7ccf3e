/*
 * Builds a stat row from TeamLeadersStatData at construction, turning the title into a label and
 * each side's player data into its own player view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.evtara.media.sdk.usecase.widgets.TeamLeadersStatData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

internal class TeamLeadersStatViewModelImpl(statData: TeamLeadersStatData) :
    MutableRawValueViewModel(),
    TeamLeadersStatViewModel {
    override val title: LabelViewModel = MutableRawValueLabelViewModel(rawText = statData.title)
    override val leftPlayer: TeamLeadersStatPlayerViewModel =
        TeamLeadersStatPlayerViewModelImpl(statData.leftPlayer)
    override val rightPlayer: TeamLeadersStatPlayerViewModel =
        TeamLeadersStatPlayerViewModelImpl(statData.rightPlayer)

    /**
     * The title is the row's comparable id, so two stats with the same title share one identity in
     * the list.
     */
    override var comparableId = statData.title
}
