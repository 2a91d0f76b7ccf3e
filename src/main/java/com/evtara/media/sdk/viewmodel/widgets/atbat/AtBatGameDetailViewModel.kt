/*
 * Describes a view model with a title label and a list of colored circle items.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface AtBatGameDetailViewModel : ViewModel {
    val title: LabelViewModel
    val circles: ListViewModel<AtBatCircleListItemViewModel>
}
