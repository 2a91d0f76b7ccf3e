/*
 * A list item exposing ranking, label and value as separate label view models.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface StatViewModel : ListItemViewModel {
    val ranking: LabelViewModel
    val label: LabelViewModel
    val value: LabelViewModel
}
