package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The plan list's row when there is no plan to show: an icon and a text.
 */
interface EmptyPlanListItemViewModel : PlanListItemElement {
    val text: LabelViewModel
    val image: ImageViewModel
}
