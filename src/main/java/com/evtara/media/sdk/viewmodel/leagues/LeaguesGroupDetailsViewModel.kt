/*
 * Contract for a group details screen: a list of league rows typed as LeagueListItemViewModel,
 * plus a title label, an icon and a back button.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface LeaguesGroupDetailsViewModel : ViewModel {
    val leagues: ListViewModel<LeagueListItemViewModel>
    val title: LabelViewModel
    val icon: ImageViewModel
    val backButton: ButtonViewModel
}
