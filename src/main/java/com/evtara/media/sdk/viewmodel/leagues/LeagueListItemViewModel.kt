/*
 * Contract for one row of the league list: a list item that adds an icon, a title and a subtitle.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface LeagueListItemViewModel : ListItemViewModel {
    val icon: ImageViewModel
    val title: LabelViewModel
    val subtitle: LabelViewModel
}
