package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A tab of the subscription plans, with the promotional label shown over it.
 */
interface IAPTabListItemViewModel : ButtonListItemViewModel {
    val promotionalLabel: LabelViewModel
}
