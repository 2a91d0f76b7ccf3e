package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The row between two plans of the list, with its conjunction label.
 */
interface PlanListItemSeparatorViewModel : PlanListItemElement {
    val conjunctionLabel: LabelViewModel
}
