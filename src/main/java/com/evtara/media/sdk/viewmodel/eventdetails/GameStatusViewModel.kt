/*
 * Game status view model that exposes the team matchup along with a loading indicator, an error
 * label and a retry button.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface GameStatusViewModel : ViewModel {
    val teamGame: TeamGameViewModel
    val retryButton: ButtonViewModel
    val loading: LoadingViewModel
    val errorLabel: LabelViewModel
}
